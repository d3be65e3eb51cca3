package androidx.privacysandbox.ads.adservices.customaudience;

/** Empty class. */
public final class fyz2_2 {
}
