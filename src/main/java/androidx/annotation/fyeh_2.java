package androidx.annotation;

/** Empty class. */
public final class fyeh_2 {
}
