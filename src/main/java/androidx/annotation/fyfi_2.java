package androidx.annotation;

/** Marker annotation the ad callbacks put on their close/hint methods; carries nothing. */
public @interface fyfi_2 {
}
