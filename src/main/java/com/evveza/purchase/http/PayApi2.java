/*
 * Lazily created singleton that makes blocking form POSTs to the payment backend and reduces each
 * reply to a boolean. Each call signs the endpoint URL with the same parameters it sends as the
 * form body. A null response and any exception both yield false.
 */
package com.evveza.purchase.http;

import android.content.Context;

import com.evveza.common.YYLog;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.HashMap;
import java.util.Map;

public class PayApi2 {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private volatile static PayApi2 instance;

    public static PayApi2 getInstance() {
        if (instance == null) {
            synchronized (PayApi2.class) {
                if (instance == null) {
                    instance = new PayApi2();
                }
            }
        }

        return instance;
    }

    private PayApi2() {
    }

    public boolean checkOrder(Context context, String orderId) {
        // The same map is used both to sign the URL and as the POST body, so the signature covers
        // exactly the fields sent.
        Map<String, String> params = new HashMap<String, String>() {
            {
                put("orderId", orderId);
            }
        };
        try {
            ApiResponse response = PayHttpClient.postFormSync(context,
                    PayUrls.signUrl(Util.getApp(),
                            PayUrls.CHECKING_URL, params), params);
            if (response == null) {
                return false;
            }
            // Only response code 0 counts as verified; any other code falls through to false.
            if (response.getCode() == 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean notifyGooglePay(Context context, Map<String, String> params) {
        try {
            ApiResponse response = PayHttpClient.postFormSync(context,
                    PayUrls.signUrl(Util.getApp(),
                            PayUrls.GOOGLE_PAY_NOTIFY_URL, params), params);
            if (response == null) {
                return false;
            }
            YYLog.logD("GooglePay", "【后端返回结果】 -> code:" + response.getCode()
                    + " msg:" + response.getMsg());
            // Besides 0, code 114021 is also accepted as a successful notification.
            return response.getCode() == 0 || response.getCode() == 114021;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
