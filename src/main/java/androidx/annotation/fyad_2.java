package androidx.annotation;

/** Empty class. */
public final class fyad_2 {
}
