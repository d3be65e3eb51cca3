package androidx.privacysandbox.ads.adservices.customaudience;

/** Empty class. */
public final class fyil_2 {
}
