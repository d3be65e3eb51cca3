package androidx.annotation;

/** Empty class. */
public final class fyfi_2 {
}
