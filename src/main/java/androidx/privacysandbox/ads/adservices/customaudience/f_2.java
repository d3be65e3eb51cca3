package androidx.privacysandbox.ads.adservices.customaudience;

/** Holds a single empty method. */
public final class f_2 {

  /**
   * Calling this has no effect; the method has no body.
   */
  public static void fy0a() {}
}
