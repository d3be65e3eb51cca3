package androidx.annotation;

/** Empty class. */
public final class fywz {
}
