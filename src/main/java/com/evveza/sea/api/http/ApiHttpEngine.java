/*
 * Sends HTTP requests through the shared HttpClient and turns ad-server replies into lists of ad
 * objects for a ListCallback. The static helpers build query strings, form bodies, and typed or
 * gzip-compressed request bodies, while get and post only log under debug and pass the raw body or
 * error on. getList and postList create the response wrapper M by reflection and let it parse the
 * body. After checking it, they wrap each usable item first in a native ad N and then in an ad
 * object R. loadLocalAds does the same wrapping for ads from AdManager instead of the network, and
 * errors carry either the fixed negative codes set here or the codes from the transport, server or
 * AdManager.
 */
package com.evveza.sea.api.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.api.control.AdRequestConfig;
import com.evveza.sea.api.nativeAd.ApiNativeAd;
import com.evveza.sea.api.partener.lad.response.LocalAdItemResponse;
import com.evveza.sea.api.partener.lad.response.LocalAdNativeAd;
import com.evveza.sea.api.partener.lad.response.LocalAdResponse;
import com.evveza.sea.api.response.BidConfig;
import com.evveza.sea.api.response.BaseResponse;
import com.evveza.sea.api.response.BaseData;
import com.evveza.sea.api.response.basics.base.BaseAdObject;
import com.evveza.sea.local.AdLoadCallback;
import com.evveza.sea.local.AdManager;
import com.evveza.sea.local.ad.AdContainer;

import app.request.RequestContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import annotations4.NotNull;

public class ApiHttpEngine {
    static final String TAG = "ApiHttpEngine";

    /**
     * Receives the raw body on success or a code and message on failure; from get and post the
     * failure code is -1 or an HTTP status coming from HttpClient.
     */
    public interface BodyCallback {
        void onSuccess(ResponseBody body);

        void onFailure(int code, String msg);
    }

    /**
     * M is the parsed response; onError gets it when parsing got that far and null when the
     * request itself failed or an exception was caught.
     */
    public interface ListCallback<T, M> {
        /// 成功返回List
        void onSuccess(List<T> list);

        /// 失败返回错误码，请求到的Response对象
        void onError(M response, int code, String msg);
    }

