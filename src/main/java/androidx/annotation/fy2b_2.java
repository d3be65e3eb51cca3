package androidx.annotation;

/** Empty class. */
public final class fy2b_2 {
}
