package androidx.annotation;

/** Empty class. */
public final class fydg_2 {
}