    /**
     * Appends each non-null key with a non-empty value as key=value, joined by & in the map's
     * iteration order, then drops the leading & and adds "?"; for example {a=1, b=""} on "/p"
     * gives "/p?a=1", and a null or empty map returns url unchanged.
     */
    public static String buildUrl(String url, Map<String, String> params) {
        StringBuilder sub = new StringBuilder();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null) {
                    if (!TextUtils.isEmpty(value)) {
                        sub.append("&");
                        sub.append(key);
                        sub.append("=");
                        sub.append(value);
                    }

                }
            }
            // str stays empty when every entry was skipped, so no "?" is added and url is returned
            // as given.
            String str = sub.toString();
            if (!TextUtils.isEmpty(str)) {
                url = url + "?" + sub.toString().substring(1);
            }
        }
        return url;
    }

    /**
     * Unlike buildUrl, empty values are kept here; only null keys or null values are skipped, and
     * a null or empty map yields an empty form.
     */
    public static FormBody toFormBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null) {
                    if (value != null) {
                        builder.add(key, value);
                    }
                }
            }
        }
        return builder.build();
    }

    /**
     * Wraps HttpClient.get, which turns params into request headers rather than query parameters,
     * so params must be non-null; both callbacks run on OkHttp's background thread.
     */
    public static void get(Context context, String url, Map<String, String> params, @NotNull BodyCallback callback) {
        HttpClient.getInstance().get(context, url, params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(ResponseBody body) {
                if (AdSdk.config.debug) {
                    Log.d(TAG, "请求成功，请求地址: " + url);
                }
                // The body arrives unread; reading and closing it is left to the callback.
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (AdSdk.config.debug) {
                    Log.d(TAG, "请求失败 错误码: " + errorCode + " 错误信息: " + errorMsg + " 请求地址: " + url);
                }
                callback.onFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * The three body factories differ only in the media type string handed to RequestBody.create.
     */
    public static RequestBody jsonBody(String jsonStr) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
    }

    public static RequestBody protobufBody(byte[] bytes) {
        return RequestBody.create(MediaType.parse("application/x-protobuf;charset=UTF-8"), bytes);
    }

    public static RequestBody octetStreamBody(byte[] bytes) {
        return RequestBody.create(MediaType.parse("application/octet-stream;charset=UTF-8"), bytes);
    }

    /**
     * Compresses the wrapped body on the fly as it is written, while reporting the wrapped body's
     * content type.
     */
    public static RequestBody gzipBody(RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public void writeTo(@NonNull BufferedSink sink) throws IOException {
                // GzipSink compresses into the outgoing sink, and the buffer in front of it
                // batches the writes coming from body.
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                // Closing writes the gzip trailer; without it the receiver would get a truncated
                // gzip stream.
                gzipSink.close();
            }

            @Override
            public long contentLength() {
                // -1 tells OkHttp the length is unknown, since the compressed size is only known
                // after writing.
                return -1;
            }
        };
    }

    /**
     * Same as get, with body sent as the POST payload and params again sent as headers.
     */
    public static void post(Context context, String url, Map<String, String> params, RequestBody body,
                            @NotNull BodyCallback callback) {
        HttpClient.getInstance().post(context, url, params, body, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(ResponseBody body) {
                if (AdSdk.config.debug) {
                    Log.d(TAG, "请求成功，请求地址: " + url);
                }
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (AdSdk.config.debug) {
                    Log.d(TAG, "请求失败 错误码: " + errorCode + " 错误信息: " + errorMsg + " 请求地址: " + url);
                }
                callback.onFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * B is the response's data object, T one item of its data list, M the response wrapper, N the
     * native ad built from B and T, and R the ad object handed to the listener. cls_M, cls_N and
     * cls_R are instantiated with newInstance, so each needs an accessible no-argument
     * constructor.
     */
    public static <B extends BaseData, T, M extends BaseResponse<B, T>, N extends ApiNativeAd<B, T>, R extends BaseAdObject> void getList(Context context,
                                                                                                                 String url,Map<String, String> params,
                                                                                                                 Class<M> cls_M, Class<N> cls_N, Class<R> cls_R,
                                                                                                                 @NotNull String requestId,
                                                                                                                 @NotNull AdRequestConfig requestConfig,
                                                                                                                 @NotNull BidConfig bidConfig,
                                                                                                                 @NotNull ListCallback<R, M> listener) {
        HttpClient.getInstance().get(context, url, params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(ResponseBody body) {
                if (AdSdk.config.debug) {
                    Log.d(TAG, "Get请求成功，请求地址: " + url);
                }
                try {
                    // The detour through Class<?> lets the result be cast to the generic M; any
                    // exception from here on, including from parse or bind, ends in the catch with
                    // code -100814 and a null response.
                    M entry = (M) ((Class<?>) cls_M).newInstance();
                    entry.parse(body);
                    // Checks run in order: a body that parsed to nothing, then hasMore false, then
                    // a null data list, each ending the callback with one onError.
                    if (entry.isEmpty()) {
                        if (AdSdk.config.debug) {
                            Log.d(TAG, "Get返回对象解析为Null 请求Id: " + requestId);
                        }
                        listener.onError(entry, -100812, "json to object is null");
                        return;
                    }
                    // A false hasMore is reported with the response's own code and message rather
                    // than a fixed code.
                    if (!entry.hasMore()) {
                        if (AdSdk.config.debug) {
                            Log.d(TAG, "Get返回数据中isSuccess值为false 请求Id: " + requestId);
                        }
                        listener.onError(entry, entry.getCode(), entry.getMessage());
                        return;
                    }
                    List<T> list = entry.getDataList();
                    if (list == null) {
                        listener.onError(entry, -100813, "data bean is null");
                        return;
                    }
                    List<R> newList_R = new ArrayList<>();
                    List<Integer> nullList = new ArrayList<>();
                    List<Integer> noMaterialList = new ArrayList<>();
                    // Null items and items whose native ad reports material type 0 are skipped and
                    // counted; every other item becomes one R, in list order.
                    for (T t : list) {
                        if (t == null) {
                            if (AdSdk.config.debug) {
                                Log.d(TAG, "Get返回数据中实际数据Bean为Null 请求Id: " + requestId);
                            }
                            nullList.add(1);
                            continue;
                        }
                        // A fresh native ad per item; bind receives the response data, the item,
                        // the request settings, the request id and params, and the material type
                        // is read only after binding.
                        N nativeAd = cls_N.newInstance();
                        nativeAd.bind(entry.getData(), t, requestConfig, bidConfig, requestId, params);
                        if (nativeAd.getMaterialType() == 0) {
                            if (AdSdk.config.debug) {
                                Log.d(TAG, "Get返回无素材类型广告 请求Id: " + requestId);
                            }
                            noMaterialList.add(1);
                            continue;
                        }
                        R adObject = cls_R.newInstance();
                        adObject.bindAd(nativeAd);
                        newList_R.add(adObject);
                    }
                    // An empty list also fails here, since 0 equals 0, giving -100813. Only lists
                    // made wholly of nulls or wholly of no-material items fail; with 3 items, one
                    // null and two without material, neither count reaches 3, so onSuccess
                    // receives an empty list.
                    if (nullList.size() == list.size()) {
                        listener.onError(entry, -100813, "data bean is null");
                        return;
                    }
                    if (noMaterialList.size() == list.size()) {
                        listener.onError(entry, -100816, "no_material_ad");
                        return;
                    }
                    listener.onSuccess(newList_R);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(null, -100814, "newInstance exception");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (AdSdk.config.debug) {
                    Log.d(TAG, "Get请求失败 错误码: " + errorCode + " 错误信息: " + errorMsg + " 请求Id: " + requestId);
                }
                // Transport failures carry HttpClient's code, -1 or the HTTP status, and no
                // response object.
                listener.onError(null, errorCode, errorMsg);
            }
        });
    }

    /**
     * Same parsing, checks and filtering as getList, for a POST carrying body; the skip counts are
     * kept as plain ints.
     */
    public static <B extends BaseData, T, M extends BaseResponse<B, T>, N extends ApiNativeAd<B, T>, R extends BaseAdObject> void postList(Context context, String url, Map<String, String> params, RequestBody body,
                                                                                                               Class<M> cls_M, Class<N> cls_N, Class<R> cls_R,
                                                                                                               @NotNull String requestId,
                                                                                                               @NotNull AdRequestConfig requestConfig,
                                                                                                               @NotNull BidConfig bidConfig, @NotNull ListCallback<R, M> listener) {
        HttpClient.getInstance().post(context, url, params, body, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(ResponseBody body1) {
                if (AdSdk.config.debug) {
                    Log.d(TAG, "Post请求成功，请求地址: " + url);
                }
                try {
                    M entry = (M) ((Class<?>) cls_M).newInstance();
                    entry.parse(body1);
                    if (entry.isEmpty()) {
                        if (AdSdk.config.debug) {
                            Log.d(TAG, "Post返回对象解析为Null 请求Id: " + requestId);
                        }
                        listener.onError(entry, -100812, "json to object is null");
                        return;
                    }
                    if (!entry.hasMore()) {
                        if (AdSdk.config.debug) {
                            Log.d(TAG, "Post返回数据中isSuccess值为false 请求Id: " + requestId);
                        }
                        listener.onError(entry, entry.getCode(), entry.getMessage());
                        return;
                    }
                    List<T> list = entry.getDataList();
                    if (list == null) {
                        listener.onError(entry, -100813, "data bean is null");
                        return;
                    }
                    List<R> newList_R = new ArrayList<>();
                    int nullSize = 0;
                    int noMaterialSize = 0;
                    for (T t : list) {
                        if (t == null) {
                            if (AdSdk.config.debug) {
                                Log.d(TAG, "Post返回数据中实际数据Bean为Null 请求Id: " + requestId);
                            }
                            nullSize++;
                            continue;
                        }
                        N nativeAd = cls_N.newInstance();
                        nativeAd.bind(entry.getData(), t, requestConfig, bidConfig, requestId, params);
                        if (nativeAd.getMaterialType() == 0) {
                            if (AdSdk.config.debug) {
                                Log.d(TAG, "Post返回无素材类型广告 请求Id: " + requestId);
                            }
                            noMaterialSize++;
                            continue;
                        }
                        R adObject = cls_R.newInstance();
                        adObject.bindAd(nativeAd);
                        newList_R.add(adObject);
                    }
                    // As in getList, an empty list fails here with -100813, and a mix of null and
                    // no-material items succeeds with an empty list.
                    if (nullSize == list.size()) {
                        listener.onError(entry, -100813, "data bean is null");
                        return;
                    }
                    if (noMaterialSize == list.size()) {
                        listener.onError(entry, -100816, "no_material_ad");
                        return;
                    }
                    listener.onSuccess(newList_R);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(null, -100814, "newInstance exception");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (AdSdk.config.debug) {
                    // This failure log shows the url, whereas getList's failure log shows the
                    // request id.
                    Log.d(TAG, "Post请求失败 错误码: " + errorCode + " 错误信息: " + errorMsg + " 请求地址: " + url);
                }
                listener.onError(null, errorCode, errorMsg);
            }
        });
    }

    /**
     * Gets ads from AdManager instead of over HTTP and wraps each AdContainer of the response in a
     * LocalAdNativeAd and then an R. There is no null or material-type filtering here, so an empty
     * list is passed to onSuccess as is.
     */
    public static <R extends BaseAdObject> void loadLocalAds(Map<String, String> params,
                                                            RequestContext requestContext, Class<R> cls_R,
                                                            @NotNull String requestId,
                                                            @NotNull AdRequestConfig requestConfig,
                                                            @NotNull BidConfig bidConfig,
                                                            @NotNull ListCallback<R, LocalAdResponse> listener) {
        // The local parameters must be copied into the config before requestAd, which is given
        // that same config object.
        requestContext.config.applyLocalParam(requestConfig.adParams.localParam);
        AdManager.requestAd(requestContext.config, new AdLoadCallback() {
            @Override
            public void onSuccess(AdContainer adContainer) {
                try {
                    LocalAdResponse entry = new LocalAdResponse();
                    entry.setLocalAd(adContainer);
                    // data is the one item response bound into every native ad alongside that ad's
                    // own container.
                    LocalAdItemResponse data = entry.getLocalAdItem();
                    List<AdContainer> list = entry.getAdList();
                    if (list == null) {
                        listener.onError(entry, -100813, "data bean is null");
                        return;
                    }
                    List<R> newList_R = new ArrayList<>();
                    for (AdContainer t : list) {
                        LocalAdNativeAd nativeAd = new LocalAdNativeAd();
                        nativeAd.bind(data, t, requestConfig, bidConfig, requestId, params);
                        R adObject = cls_R.newInstance();
                        adObject.bindAd(nativeAd);
                        newList_R.add(adObject);
                    }
                    listener.onSuccess(newList_R);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(null, -100814, "newInstance exception");
                }

            }

            @Override
            public void onFailure(int i, String s) {
                // AdManager's code and message are forwarded unchanged with a null response.
                listener.onError(null, i, s);
            }
        });
    }
}
