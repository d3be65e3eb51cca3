package com.evveza.adreader.service.api;

import android.app.Dialog;
import android.content.Context;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Payment results for the server.
 */
public class PayApi {
    private volatile static PayApi mApi;

    private PayApi() {
    }

    public static PayApi instance() {
        if (mApi == null) {
            synchronized (PayApi.class) {
                if (mApi == null) {
                    mApi = new PayApi();
                }
            }
        }
        return mApi;
    }

    /**
     * 谷歌支付结果通知. Blocking: true only when the server answered code 0.
     */
    public boolean googlePayResultNotify(Context context, Map<String, String> params) {
        Map<String, String> body = params == null ? new HashMap<>() : params;
        String url = ActionUrl.getUrl(context, 118, body);
        ApiResponse response = ApiEngine.postFormSync(context, url, body, null, true);
        return response != null && response.getCode() == 0;
    }
}
