package androidx.privacysandbox.ads.adservices.customaudience;

/** Empty class. */
public final class fymp_2 {
}
