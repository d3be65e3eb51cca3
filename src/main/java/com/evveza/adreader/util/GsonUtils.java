package com.evveza.adreader.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evveza.adreader.service.download.apk.DownloadService;

/** JSON helpers of the API layer (see {@link AppInfoUtil}) and the upgrade link opener. */
public final class GsonUtils {

    private GsonUtils() {
    }

    public static <T> T toBeanViaJson(Object data, Class<T> clazz) {
        return AppInfoUtil.toBeanViaJson(data, clazz);
    }

    public static <T> T fromJsonSafe(String json, Class<T> clazz) {
        return AppInfoUtil.fromJsonSafe(json, clazz);
    }

    /**
     * Opens an upgrade link: an apk link is downloaded by the app's DownloadService (progress in a
     * notification, then the installer), a store link ("market://") opens in the store app, anything
     * else in the browser; falls back to the app's Play Store page when nothing handles it.
     */
    public static void openUrlOrStore(Activity activity, String url) {
        if (activity == null) {
            return;
        }
        if (!TextUtils.isEmpty(url) && Uri.parse(url).getPath() != null && Uri.parse(url).getPath().endsWith(".apk")) {
            DownloadService.start(activity, url, AppInfoUtil.getAppLabel());
            return;
        }
        try {
            Uri uri = TextUtils.isEmpty(url)
                    ? Uri.parse("market://details?id=" + activity.getPackageName()) : Uri.parse(url);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            } catch (Exception ignored) {
            }
        }
    }
}
