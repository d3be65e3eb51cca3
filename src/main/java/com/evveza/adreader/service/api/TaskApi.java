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
 * Read-time task requests.
 */
public class TaskApi {
    private volatile static TaskApi mApi;

    private TaskApi() {
    }

    public static TaskApi instance() {
        if (mApi == null) {
            synchronized (TaskApi.class) {
                if (mApi == null) {
                    mApi = new TaskApi();
                }
            }
        }
        return mApi;
    }

    /** 上报阅读计时记录: recordIds is the comma-separated list of finished timer records. */
    public void addReadTimerRecord(Context context, String recordIds, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("recordIds", recordIds == null ? "" : recordIds);
        String url = ActionUrl.getUrl(context, 30, params);
        ApiEngine.postFormASync(context, url, params, listener, null, true);
    }
}
