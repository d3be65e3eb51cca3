package androidx.annotation;

import android.adservices.measurement.DeletionRequest;

/** Creates builders for {@link DeletionRequest}. */
public final class fy9b_2 {

  /**
   * Each call returns a new builder, so settings from one deletion never carry into another.
   */
  public static DeletionRequest.Builder fy0a() {
    return new DeletionRequest.Builder();
  }
}
