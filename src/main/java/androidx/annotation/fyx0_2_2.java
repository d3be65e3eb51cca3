/*
 * One static factory forwards the given URI to the platform builder's constructor and returns the
 * new builder.
 */
package androidx.annotation;

import android.adservices.measurement.WebSourceParams;
import android.net.Uri;

/** Creates builders for {@link WebSourceParams}. */
public final class fyx0_2_2 {

  public static WebSourceParams.Builder fy0a(Uri uri) {
    return new WebSourceParams.Builder(uri);
  }
}
