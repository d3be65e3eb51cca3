package androidx.privacysandbox.ads.adservices.customaudience;

/** Empty class. */
public final class fyjm_2 {
}
