package com.evveza.adreader.service.api;

import android.app.Dialog;
import android.content.Context;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * App requests: basic app info and the update check.
 */
public class AppApi {
    private volatile static AppApi mApi;

    private AppApi() {
    }

    public static AppApi instance() {
        if (mApi == null) {
            synchronized (AppApi.class) {
                if (mApi == null) {
                    mApi = new AppApi();
                }
            }
        }
        return mApi;
    }

    /** 获取app基础信息. */
    public void getAppInfo(Context context, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        String url = ActionUrl.getUrl(context, 35, params);
        ApiEngine.postFormASync(context, url, params, listener, null, true);
    }

    /** 检查更新. */
    public void checkAppUpdate(Context context, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        String url = ActionUrl.getUrl(context, 8, params);
        ApiEngine.postFormASync(context, url, params, listener, null, true);
    }
}
