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
 * 桌面组件领取奖励 (desktop widget award). Created per use by the widgets.
 */
public class DeskTopAwardApi {

    public DeskTopAwardApi() {
    }

    /** Claims the award of the given widget type. */
    public void getDeskTopAward(Context context, String type, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type == null ? "" : type);
        String url = ActionUrl.getUrl(context, 113, params);
        ApiEngine.postFormASync(context, url, params, listener, null, true);
    }
}
