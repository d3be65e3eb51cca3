/*
 * Wraps a single shared OkHttp client behind GET and POST helpers that send form, JSON, multipart
 * or gzip-compressed form bodies. Asynchronous methods pass their outcome to an
 * ASyncResponseListener, and synchronous ones return a SyncResponse. Every helper builds a Request
 * and hands it to executeASync or executeSync. Those two methods sort the result into success or
 * failure, and each failure they report is also posted as an HttpErrorEvent on the default
 * EventBus. Requests carrying a tag can later be stopped with cancel, which searches the client's
 * dispatcher.
 */
package com.evveza.common.http;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evveza.common.http.event.HttpErrorEvent;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;

public class HttpEngine {

    /**
     * Built once in the constructor and shared by every helper, so its dispatcher holds every call
     * that cancel searches.
     */
    private OkHttpClient mOkHttpClient;
    private static HttpEngine mHttpEngine = null;

    private HttpEngine() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS);
            // When the system property SERVER_PROPERTY names a base URL (e.g.
            // http://127.0.0.1:8080), every request is sent there instead: scheme, host and port
            // are replaced, path and query are kept.
            final HttpUrl server = serverOverride();
            if (server != null) {
                // The property is read only here, so setting it after getInstance has first run
                // has no effect on the client.
                builder.addInterceptor(chain -> {
                    Request original = chain.request();
                    HttpUrl target = original.url().newBuilder()
                            .scheme(server.scheme())
                            .host(server.host())
                            .port(server.port())
                            .build();
                    return chain.proceed(original.newBuilder().url(target).build());
                });
            }
            mOkHttpClient = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * System property holding the base URL that replaces the scheme, host and port of every
     * request; unset means requests go to the hosts the app names.
     */
    public static final String SERVER_PROPERTY = "app.server.url";

    private static HttpUrl serverOverride() {
        String value = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // HttpUrl.parse returns null for text that is not an http or https URL, so a malformed
        // value acts like an unset one.
        return HttpUrl.parse(value.trim());
    }

    /**
     * Carries one synchronous result. On success object is the body as a String when isByte is
     * false and as a byte[] when it is true. On failure isHttpError is true, object stays unset
     * and message holds the reason.
     */
    public static class SyncResponse {
        private Object object;
        private boolean isByte;

        private int httpCode;
        private boolean isHttpError;
        private String message;
        private Object logBean;

        public int getHttpCode() {
            return httpCode;
        }

        public boolean isByte() {
            return isByte;
        }

        public boolean isHttpError() {
            return isHttpError;
        }

        public Object getLogBean() {
            return logBean;
        }

        public Object getObject() {
            return object;
        }

        public String getMessage() {
            return message;
        }

        public void setByte(boolean aByte) {
            isByte = aByte;
        }

        public void setHttpCode(int httpCode) {
            this.httpCode = httpCode;
        }

        public void setHttpError(boolean httpError) {
            isHttpError = httpError;
        }

        public void setLogBean(Object logBean) {
            this.logBean = logBean;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setObject(Object object) {
            this.object = object;
        }
    }

    /**
     * onResponse receives the whole response body as a String. In onFailure, code is -1 for
     * transport, empty-body or processing failures, and it is the HTTP status otherwise.
     */
    public interface ASyncResponseListener {
        void onFailure(int code, String message, Object logData);

        void onResponse(Object response, Object logData) throws ParseException;
    }

    /**
     * Both callbacks run on OkHttp's dispatcher thread rather than the caller's thread, so a
     * listener that touches UI must switch threads itself.
     */
    private void executeASync(final Request request, final Object logBean, final ASyncResponseListener listener) {
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException exception) {
                // A call stopped through cancel fails with an IOException whose text contains
                // "Canceled". Such failures are dropped without telling the listener or posting an
                // error event.
                if (exception.toString().contains("Canceled")) {
                    return;
                }
                //失败回调
                listener.onFailure(-1, exception.getMessage(), logBean);
                // The event reports the exception message as its description, and the event has no
                // HTTP status because no response arrived.
                reportErrorToAnalytics(request, 0, exception.getMessage(), exception.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // Closing releases the connection, and code and message stay readable
                        // afterwards because they come from the status line.
                        response.close();
                        listener.onFailure(response.code(), response.message(), logBean);
                        reportErrorToAnalytics(request, response.code(), response.message(), "");
                    } else {
                        //请求成功，这里属于子线程
                        ResponseBody body = response.body();
                        if (body != null) {
                            // string() reads the whole body into memory and closes it. Anything
                            // the listener throws from onResponse, ParseException included, is
                            // caught below.
                            listener.onResponse(body.string(), logBean);
                        } else {
                            listener.onFailure(-1, "Response Body Is Null!", logBean);
                        }
                    }
                } catch (Exception exception) {
                    // A listener that throws from onResponse ends up here, so the same request can
                    // reach both onResponse and then onFailure with code -1.
                    if (exception.toString().contains("Canceled")) {
                        return;
                    }
                    exception.printStackTrace();
                    listener.onFailure(-1, exception.getMessage(), logBean);
                    reportErrorToAnalytics(request, response.code(), response.message(), exception.getMessage());
                }
            }
        });
    }

    /**
     * Blocks the calling thread until the call completes, so it must not run on Android's main
     * thread. httpCode ends as 0 on success, as -1 on an IOException, and as the HTTP status for
     * other failures.
     */
    private SyncResponse executeSync(final Request request, final Object logBean) {
        Call call = mOkHttpClient.newCall(request);
        SyncResponse syncResponse = new SyncResponse();

        try {
            Response response = call.execute();
            if (!response.isSuccessful()) {
                response.close();
                reportErrorToAnalytics(request, response.code(), response.message(), "");
                syncResponse.setHttpCode(response.code());
                syncResponse.setHttpError(true);
                syncResponse.setLogBean(logBean);
                syncResponse.setMessage(response.message());
                syncResponse.setByte(false);
            } else {
                //请求成功
                ResponseBody body = response.body();
                if (body != null) {
                    syncResponse.setLogBean(logBean);
                    syncResponse.setHttpError(false);
                    syncResponse.setHttpCode(0);
                    String contentType = response.header("Content-Type");
                    // A match is a substring test, so "application/json; charset=utf-8" gives a
                    // String. A type such as "image/png", or no Content-Type header at all, gives
                    // raw bytes.
                    if (contentType != null && (contentType.contains("application/json") || contentType.contains("text/plain"))) {
                        //返回的json或text纯文本的数据
                        syncResponse.setByte(false);
                        syncResponse.setObject(body.string());
                    } else {
                        syncResponse.setByte(true);
                        syncResponse.setObject(body.bytes());
                    }

                } else {
                    reportErrorToAnalytics(request, response.code(), response.message(), "");
                    syncResponse.setHttpCode(response.code());
                    syncResponse.setHttpError(true);
                    syncResponse.setLogBean(logBean);
                    syncResponse.setMessage(response.message());
                    syncResponse.setByte(false);
                }
            }

        } catch (IOException e) {
            // The description is empty here, so the posted event carries no text for transport
            // failures.
            reportErrorToAnalytics(request, 0, "", e.getMessage());

            syncResponse.setHttpCode(-1);
            syncResponse.setHttpError(true);
            syncResponse.setLogBean(logBean);
            syncResponse.setMessage(e.getMessage());
            syncResponse.setByte(false);

        }
        return syncResponse;
    }

    /**
     * Lazily creates the one engine that all callers share, which lets cancel reach calls started
     * through any helper.
     */
    public static HttpEngine getInstance() {
        if (mHttpEngine == null) {
            synchronized (HttpEngine.class) {
                if (mHttpEngine == null) {
                    mHttpEngine = new HttpEngine();
                }
            }
        }
        return mHttpEngine;
    }

    /**
     * 对RequestBody进行gzip压缩
     */
    private RequestBody gzip(final RequestBody body) {
        // Streams the wrapped body through gzip as it is written, so it works only when the
        // request also sends a Content-Encoding: gzip header.
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                // The compressed size is unknown until the body is written, so -1 makes OkHttp
                // send the body without a fixed Content-Length.
                return -1;
            }

            @Override
            public void writeTo(@NonNull BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                // Closing the gzip sink flushes the remaining compressed data and writes the gzip
                // trailer, without which the server cannot finish decoding.
                gzipSink.close();
            }
        };
    }

    public static void reportErrorToAnalytics(Request request, int code, String desc, String errorCode) {
        // Only the URL and desc reach the event, so code and errorCode have no effect on what
        // subscribers receive.
        EventBus.getDefault().post(new HttpErrorEvent(request.url().toString(), 1, desc));
    }

    //--------------------------以下是get请求--------------------------------/
    public void getASync(String url, Object logBean, ASyncResponseListener listener) {
        Request request = new Request.Builder().url(url).build();
        executeASync(request, logBean, listener);
    }

    public void getASyncWithTag(Context context, String tag, String url, Object logBean, ASyncResponseListener listener) {
        Request request = new Request.Builder().url(url).tag(tag).build();
        executeASync(request, logBean, listener);
    }

    public SyncResponse getSync(String url, Object logBean) {
        Request request = new Request.Builder().url(url).build();
        return executeSync(request, logBean);
    }

    //上传键值对，表单数据
    public SyncResponse postFormSync(Context context, String url, Map<String, String> params, Object logBean) {
        FormBody.Builder builder = new FormBody.Builder();
        // Entries with a null key or value are skipped. A map holding only such entries therefore
        // produces an empty form with no placeholder, because the placeholder is added only for a
        // null or empty map.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> ps : params.entrySet()) {
                String key = ps.getKey();
                String value = ps.getValue();
                if (key != null && value != null) {
                    builder.add(key, value);
                }
            }
        } else {
            builder.add("tmp", "");   //参数为空时添加占位参数
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        return executeSync(request, logBean);
    }

    //上传json
    public void postJsonASync(Context context, String url, String json, Object logBean, ASyncResponseListener listener) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder().url(url).post(body).build();
        executeASync(request, logBean, listener);
    }

    //上传多分部信息，键值对
    public void postMultipartASync(Context context, String url, Map<String, String> params,
                                   List<String> fileName, MediaType type, String fileNameTemp, Object logBean, ASyncResponseListener listener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each path becomes its own part. Every part uses fileNameTemp as the field name and the
        // full path as the filename, and its content is read from disk with the given media type.
        // File parts come before the key-value parts.
        for (int i = 0; fileName != null && i < fileName.size(); i++) {
            File file = new File(fileName.get(i));
            builder.addFormDataPart(fileNameTemp, fileName.get(i), RequestBody.create(type, file));
        }
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> ps : params.entrySet()) {
                String key = ps.getKey();
                String value = ps.getValue();
                // Unlike the form helpers, this loop does not filter null keys or values before
                // handing them to the builder.
                builder.addFormDataPart(key, value);
            }
        } else {
            builder.addFormDataPart("tmp", "");   //参数为空时添加占位参数
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        executeASync(request, logBean, listener);
    }

    //上传键值对，表单数据 Gzip压缩
    public void postFormASync(Context context, String url, Map<String, ?> params,
                              Object logBean, boolean isGzip, ASyncResponseListener listener) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null && params.size() > 0) {
            // Values that are not Strings (numbers, booleans) are sent as their text form.
            for (Map.Entry<String, ?> ps : params.entrySet()) {
                String key = ps.getKey();
                // For example, Integer 5 becomes "5" and Boolean true becomes "true". A null value
                // becomes null and is skipped below.
                String value = ps.getValue() == null ? null : String.valueOf(ps.getValue());
                if (key != null && value != null) {
                    builder.add(key, value);
                }
            }
        } else {
            builder.add("tmp", "");   //参数为空时添加占位参数
        }
        Request.Builder requestBuilder = new Request.Builder();
        RequestBody requestBody;
        // The header and the gzip wrapper must be applied together, so that the server knows to
        // decompress the body.
        if (isGzip) {
            requestBuilder.addHeader("Content-Encoding", "gzip");
            requestBody = gzip(builder.build());
        }else{
            requestBody = builder.build();
        }
        requestBuilder.url(url).post(requestBody);
        // Only ad-config requests carrying a siteId are tagged with that siteId. Any earlier
        // request with the same tag that is still queued or running is cancelled first, so only
        // the newest request per siteId can reach its listener.
        if (params != null && params.containsKey("siteId") && url.contains("/api/ad/conf/new_list")) {
            Object siteId = params.get("siteId");
            String requestTag = siteId == null ? null : String.valueOf(siteId);
            if (!TextUtils.isEmpty(requestTag))
                HttpEngine.getInstance().cancel(requestTag);
            requestBuilder.tag(requestTag);
        }
        Request request = requestBuilder.build();
        executeASync(request, logBean, listener);
    }

    //上传键值对，表单数据
    public void postFormASync(Context context, String url, Map<String, ?> params, Object logBean, ASyncResponseListener listener) {
        postFormASync(context, url, params,  logBean, false, listener);
    }

    //这个只上传键值对，键值对也是用FormBody封装的
    //上传键值对，表单数据
    public void postFormASyncWithTag(Context context, String tag, String url, Map<String, String> params, Object logBean, ASyncResponseListener listener) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> ps : params.entrySet()) {
                String key = ps.getKey();
                String value = ps.getValue();
                if (key != null && value != null) {
                    builder.add(key, value);
                }
            }
        } else {
            builder.add("tmp", "");   //参数为空时添加占位参数
        }
        Request request = new Request.Builder().url(url).tag(tag).post(builder.build()).build();
        executeASync(request, logBean, listener);
    }

    //上传json，带请求头
    public void postJsonASync(Context context, String url, String json, Object logBean, Headers headers, ASyncResponseListener listener) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // headers() replaces every header set on the builder so far with the given set. The JSON
        // Content-Type still comes from the body.
        Request request = new Request.Builder().url(url).post(body).headers(headers).build();
        executeASync(request, logBean, listener);
    }

    //取消请求
    public void cancel(String tag) {
        // A call may still be waiting in the dispatcher queue or may already be executing, so both
        // lists are scanned. A cancelled call's callback then fails with the "Canceled" error that
        // executeASync ignores.
        if (mOkHttpClient != null) {
            for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
                // tag must be non-null because equals is called on it. Matching uses equals, so
                // any equal String stops the call.
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
            for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }

    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

}
