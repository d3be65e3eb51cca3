package androidx.annotation;

/** Empty class. */
public final class fyor_2 {
}
