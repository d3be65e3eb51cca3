package androidx.privacysandbox.ads.adservices.customaudience;

/** Empty class. */
public final class fy3c_2 {
}
