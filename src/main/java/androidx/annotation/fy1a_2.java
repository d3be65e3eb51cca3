package androidx.annotation;

/** Empty class. */
public final class fy1a_2 {
}
