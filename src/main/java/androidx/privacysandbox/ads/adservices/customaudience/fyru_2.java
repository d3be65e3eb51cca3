/*
 * A lone static factory returns a new no-argument platform builder each time it runs.
 */
package androidx.privacysandbox.ads.adservices.customaudience;

import android.adservices.customaudience.CustomAudience;

/** Creates builders for {@link CustomAudience}. */
public final class fyru_2 {

  public static CustomAudience.Builder fy0a() {
    return new CustomAudience.Builder();
  }
}
