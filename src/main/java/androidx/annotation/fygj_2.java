package androidx.annotation;

/** Empty class. */
public final class fygj_2 {
}
