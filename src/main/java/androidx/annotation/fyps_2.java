package androidx.annotation;

/** Empty class. */
public final class fyps_2 {
}
