/*
 * Wraps HttpEngine's GET, form, JSON and multipart calls so that every reply is parsed as an
 * ApiResponse and passed through one shared handler before the caller sees it. Asynchronous
 * methods route HttpEngine callbacks to asyncResponseHandle and then to the caller's ApiListener.
 * Synchronous methods return the parsed ApiResponse after syncResponseHandle has run. When an
 * optional dialog is given and the context is a live Activity, it is shown on the UI thread before
 * the request and dismissed on the UI thread when the request ends. Both handlers record the
 * reply's IP per api in YYNet and react to codes 6 and 256 before anything else.
 */
package com.evveza.adreader.service.api.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.user.CancelUser;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.util.GsonUtils;
import com.evveza.common.YYHandler;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiLogBean;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.net.YYNet;

import app.user.UserInfo;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

import app.buy.DialogManagerHolder;

public class ApiEngine {
    public static final String TAG = "ApiEngine";

    /**
     * Shared post-processing for every asynchronous reply, run after the raw body has been parsed
     * into an ApiResponse; it decides whether the caller's listener is notified at all.
     */
    private static void asyncResponseHandle(final String api, final ApiListener apiListener,
                                            final ApiResponse response) throws ParseException {
        // Records the server IP from the reply against this api before any code is inspected, so
        // it is stored for every code, including 256.
        YYNet.setIp(api, response.getIp());
        // Code 6 carries a UserInfo payload: the stored account is switched first and only then is
        // the listener called, so onResponse already sees the new account.
        if (response.getCode() == 6) {
            final UserInfo userInfo = GsonUtils.toBeanViaJson(response.getData(), UserInfo.class);
            if (userInfo != null) {
                // If the payload does not parse, the switch is skipped but the listener is still
                // notified.
                AppPrefDao.switchAccount(userInfo, 501);
            }
            if (apiListener != null) {
                apiListener.onResponse(response);
            }
        } else if (response.getCode() == 256) {
            // 账号已注销
            final CancelUser cancelUser = GsonUtils.toBeanViaJson(response.getData(), CancelUser.class);
            // For code 256 the listener is never called, so a caller waiting on onResponse or
            // onFailure gets neither; the only visible effect is the dialog.
            if (cancelUser != null) {
                // The link is built by prefixing the payload's url with a fixed host, so the
                // payload is expected to hold a path; a null url would give the host followed by
                // the text null.
                DialogManagerHolder.getInstance().showCancelUserTop(
                        cancelUser.getTitle(), cancelUser.getContent(), "https://api.example" + cancelUser.getUrl()
                );
            }
        } else {
            if (apiListener != null) {
                apiListener.onResponse(response);
            }
        }
    }

    /**
     * Fire-and-forget GET; the result arrives through apiListener on whatever thread HttpEngine
     * calls back on.
     */
    public static void getASync(final String api, final ApiListener apiListener) {
        // GET has no form body, so an empty map is logged as the parameters.
        ApiLogBean apiLogBean = new ApiLogBean(api, new HashMap<String, String>());
        HttpEngine.getInstance().getASync(api, apiLogBean, new HttpEngine.ASyncResponseListener() {
            @Override
            public void onResponse(Object response, Object logBean) throws ParseException {
                final ApiResponse apiResponse = GsonUtils.fromJsonSafe((String) response, ApiResponse.class);
                // A body that fails to parse is dropped silently: the listener receives neither
                // onResponse nor onFailure.
                if (apiResponse == null) {
                    return;
                }
                asyncResponseHandle(api, apiListener, apiResponse);
            }

            @Override
            public void onFailure(int code, String cause, Object logBean) {
                // Transport failures bypass asyncResponseHandle, so no IP is recorded and the code
                // and cause come straight from HttpEngine.
                if (apiListener != null) {
                    apiListener.onFailure(code, cause);
                }
            }
        });
    }

