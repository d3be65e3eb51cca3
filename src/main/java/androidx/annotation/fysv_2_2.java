package androidx.annotation;

/** Empty class. */
public final class fysv_2_2 {
}
