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
 * New-user cash raffle: its config and a draw.
 */
public class RaffleApi {
    private volatile static RaffleApi mApi;

    private RaffleApi() {
    }

    public static RaffleApi instance() {
        if (mApi == null) {
            synchronized (RaffleApi.class) {
                if (mApi == null) {
                    mApi = new RaffleApi();
                }
            }
        }
        return mApi;
    }

    public void getRaffleConfig(Context context, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        String url = ActionUrl.getUrl(context, 52, params);
        ApiEngine.postFormASync(context, url, params, listener, null, true);
    }

    /** 抽奖. */
    public void getRaffleResult(Context context, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        String url = ActionUrl.getUrl(context, 51, params);
        ApiEngine.postFormASync(context, url, params, listener, null, true);
    }
}
