/*
 * Reports SDK extension versions and gives 0 when the device API level falls outside each query's
 * range. The API check runs first, so the nested holders' SdkExtensions calls run only on API 30
 * or higher.
 */
package androidx.privacysandbox.ads.adservices.internal;

import android.os.Build;
import android.os.ext.SdkExtensions;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

import annotations4.NotNull;

public final class fy0a_2 {
  @NotNull
  public static final fy0a_2 INSTANCE = new fy0a_2();

  private fy0a_2()
  {
  }

  /** Version of SDK extension 1000000 on API 33 and above, otherwise 0. */
  public final int fy0a() {
    // On API 34 this returns the version of extension 1000000; on API 32 it returns 0 without
    // calling the holder.
    return Build.VERSION.SDK_INT >= 33 ? fy9b_2.INSTANCE.fy0a() : 0;
  }

  /** Version of SDK extension 31 on API 31 and 32, otherwise 0. */
  public final int fy9b() {
    // Only API 31 and 32 reach the holder; API 30 and 33 both return 0.
    return Build.VERSION.SDK_INT != 31 && Build.VERSION.SDK_INT != 32 ? 0 : fy0a_3.INSTANCE.fy0a();
  }

  @RequiresApi(30)
  private static final class fy9b_2 {
    @NotNull
    public static final fy9b_2 INSTANCE = new fy9b_2();

    private fy9b_2()
    {
    }

    @DoNotInline
    public final int fy0a() {
      return SdkExtensions.getExtensionVersion(1000000);
    }
  }

  @RequiresApi(30)
  private static final class fy0a_3 {
    @NotNull
    public static final fy0a_3 INSTANCE = new fy0a_3();

    private fy0a_3()
    {
    }

    @DoNotInline
    public final int fy0a() {
      return SdkExtensions.getExtensionVersion(31);
    }
  }
}
