package androidx.annotation;

/** Empty class. */
public final class fycf_2 {
}
