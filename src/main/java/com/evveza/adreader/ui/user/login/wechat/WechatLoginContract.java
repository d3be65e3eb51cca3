/*
 * Contract for the chat sign-in screen that joins YLSupporter and LoginView and adds
 * openId-and-token and authorization-code sign-in, each answered through a LoginResultBean
 * callback.
 */
package com.evveza.adreader.ui.user.login.wechat;

import com.evveza.adreader.ui.user.login.LoginResultBean;
import com.evveza.adreader.ui.user.login.LoginView;
import com.evveza.common.Result;
import com.evveza.common.ui.mvp.YLSupporter;

public interface WechatLoginContract extends YLSupporter, LoginView {
    @Override
    String getTrace();

    void loginWithOpenId(String openId, String token,Result<LoginResultBean> callback);

    void loginWithCode(String oauthCode, Result<LoginResultBean> callback);
}
