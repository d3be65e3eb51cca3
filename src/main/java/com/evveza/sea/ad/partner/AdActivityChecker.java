/*
 * Tells whether an activity is a full-screen ad page from one of four ad SDKs, by matching its
 * runtime class name exactly against fixed strings; subclasses or renamed classes never match.
 */
package com.evveza.sea.ad.partner;

import android.app.Activity;

public class AdActivityChecker {

    public static boolean isAdActivity(Activity activity) {

        return "com.google.android.gms.ads.AdActivity".equals(activity.getClass().getName()) || "com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity".equals(activity.getClass().getName()) || "com.facebook.ads.AudienceNetworkActivity".equals(activity.getClass().getName()) || "com.bytedance.sdk.openadsdk.activity.TTAdActivity".equals(activity.getClass().getName());
    }
}
