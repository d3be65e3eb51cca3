/*
 * Asks the server whether VIP should be opened for a book, sending the login state, client IP,
 * today's read time, session start time and any active tags as a signed form post. The reply is
 * parsed as a ReadTimeInfo and handed to the current unlock template, and the template's
 * requesting flag is cleared on both success and failure. A VipOpenEvent is posted on the default
 * EventBus only when the template reports that it accepted the reply.
 */
package com.evveza.unlock.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.cache.AppCache;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.net.YYNet;
import com.evveza.unlock.template.UnlockManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import app.placeholder3.VipOpenEvent;
import api.model.ReadTimeInfo;

public class VipOpenRequest {
    /*开启VIP*/
    public static void requestMandatoryOpenVip(Context context, int bookId) {
        // Sends 2 when AppPrefDao.isUserPermissionGranted() is true and 1 otherwise.
        int isLogin = AppPrefDao.isUserPermissionGranted() ? 2 : 1;
        // The same map is used to sign the URL and as the form body, so the signature is computed
        // over exactly the posted fields.
        final HashMap<String, String> map = new HashMap();
        map.put("isLogin", "" + isLogin);
        map.put("bookId", "" + bookId);
        map.put("ip", YYNet.getIp());
        map.put("uReadTime", String.valueOf(ReadStateManager.getInstance().getTodayReadTime()));
        map.put("insTs", "" + AppCache.getInstanceWithAppContext().getAppInfo().getSessionStartTime());
        // activeTags is sent only when it is non-empty; otherwise the field is left out of both
        // the signature and the body.
        if (!TextUtils.isEmpty(EvveZaApplication.activeTags)) {
            map.put("activeTags", EvveZaApplication.activeTags);
        }
        ApiEngine.postFormASync(context, ActionUrl.signUrl(
                context,
                "https://api.app.example/goway/ads/app/comCfg/mandatoryOpenVip",
                map),
                map,
                new ApiListener() {
                    @Override
                    public void onFailure(int errCode, String msg) {
                        // The failure path clears the requesting flag just as the success path
                        // does.
                        UnlockManager.getInstance().getUnlockTemplate().setRequesting(false);
                    }

                    @Override
                    public void onResponse(ApiResponse response) {
                        try {
                            ReadTimeInfo readTimeInfo = (ReadTimeInfo) AppInfoUtil.toBeanViaJsonType(response.getData(), new TypeToken<ReadTimeInfo>() {
                            }.getType());
                            // The template is updated before the flag is cleared, and its return
                            // value decides whether listeners are notified.
                            boolean onRequesting = UnlockManager.getInstance().getUnlockTemplate().applyReadTimeInfo(readTimeInfo);
                            UnlockManager.getInstance().getUnlockTemplate().setRequesting(false);
                            if (onRequesting) {
                                EventBus.getDefault().post(new VipOpenEvent());
                            }
                        } catch (Exception e) {
                            // Parse or apply errors are printed and swallowed; no event is posted
                            // in that case.
                            e.printStackTrace();
                        }
                    }
                }, null, true);
    }
}
