package com.evveza.common.net;

import android.text.TextUtils;

/**
 * The device's public IP as last reported by the server in an API reply, for the request
 * parameters and reports that carry it. Empty until a reply has reported one.
 */
public final class YYNet {

    private static volatile String ip = "";

    private YYNet() {
    }

    /**
     * Records the IP reported in the reply to api; empty values are ignored so a reply without the
     * field keeps the last known address.
     */
    public static void setIp(String api, String newIp) {
        if (TextUtils.isEmpty(newIp)) {
            return;
        }
        ip = newIp;
    }

    public static String getIp() {
        return ip;
    }
}
