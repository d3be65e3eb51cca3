package androidx.privacysandbox.ads.adservices.customaudience;

/** Empty class. */
public final class fyx0_2 {
}
