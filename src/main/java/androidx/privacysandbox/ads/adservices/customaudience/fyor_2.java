/*
 * One static factory returns a fresh no-argument platform builder per call, so separate callers
 * never share builder state.
 */
package androidx.privacysandbox.ads.adservices.customaudience;

import android.adservices.customaudience.LeaveCustomAudienceRequest;

/** Creates builders for {@link LeaveCustomAudienceRequest}. */
public final class fyor_2 {

  public static LeaveCustomAudienceRequest.Builder fy0a() {
    return new LeaveCustomAudienceRequest.Builder();
  }
}
