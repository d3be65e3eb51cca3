package androidx.annotation;

/** Empty class. */
public final class fy8c_2 {
}
