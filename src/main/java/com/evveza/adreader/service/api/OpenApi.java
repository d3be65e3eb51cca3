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
 * Open platform: the login authorization code a partner page asks for.
 */
public class OpenApi {
    private volatile static OpenApi mApi;

    private OpenApi() {
    }

    public static OpenApi instance() {
        if (mApi == null) {
            synchronized (OpenApi.class) {
                if (mApi == null) {
                    mApi = new OpenApi();
                }
            }
        }
        return mApi;
    }

    /**
     * 获取登录授权code. Blocking (called from the page's JavaScript thread): returns the reply's
     * data as JSON, or "" on any failure.
     */
    public String getAuthCode(Context context, String timeStamp, String appId, String postScript) {
        Map<String, String> params = new HashMap<>();
        params.put("timeStamp", timeStamp == null ? "" : timeStamp);
        params.put("appId", appId == null ? "" : appId);
        params.put("postScript", postScript == null ? "" : postScript);
        String url = ActionUrl.getUrl(context, 23, params);
        ApiResponse response = ApiEngine.postFormSync(context, url, params, null, true);
        if (response == null || response.getCode() != 0 || response.getData() == null) {
            return "";
        }
        Object data = response.getData();
        return data instanceof String ? (String) data : com.evveza.common.util.Util.Gson.toJson(data);
    }
}
