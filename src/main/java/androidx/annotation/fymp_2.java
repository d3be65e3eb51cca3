package androidx.annotation;

/** Empty class. */
public final class fymp_2 {
}
