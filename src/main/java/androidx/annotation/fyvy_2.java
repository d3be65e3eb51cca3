package androidx.annotation;

/** Empty class. */
public final class fyvy_2 {
}
