/*
 * Static helpers that POST form parameters through the HttpEngine singleton and parse the reply
 * body into ApiResponse with Gson. postFormSync blocks and returns the parsed response, or null on
 * an HTTP error or an empty parse. postFormAsync delivers the result to an ApiListener instead,
 * and postForm is that call without gzip. An ApiLogBean built from the URL and params goes with
 * every request.
 */
package com.evveza.purchase.http;

import android.content.Context;

import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiLogBean;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.text.ParseException;
import java.util.Map;

public class PayHttpClient {
    public static final String LOG_TAG = "PayHttp";

    public static void postForm(Context context, String url, Map<String, String> params, ApiListener listener) {
        postFormAsync(context, url, params, listener, false);
    }

    public static ApiResponse postFormSync(Context context, String url, Map<String, String> params) {
        ApiLogBean apiLogBean = new ApiLogBean(url, params);
        HttpEngine.SyncResponse syncResponse = HttpEngine.getInstance().postFormSync(context, url, params, apiLogBean);

        // On an HTTP error the body is not parsed, so callers see null instead of an exception.
        if (syncResponse.isHttpError())
            return null;

        String data = (String) syncResponse.getObject();
        ApiResponse apiResponse = Util.Gson.fromJson(data, ApiResponse.class);
        // Gson returns null for an empty body, and that null is passed back to the caller.
        if (apiResponse == null)
            return null;

        return apiResponse;
    }

    public static void postFormAsync(Context context, String url, Map<String, String> params, final ApiListener listener, boolean isGzip) {
        ApiLogBean apiLogBean = new ApiLogBean(url, params);
        HttpEngine.getInstance().postFormASync(context, url, params, apiLogBean, isGzip, new HttpEngine.ASyncResponseListener() {
            @Override
            public void onFailure(int code, String errMsg, Object logData) {
                if (listener != null) {
                    listener.onFailure(code, errMsg);
                }
            }

            @Override
            public void onResponse(Object response, Object logData) throws ParseException {
                ApiResponse apiResponse = Util.Gson.fromJson((String) response, ApiResponse.class);
                // If the body parses to null, neither onResponse nor onFailure is called, so the
                // listener gets no result.
                if (apiResponse == null)
                    return;

                if (listener != null) {
                    listener.onResponse(apiResponse);
                }
            }
        });
    }
}
