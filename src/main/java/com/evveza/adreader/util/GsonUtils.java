package com.evveza.adreader.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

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
     * Opens an upgrade link: a store link ("market://") in the store app, anything else in the
     * browser; falls back to the app's Play Store page when nothing handles it.
     */
    public static void openUrlOrStore(Activity activity, String url) {
        if (activity == null) {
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
