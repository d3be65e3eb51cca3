/*
 * Turns the reply to a sign-in posted with an authorization code into a LoginResultBean for the
 * caller, then asks UserApi to refresh VIP info after a code-0 reply.
 */
package com.evveza.adreader.ui.user.login.wechat;

import app.user.UserInfo;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.ui.user.login.LoginResultBean;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.Result;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

class CodeLoginListener implements ApiListener {
    final WechatLoginContract view;
    final Result<LoginResultBean> callback;

    CodeLoginListener(WechatLoginContract view, Result<LoginResultBean> callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String msg) {
        if (callback != null) {
            // Code -1 is replaced with a fixed network-error message; any other failure passes msg
            // through unchanged, which may be null.
            callback.callBack(new LoginResultBean(false, code == -1 ? "网络错误，请检查网络" : msg, null));
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        switch (response.getCode()) {
            case 0:
                // 登录处理
                final UserInfo user = AppInfoUtil.toBeanViaJson(response.getData(), UserInfo.class);
                // If the data does not parse into a UserInfo, the callback is not invoked at all,
                // yet the VIP refresh below still runs.
                if (user != null) {
                    if (callback != null) {
                        callback.callBack(new LoginResultBean(true, "", user));
                    }
                }
                // 刷新VIP状态
                UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(),0, null);
                break;
            default:
                if (callback != null) {
                    // A null server message becomes an empty string, so failure beans built here
                    // carry a non-null message.
                    callback.callBack(new LoginResultBean(false, response.getMsg() != null ? response.getMsg() : "", null));
                }
                break;
        }
    }
}
