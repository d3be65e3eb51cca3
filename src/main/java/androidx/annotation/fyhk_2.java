package androidx.annotation;

/** Empty class. */
public final class fyhk_2 {
}
