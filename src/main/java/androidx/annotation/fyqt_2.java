package androidx.annotation;

/** Empty class. */
public final class fyqt_2 {
}
