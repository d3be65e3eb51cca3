package com.evveza.common.http;

import androidx.annotation.NonNull;

import com.evveza.common.YYLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Logs each request's method and URL, and the reply's status, time and body (up to 4 KB; the
 * body is peeked, so the caller still reads it whole).
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "LoggingInterceptor";
    private static final long MAX_LOGGED_BODY = 4096;

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        YYLog.logD(TAG, "--> " + request.method() + " " + request.url());
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            YYLog.logE(TAG, "<-- HTTP FAILED " + request.url() + ": " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1_000_000L;
        String body = "";
        ResponseBody responseBody = response.body();
        MediaType type = responseBody == null ? null : responseBody.contentType();
        if (type == null || "text".equals(type.type()) || "json".equals(type.subtype())) {
            body = response.peekBody(MAX_LOGGED_BODY).string();
        }
        YYLog.logD(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms) " + body);
        return response;
    }
}
