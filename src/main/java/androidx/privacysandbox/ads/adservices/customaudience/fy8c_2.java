package androidx.privacysandbox.ads.adservices.customaudience;

/** Empty class. */
public final class fy8c_2 {
}
