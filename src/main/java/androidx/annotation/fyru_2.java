package androidx.annotation;

/** Empty class. */
public final class fyru_2 {
}
