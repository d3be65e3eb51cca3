package androidx.privacysandbox.ads.adservices.customaudience;

/** Empty class. */
public final class fy1a_2 {
}
