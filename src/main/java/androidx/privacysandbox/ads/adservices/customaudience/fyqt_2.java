/*
 * The single static factory creates a new no-argument platform builder per call, and nothing is
 * cached or shared.
 */
package androidx.privacysandbox.ads.adservices.customaudience;

import android.adservices.customaudience.JoinCustomAudienceRequest;

/** Creates builders for {@link JoinCustomAudienceRequest}. */
public final class fyqt_2 {

  public static JoinCustomAudienceRequest.Builder fy0a() {
    return new JoinCustomAudienceRequest.Builder();
  }
}
