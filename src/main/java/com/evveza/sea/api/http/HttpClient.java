/*
 * Holds one shared OkHttpClient with 10-second connect, read and write timeouts and runs GET and
 * POST requests asynchronously on it. get and post copy the params map into request headers, then
 * execute enqueues the call and maps the outcome onto ResponseCallback. The callback gets the body
 * on a successful status, and otherwise a code of -1 or the HTTP status with a message. Failures
 * whose text contains "Canceled" are dropped without any callback.
 */
package com.evveza.sea.api.http;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evveza.common.http.LoggingInterceptor;
import com.evveza.sea.ad.AdSdk;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpClient {
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static HttpClient instance;
    private OkHttpClient client;

    private HttpClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS);
            // The debug flag is read once, when the singleton is built, so changing it later
            // neither adds nor removes the logging interceptor.
            if (AdSdk.config.debug) {
                builder.addInterceptor(new LoggingInterceptor());  // 用于debug模式下，打印请求信息
            }
            // If building throws, client stays null, and every later execute fails inside its try
            // without calling the callback.
            client = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ResponseCallback {
        void onSuccess(ResponseBody responseBody);

        void onFailure(int errorCode, String errorMsg);
    }

    private void execute(Context context, Request request, ResponseCallback callback) {
        try {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    // Cancelled calls are ignored here, so their callback is never invoked.
                    if (e.toString().contains("Canceled")) return;
                    callback.onFailure(-1, e.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    try {
                        // A response failing isSuccessful() is reported with its HTTP code and message, and
                        // its body is not passed on.
                        if (!response.isSuccessful()) {
                            response.close();
                            callback.onFailure(response.code(), response.message());
                            return;
                        }
                        // On success the response is not closed here; the callback receives rsp
                        // and must consume or close it.
                        ResponseBody rsp = response.body();
                        if (rsp != null) {
                            callback.onSuccess(rsp);
                        } else {
                            callback.onFailure(-1, "Response Body Is Null!");
                        }
                    } catch (Exception e) {
                        // The same cancellation filter as onFailure applies to exceptions raised
                        // while handling the response, including those thrown by the callback
                        // itself.
                        if (e.toString().contains("Canceled")) return;
                        e.printStackTrace();
                        callback.onFailure(-1, e.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            // Exceptions from newCall or enqueue are only printed, and callback is not called.
            e.printStackTrace();
        }

    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * params must be non-null; entries with a null key or value are skipped, and the rest become
     * request headers, not query parameters.
     */
    public void get(Context context, String url, Map<String, String> params, ResponseCallback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key != null) {
                if (value != null) {
                    builder.addHeader(key, value);
                }
            }
        }
        execute(context, builder.build(), callback);
    }

    public void post(Context context, String url, Map<String, String> params, RequestBody body, ResponseCallback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key != null) {
                if (value != null) {
                    builder.addHeader(key, value);
                }
            }
        }
        // The body is sent as given; it may be any body built by ApiHttpEngine, including a
        // gzip-wrapped one.
        builder.post(body);
        execute(context, builder.build(), callback);
    }
}
