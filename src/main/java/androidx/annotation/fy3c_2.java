package androidx.annotation;

/** Empty class. */
public final class fy3c_2 {
}
