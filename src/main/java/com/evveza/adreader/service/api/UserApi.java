package com.evveza.adreader.service.api;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionListener;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * User account requests: VIP state, coin account, VIP exchange and the client IP.
 */
public class UserApi {
    /** Preference key of the client IP the server last reported. */
    public static final String PREF_USER_IP = "user_ip";

    private volatile static UserApi mApi;

    private UserApi() {
    }

    public static UserApi instance() {
        if (mApi == null) {
            synchronized (UserApi.class) {
                if (mApi == null) {
                    mApi = new UserApi();
                }
            }
        }
        return mApi;
    }

    /**
     * 获取会员信息. A reply with code 0 that carries vipEndTime updates the stored VIP end time
     * before the listener (may be null) gets the code and the raw data.
     */
    public void getUserVipInfo(Context context, int bookId, ActionListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId + "");
        String url = ActionUrl.getUrl(context, 14, params);
        ApiEngine.postFormASync(context, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    String vipEndTime = readString(response.getData(), "vipEndTime");
                    if (!TextUtils.isEmpty(vipEndTime)) {
                        AppPrefDao.saveVipEndTime(vipEndTime);
                    }
                }
                if (listener != null) {
                    listener.onResponse(response.getCode(), response.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (listener != null) {
                    listener.onResponse(code, null);
                }
            }
        }, null, true);
    }

    /**
     * 查询账号金币. from names the screen that asks (sent as "from"); the listener may be null.
     */
    public void getUserAccountInfo(Context context, ActionListener listener, int from) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from + "");
        String url = ActionUrl.getUrl(context, 98, params);
        ApiEngine.postFormASync(context, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (listener != null) {
                    listener.onResponse(response.getCode(), response.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (listener != null) {
                    listener.onResponse(code, null);
                }
            }
        }, null, true);
    }

    /**
     * 金币兑换VIP: type of exchange, days of VIP, and the screen it was started from.
     */
    public void exchangeVip(Context context, int type, int vipDay, String from, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type + "");
        params.put("vipDay", vipDay + "");
        params.put("from", from == null ? "" : from);
        String url = ActionUrl.getUrl(context, 67, params);
        ApiEngine.postFormASync(context, url, params, listener, null, true);
    }

    /**
     * Asks the server for the client's IP and keeps it under PREF_USER_IP.
     */
    public void getUserIp() {
        Context context = EvveZaApplication.getContext();
        String url = ActionUrl.getUrl(context, 50, new HashMap<>());
        ApiEngine.getASync(url, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0 || response.getData() == null) {
                    return;
                }
                Object data = response.getData();
                String ip = data instanceof String ? (String) data : readString(data, "ip");
                if (!TextUtils.isEmpty(ip)) {
                    AppInfoUtil.putStringPref(PREF_USER_IP, ip);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    static String readString(Object data, String key) {
        if (data == null) {
            return "";
        }
        try {
            JSONObject json = new JSONObject(Util.Gson.toJson(data));
            return json.optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
