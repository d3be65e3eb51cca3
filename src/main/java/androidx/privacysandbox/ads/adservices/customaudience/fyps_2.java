/*
 * Each call of the single static factory constructs a new platform builder with no arguments.
 */
package androidx.privacysandbox.ads.adservices.customaudience;

import android.adservices.customaudience.TrustedBiddingData;

/** Creates builders for {@link TrustedBiddingData}. */
public final class fyps_2 {

  public static TrustedBiddingData.Builder fy0a() {
    return new TrustedBiddingData.Builder();
  }
}