    /**
     * Blocks in HttpEngine.getSync and returns the parsed reply, or null when the body does not
     * parse or, with ignoreNetError, when the call failed at HTTP level.
     */
    public static ApiResponse getSync(final Context context, final String api, final Dialog loadingDialog,
                                      boolean ignoreNetError) {
        // The dialog is only touched when the context is an Activity that is not finishing;
        // showing is posted to the UI thread, so it may appear after the request has already
        // started.
        if (null != loadingDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            YYHandler.getInstance().runOnUi(() -> {
                loadingDialog.show();
            });
        }
        ApiLogBean logBean = new ApiLogBean(api, new HashMap<>());
        HttpEngine.SyncResponse syncResponse = HttpEngine.getInstance().getSync(api, logBean);
        // The condition is checked again after the request, so if the Activity began finishing
        // meanwhile the dismiss is skipped; the dismiss is also posted, which keeps it queued
        // after the earlier show.
        if (null != loadingDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            YYHandler.getInstance().runOnUi(() -> {
                loadingDialog.dismiss();
            });
        }
        // With ignoreNetError false an HTTP error body is still parsed and, if it parses, handled
        // and returned like a normal reply.
        if (syncResponse.isHttpError() && ignoreNetError) {
            return null;
        }
        // Assumes HttpEngine.getSync returns the body as a String; a null or malformed body ends
        // up here as a null result.
        final ApiResponse apiResponse = GsonUtils.fromJsonSafe((String) syncResponse.getObject(), ApiResponse.class);
        if (apiResponse == null) {
            return null;
        }
        // Runs the same IP and code 6 / 256 handling as the asynchronous path, but there is no
        // listener to notify; the caller inspects the returned reply.
        syncResponseHandle(api, apiResponse, syncResponse.getLogBean(), ignoreNetError);
        return apiResponse;
    }

    /**
     * Same dialog and blocking behaviour as getSync, but the raw response object is returned as
     * bytes without JSON parsing or shared handling.
     */
    public static byte[] getSyncBytes(final Context context, final String api, final Dialog loadingDialog,
                                      boolean ignoreNetError) {
        if (null != loadingDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            YYHandler.getInstance().runOnUi(() -> {
                loadingDialog.show();
            });
        }
        ApiLogBean logBean = new ApiLogBean(api, new HashMap<>());
        HttpEngine.SyncResponse syncResponse = HttpEngine.getInstance().getSync(api, logBean);
        if (null != loadingDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            YYHandler.getInstance().runOnUi(() -> {
                loadingDialog.dismiss();
            });
        }
        if (syncResponse.isHttpError() && ignoreNetError) {
            return null;
        }
        // Relies on HttpEngine.getSync returning a byte array for this call; no YYNet IP is
        // recorded on this path.
        return (byte[]) syncResponse.getObject();
    }

    /**
     * Convenience overload that leaves dataNeedMask false.
     */
    public static void postFormASync(final Context context, final String api, final Map<String, String> body,
                                     final ApiListener apiListener,
                                     final Dialog process, boolean encyptCrc) {
        postFormASync(context, api, body, apiListener, process, encyptCrc, false);
    }

    /**
     * Form POST with no dialog and no caller context; the application context is used instead, and
     * tagName is handed to HttpEngine with the request.
     */
    public static void postFormASyncWithTag(String tagName, final String api, final Map<String, String> body,
                                            final ApiListener apiListener,
                                            boolean encyptCrc) {
        // The form body itself is logged as the request parameters.
        ApiLogBean logBean = new ApiLogBean(api, body);
        HttpEngine.getInstance().postFormASyncWithTag(
                EvveZaApplication.getContext(),
                tagName, api, body, logBean,
                new HttpEngine.ASyncResponseListener() {
                    @Override
                    public void onResponse(Object response, Object logBean) throws ParseException {
                        final ApiResponse apiResponse = GsonUtils.fromJsonSafe(
                                (String) response, ApiResponse.class);
                        if (apiResponse == null) {
                            return;
                        }
                        asyncResponseHandle(api, apiListener, apiResponse);
                    }

                    @Override
                    public void onFailure(int code, String cause, Object logBean) {
                        if (apiListener != null) {
                            apiListener.onFailure(code, cause);
                        }
                    }
                });
    }

