package com.evveza.adreader.util;

import android.app.Activity;

/** Opens links; see {@link AppInfoUtil#openUrl}. */
public final class JumpUtil {

    private JumpUtil() {
    }

    public static void openUrl(Activity activity, String url, String title, String trace) {
        AppInfoUtil.openUrl(activity, url, title, trace);
    }
}
