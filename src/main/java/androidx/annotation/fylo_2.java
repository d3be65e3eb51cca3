package androidx.annotation;

/** Empty class. */
public final class fylo_2 {
}