    /**
     * Full form POST: shows the optional dialog, sends body with the dataNeedMask flag, and
     * dismisses the dialog on either outcome before or after notifying the listener.
     */
    public static void postFormASync(final Context context, final String api, final Map<String, String> body,
                                     final ApiListener apiListener,
                                     final Dialog process, boolean encyptCrc, boolean dataNeedMask) {
        if (null != process && context instanceof Activity && !((Activity) context).isFinishing()) {
            YYHandler.getInstance().runOnUi(() -> {
                process.show();
            });
        }
        ApiLogBean logBean = new ApiLogBean(api, body);
        // dataNeedMask is forwarded to HttpEngine.postFormASync; encyptCrc is not passed on.
        HttpEngine.getInstance().postFormASync(context, api, body, logBean, dataNeedMask,
                new HttpEngine.ASyncResponseListener() {
                    @Override
                    public void onResponse(Object response, Object logBean) throws ParseException {
                        // Dismissal happens before parsing, so the dialog closes even when the
                        // body fails to parse and the listener is never called.
                        if (null != process && context instanceof Activity && !((Activity) context).isFinishing()) {
                            YYHandler.getInstance().runOnUi(() -> {
                                process.dismiss();
                            });
                        }
                        final ApiResponse apiResponse = GsonUtils.fromJsonSafe(
                                (String) response, ApiResponse.class);
                        if (apiResponse == null) {
                            return;
                        }
                        asyncResponseHandle(api, apiListener, apiResponse);
                    }

                    @Override
                    public void onFailure(int code, String cause, Object logBean) {
                        // On failure the listener runs first and the dialog dismiss is posted
                        // afterwards, the reverse of the success order.
                        if (apiListener != null) {
                            apiListener.onFailure(code, cause);
                        }
                        if (null != process && context instanceof Activity && !((Activity) context).isFinishing()) {
                            YYHandler.getInstance().runOnUi(() -> {
                                process.dismiss();
                            });
                        }
                    }
                });
    }

    /**
     * Blocking form POST; the returned ApiResponse has already been through syncResponseHandle,
     * and null means the body did not parse or the HTTP call failed with encyptCrc true.
     */
    public static ApiResponse postFormSync(final Context context, final String api, final Map<String, String> body,
                                           final Dialog process, boolean encyptCrc) {
        if (null != process && context instanceof Activity && !((Activity) context).isFinishing()) {
            YYHandler.getInstance().runOnUi(() -> {
                process.show();
            });
        }
        ApiLogBean logBean = new ApiLogBean(api, body);
        HttpEngine.SyncResponse syncResponse = HttpEngine.getInstance().postFormSync(context, api, body, logBean);
        if (process != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            YYHandler.getInstance().runOnUi(() -> {
                process.dismiss();
            });
        }
        // Here encyptCrc plays the role of ignoreNetError in getSync: when true an HTTP failure
        // returns null instead of parsing the error body.
        if (syncResponse.isHttpError() && encyptCrc) {
            return null;
        }
        final ApiResponse apiResponse = GsonUtils.fromJsonSafe((String) syncResponse.getObject(),
                ApiResponse.class);
        if (apiResponse == null) {
            return null;
        }
        syncResponseHandle(api, apiResponse, syncResponse.getLogBean(), encyptCrc);
        return apiResponse;
    }

