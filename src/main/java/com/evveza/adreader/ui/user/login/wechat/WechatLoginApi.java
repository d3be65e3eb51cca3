/*
 * Posts chat-platform sign-in forms asynchronously, one with openId and token and one with an
 * authorization code, and routes each reply to its listener, which reports to the given callback.
 */
package com.evveza.adreader.ui.user.login.wechat;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.user.login.LoginResultBean;
import com.evveza.common.Result;

import java.util.HashMap;
import java.util.Map;

public final class WechatLoginApi {

    public static void loginWithOpenId(WechatLoginContract view, String openId, String openToken, Result<LoginResultBean> callback) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("openId", openId);
        paramsMap.put("token", openToken);
        final String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 66, paramsMap);
        // The view's hash code, as a string, tags the request, so every request started for one
        // view shares a tag.
        ApiEngine.postFormASyncWithTag(String.valueOf(view.hashCode()),
                url, paramsMap, new TokenLoginListener(view, callback), true);
    }

    public static void loginWithCode(WechatLoginContract view, String oauthCode, Result<LoginResultBean> callback) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("code", oauthCode);
        // The same map goes into both the URL builder and the form body; only the action number
        // differs from loginWithOpenId.
        final String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 9, paramsMap);
        ApiEngine.postFormASyncWithTag(String.valueOf(view.hashCode()),
                url, paramsMap, new CodeLoginListener(view, callback), true);
    }
}
