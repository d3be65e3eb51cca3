/*
 * One static factory passes the URI straight to a new platform trigger-params builder and returns
 * it.
 */
package androidx.annotation;

import android.adservices.measurement.WebTriggerParams;
import android.net.Uri;

/** Creates builders for {@link WebTriggerParams}. */
public final class h_2 {

  public static WebTriggerParams.Builder fy0a(Uri uri) {
    return new WebTriggerParams.Builder(uri);
  }
}
