/*
 * A single static factory gives the caller a new platform builder, passing both arguments through
 * unchanged and in the same order.
 */
package androidx.annotation;

import android.adservices.measurement.WebSourceRegistrationRequest;
import android.net.Uri;

import java.util.List;

/** Creates builders for {@link WebSourceRegistrationRequest}. */
public final class c_2 {

  /**
   * A raw List, so element types go unchecked at compile time.
   */
  public static WebSourceRegistrationRequest.Builder fy0a(
      List sourceParams, Uri topOriginUri) {
    return new WebSourceRegistrationRequest.Builder(sourceParams, topOriginUri);
  }
}
