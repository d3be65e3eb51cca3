package androidx.annotation;

/** Empty class. */
public final class fykn_2_2 {
}
