package com.evveza.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

/**
 * The HTTP user agent the app reports for the device.
 */
public final class YYPhoneUtil {

    private static volatile String cachedUserAgent;

    private YYPhoneUtil() {
    }

    /**
     * The device's WebView user agent (read once and cached), falling back to the system
     * http.agent property. type tells which caller asks (the app's running mode or an ad
     * type); every caller gets the same device user agent.
     */
    public static String getUserAgent(Context context, int type) {
        String ua = cachedUserAgent;
        if (!TextUtils.isEmpty(ua)) {
            return ua;
        }
        try {
            if (context != null) {
                ua = WebSettings.getDefaultUserAgent(context.getApplicationContext());
            }
        } catch (Exception e) {
            ua = null;
        }
        if (TextUtils.isEmpty(ua)) {
            ua = System.getProperty("http.agent", "");
        }
        cachedUserAgent = ua;
        return ua;
    }
}