    /**
     * JSON POST with the same dialog and callback flow as the form variant; the json string is
     * sent as the request body.
     */
    public static void postJsonASync(final Context context, final String api, final String json,
                                     final ApiListener apiListener, final Dialog process, boolean encyptCrc) {
        if (null != process && context instanceof Activity && !((Activity) context).isFinishing()) {
            YYHandler.getInstance().runOnUi(() -> {
                process.show();
            });
        }
        // ApiLogBean only accepts a map, so the raw JSON is logged as a single entry under the key
        // JSON.
        Map<String, String> fakeMap = new HashMap<>();
        fakeMap.put("JSON", json);
        ApiLogBean logBean = new ApiLogBean(api, fakeMap);
        HttpEngine.getInstance().postJsonASync(context, api, json, logBean,
                new HttpEngine.ASyncResponseListener() {
                    @Override
                    public void onResponse(Object response, Object logBean) throws ParseException {
                        if (null != process && context instanceof Activity && !((Activity) context).isFinishing()) {
                            YYHandler.getInstance().runOnUi(() -> {
                                process.dismiss();
                            });
                        }
                        final ApiResponse apiResponse = GsonUtils.fromJsonSafe(
                                (String) response, ApiResponse.class);
                        if (apiResponse == null) {
                            return;
                        }
                        asyncResponseHandle(api, apiListener, apiResponse);
                    }

                    @Override
                    public void onFailure(int code, String cause, Object logBean) {
                        if (apiListener != null) {
                            apiListener.onFailure(code, cause);
                        }
                        if (null != process && context instanceof Activity && !((Activity) context).isFinishing()) {
                            YYHandler.getInstance().runOnUi(() -> {
                                process.dismiss();
                            });
                        }
                    }
                });
    }

    /**
     * Multipart upload of the files in listFilePath under fileKey with the given media type, plus
     * the form fields in body; only the form fields are logged.
     */
    public static void postMultipartASync(final Context context, final String api, HashMap<String, String> body,
                                          List<String> listFilePath, MediaType mediaType,
                                          String fileKey, final ApiListener apiListener,
                                          final Dialog process, boolean encyptCrc) {
        if (null != process && context instanceof Activity && !((Activity) context).isFinishing()) {
            YYHandler.getInstance().runOnUi(() -> {
                process.show();
            });
        }
        ApiLogBean logBean = new ApiLogBean(api, body);
        HttpEngine.getInstance().postMultipartASync(context, api, body, listFilePath,
                mediaType, fileKey, logBean,
                new HttpEngine.ASyncResponseListener() {
                    @Override
                    public void onResponse(Object response, Object logBean) throws ParseException {
                        if (null != process && context instanceof Activity && !((Activity) context).isFinishing()) {
                            YYHandler.getInstance().runOnUi(() -> {
                                process.dismiss();
                            });
                        }
                        final ApiResponse apiResponse = GsonUtils.fromJsonSafe(
                                (String) response, ApiResponse.class);
                        if (apiResponse == null) {
                            return;
                        }
                        asyncResponseHandle(api, apiListener, apiResponse);
                    }

                    @Override
                    public void onFailure(int code, String cause, Object logBean) {
                        if (apiListener != null) {
                            apiListener.onFailure(code, cause);
                        }
                        if (null != process && context instanceof Activity && !((Activity) context).isFinishing()) {
                            YYHandler.getInstance().runOnUi(() -> {
                                process.dismiss();
                            });
                        }
                    }
                });
    }

    /**
     * Synchronous counterpart of asyncResponseHandle: the same IP recording and code 6 / 256 side
     * effects, but with no listener, and ignoreNetError does not change what it does.
     */
    private static void syncResponseHandle(String api, ApiResponse response, Object logBean, boolean ignoreNetError) {
        YYNet.setIp(api, response.getIp());
        // As in the asynchronous handler, a UserInfo payload that fails to parse leaves the stored
        // account unchanged.
        if (response.getCode() == 6) {
            final UserInfo userInfo = GsonUtils.toBeanViaJson(response.getData(), UserInfo.class);
            if (userInfo != null) {
                AppPrefDao.switchAccount(userInfo, 501);
            }
        }else if (response.getCode() == 256) {
            // 账号已注销
            final CancelUser cancelUser = GsonUtils.toBeanViaJson(response.getData(), CancelUser.class);
            if (cancelUser != null) {
              DialogManagerHolder.getInstance().showCancelUserTop(
                      cancelUser.getTitle(), cancelUser.getContent(), "https://api.example" + cancelUser.getUrl()
              );
            }
        }
    }
}
