package com.evveza.adreader.service.pay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds the user's Alipay account (used for cash withdrawals) through the server's bind
 * endpoints. Every answer comes back through an AliPayCallback, on the thread of the reply.
 */
public class AliPayManager {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    private static volatile AliPayManager instance;

    /**
     * success first; the meaning of the two texts is given by each method.
     */
    public interface AliPayCallback {
        void onResult(boolean success, String first, String second);
    }

    private AliPayManager() {
    }

    public static AliPayManager getInstance() {
        if (instance == null) {
            synchronized (AliPayManager.class) {
                if (instance == null) {
                    instance = new AliPayManager();
                }
            }
        }
        return instance;
    }

    public static boolean isAliPayInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstalled(Context context) {
        return isAliPayInstalled(context);
    }

    /**
     * Binds with the parameters a page handed over. Callback: (success, message, alipay account).
     */
    public void bindAliPay(Activity activity, String params, AliPayCallback callback) {
        Map<String, String> body = new HashMap<>();
        body.put("params", params == null ? "" : params);
        requestBind(activity, body, (ok, account, msg) -> callback.onResult(ok, msg, account));
    }

    /**
     * Binds with the user info a page handed over. Callback: (success, code, message).
     */
    public void bind(Activity activity, String userInfo, AliPayCallback callback) {
        Map<String, String> body = new HashMap<>();
        body.put("userInfo", userInfo == null ? "" : userInfo);
        requestBind(activity, body, callback);
    }

    /**
     * Binds the given Alipay user id. Callback: (success, the bound id, message).
     */
    public void bindAccount(Activity activity, String alipayUserId, AliPayCallback callback) {
        Map<String, String> body = new HashMap<>();
        body.put("alipayUserId", alipayUserId == null ? "" : alipayUserId);
        requestBind(activity, body, callback);
    }

    /**
     * Asks the server whether an Alipay account is bound. Callback: (bound, alipay user id,
     * message).
     */
    public void checkBindState(AliPayCallback callback) {
        Context context = EvveZaApplication.getContext();
        Map<String, String> body = new HashMap<>();
        body.put("type", "alipay");
        String url = ActionUrl.getUrl(context, 10, body);
        ApiEngine.postFormASync(context, url, body, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    callback.onResult(false, "", response.getMsg());
                    return;
                }
                String userId = readString(response.getData(), "alipayUserId");
                callback.onResult(!TextUtils.isEmpty(userId), userId, response.getMsg());
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onResult(false, "", msg);
            }
        }, null, true);
    }

    private void requestBind(Activity activity, Map<String, String> body, AliPayCallback callback) {
        if (!isAliPayInstalled(activity)) {
            callback.onResult(false, "", "未安装支付宝");
            return;
        }
        String url = ActionUrl.getUrl(activity, 94, body);
        ApiEngine.postFormASync(activity, url, body, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    callback.onResult(false, String.valueOf(response.getCode()), response.getMsg());
                    return;
                }
                String account = readString(response.getData(), "alipayUserId");
                callback.onResult(true, account, response.getMsg());
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onResult(false, String.valueOf(code), msg);
            }
        }, null, true);
    }

    private static String readString(Object data, String key) {
        if (data == null) {
            return "";
        }
        try {
            JSONObject json = new JSONObject(com.evveza.common.util.Util.Gson.toJson(data));
            return json.optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
