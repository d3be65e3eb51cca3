package androidx.privacysandbox.ads.adservices.customaudience;

/** Empty class. */
public final class fynq_2 {
}
