package androidx.annotation;

/** Empty class. */
public final class fybe_2 {
}
