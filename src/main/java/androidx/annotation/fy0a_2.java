package androidx.annotation;

/** Empty class. */
public final class fy0a_2 {
}
