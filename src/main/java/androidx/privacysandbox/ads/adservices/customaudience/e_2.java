/*
 * One static factory hands the fetch URI unchanged to a new platform builder and returns it, so
 * each call yields a separate builder.
 */
package androidx.privacysandbox.ads.adservices.customaudience;

import android.adservices.customaudience.FetchAndJoinCustomAudienceRequest;
import android.net.Uri;

/** Creates builders for {@link FetchAndJoinCustomAudienceRequest}. */
public final class e_2 {

  public static FetchAndJoinCustomAudienceRequest.Builder fy0a(
      Uri fetchUri) {
    return new FetchAndJoinCustomAudienceRequest.Builder(fetchUri);
  }
}
