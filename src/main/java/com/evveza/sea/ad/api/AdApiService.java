package com.evveza.sea.ad.api;

import android.content.Context;

import com.evveza.common.YYHandler;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;
import com.evveza.common.util.Util;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Posts a form to the ad server and reads the answer as {@code NewApiResponse<T>} (code 0 is
 * success). The listener hears {@code onSuccess(data)} or {@code onFailure(code, msg)} — a
 * transport error, an unreadable body or a non-zero code — on the UI thread when asked, else on
 * the HTTP thread.
 */
public final class AdApiService {
    /** Code reported when the answer cannot be read. */
    public static final int PARSE_ERROR = -2;

    private AdApiService() {
    }

    public static <T> void request(Context context, String url, Map<String, ?> params, boolean gzip,
                                   boolean onUiThread, Type type, NewApiListener<T> listener) {
        HttpEngine.getInstance().postFormASync(context, url, params, null, gzip, new HttpEngine.ASyncResponseListener() {
            @Override
            public void onFailure(int code, String message, Object logData) {
                deliver(onUiThread, () -> listener.onFailure(code, message));
            }

            @Override
            public void onResponse(Object response, Object logData) {
                NewApiResponse<T> result;
                try {
                    result = Util.Gson.getGson().fromJson(String.valueOf(response), type);
                } catch (RuntimeException e) {
                    result = null;
                }
                if (result == null) {
                    deliver(onUiThread, () -> listener.onFailure(PARSE_ERROR, "unreadable response"));
                } else if (!result.isSuccess()) {
                    NewApiResponse<T> failed = result;
                    deliver(onUiThread, () -> listener.onFailure(failed.getCode(), failed.getMsg()));
                } else {
                    T data = result.getData();
                    deliver(onUiThread, () -> listener.onSuccess(data));
                }
            }
        });
    }

    private static void deliver(boolean onUiThread, Runnable runnable) {
        if (onUiThread) {
            YYHandler.getInstance().runOnUi(runnable);
        } else {
            runnable.run();
        }
    }
}
