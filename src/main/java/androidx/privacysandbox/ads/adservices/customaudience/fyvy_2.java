package androidx.privacysandbox.ads.adservices.customaudience;

/** Empty class. */
public final class fyvy_2 {
}
