/*
 * Holds the payment backend endpoint constants and signs them with request parameters. PayApi2
 * uses CHECKING_URL and GOOGLE_PAY_NOTIFY_URL.
 */
package com.evveza.purchase.http;

import android.content.Context;

import com.evveza.common.YYUrl;

import java.util.Map;

import app.stats.DeviceInfo;

public class PayUrls {
    //付费api
    public static final String WAP_PAY_URL = "https://gateway.reader.example/goway/reader/goway/h5/recharge/android/wap_pay";
    public static final String CHECKING_URL = "https://gateway.reader.example/goway/reader/goway/h5/recharge/checking";
    public static final String CONTRACT_PAY_URL = "https://gateway.reader.example/goway/reader/goway/h5/recharge/android/contract_pay";
    public static final String GOOGLE_PAY_NOTIFY_URL = "https://gateway.reader.example/goway/reader/goway/h5/recharge/android/google_pay_notify";
    public static final String STR_NOTIFY_URL = "https://gateway.reader.example/goway/reader/goway/h5/strnotify/android/str_notify";
    public static final String PP_NOTIFY_URL = "https://gateway.reader.example/goway/reader/goway/h5/ppnotify/android/pp_notify";

    /**
     * Passes the URL and params, together with app, user, device, session, network and channel
     * values read from DeviceInfo, to YYUrl.signUrl, and returns the URL it produces. The values
     * are read again on each call, so a changed token or session is picked up on the next request.
     */
    public static String signUrl(Context context, String url, Map<String, String> params) {
        return YYUrl.signUrl(context, url, DeviceInfo.getAppKey(), DeviceInfo.getOsVersion(), DeviceInfo.getUserId(), DeviceInfo.getDeviceId(),
                DeviceInfo.getAppId(), DeviceInfo.getToken(), DeviceInfo.getSessionToken(), DeviceInfo.getAppVersion(), params, DeviceInfo.getNetworkType(),
                DeviceInfo.getPackageName(), DeviceInfo.getChannel(), DeviceInfo.getClientType());
    }
}
