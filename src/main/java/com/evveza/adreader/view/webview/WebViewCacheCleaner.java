/*
 * Clears WebView state on devices whose manufacturer string matches one of two checked markers. It
 * empties the WebView preferences file and deletes the GPUCache folder under the app's app_webview
 * directory. Exceptions are printed and swallowed, so callers never learn whether the clean-up
 * worked.
 */
package com.evveza.adreader.view.webview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evveza.adreader.activity.EvveZaApplication;

import java.io.File;

public final class WebViewCacheCleaner {

  private static final String PREFS_NAME = "WebViewChromiumPrefs";
  private static final String APP_WEBVIEW_DIR = "app_webview";
  private static final String GPU_CACHE_DIR = "GPUCache";


  /**
   * Deletes children before their parent, because File.delete fails on a non-empty directory.
   */
  private static void deleteRecursive(@NonNull File fileOrDirectory) {
    if (fileOrDirectory.isDirectory()) {
      for (File child : fileOrDirectory.listFiles()) {
        deleteRecursive(child);
      }
    }
    fileOrDirectory.delete();
  }


  public static void clearWebViewDataOnVivo() {

    // Context.getDataDir only exists from API 24 (N), so older versions skip the clean-up.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      return;
    }

    String manufacturer = Build.MANUFACTURER;
    if (TextUtils.isEmpty(manufacturer) || (!manufacturer.toLowerCase().contains("bbk") && !manufacturer.toLowerCase().startsWith("vivo"))) {
      return;
    }

    try {
      Context context = EvveZaApplication.getContext();
      context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
              .edit()
              .clear()
              .apply();

      File appWebviewDir = new File(context.getDataDir() + File.separator + APP_WEBVIEW_DIR);
      File gpuCacheDir = new File(appWebviewDir, GPU_CACHE_DIR);
      deleteRecursive(gpuCacheDir);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
