package androidx.annotation;

/** Empty class. */
public final class fynq_2 {
}
