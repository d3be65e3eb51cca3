/*
 * One static factory forwards the trigger parameter list and destination URI, in that order, to a
 * new platform builder.
 */
package androidx.annotation;

import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.net.Uri;

import java.util.List;

/** Creates builders for {@link WebTriggerRegistrationRequest}. */
public final class l_2 {

  /**
   * A raw List, so element types are unchecked at compile time.
   */
  public static WebTriggerRegistrationRequest.Builder fy0a(
      List triggerParams, Uri destination) {
    return new WebTriggerRegistrationRequest.Builder(triggerParams, destination);
  }
}
