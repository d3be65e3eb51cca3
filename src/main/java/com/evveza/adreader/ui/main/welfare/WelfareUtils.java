package com.evveza.adreader.ui.main.welfare;

import android.app.Activity;
import android.content.Context;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.Result;
import com.evveza.common.YYLog;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.bean.sign.SignData;

import java.util.HashMap;

/**
 * Fetches the seven-day sign-in data (action 116) for a WelfareCallback.
 */
public final class WelfareUtils {

    private static final String TAG = "WelfareUtils";

    private WelfareUtils() {
    }

    /**
     * Requests the sign-in data and gives result the parsed SignData, or null when the request
     * fails, the server answers with an error code or the answer does not parse.
     */
    @SuppressWarnings("unchecked")
    public static void bindResult(WelfareCallback callback, Result result) {
        if (result == null) {
            return;
        }
        Context context = callback != null && callback.getContext() != null
                ? callback.getContext() : EvveZaApplication.getContext();
        String url = ActionUrl.getUrl(context, 116, new HashMap<>());
        ApiEngine.getASync(url, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                SignData data = null;
                if (response.getCode() == 0) {
                    try {
                        data = Util.Gson.jsonToObjectByMapStr(response.getData(), SignData.class);
                    } catch (Exception e) {
                        YYLog.logE(TAG, "sign data does not parse: " + e);
                    }
                }
                result.callBack(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                result.callBack(null);
            }
        });
    }

    /**
     * Same request for a screen-level callback; nothing is asked once its activity is gone.
     */
    public static void handleResult(WelfareCallback callback, Result result) {
        Context context = callback == null ? null : callback.getContext();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        bindResult(callback, result);
    }
}
