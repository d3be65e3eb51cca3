/*
 * Screen contract that receives a successful login and supplies a BI trace.
 */
package com.evveza.adreader.ui.user.login2;

import app.user.UserInfo;
import com.evveza.adreader.ui.user.login.LoginBaseView;

public interface LoginSuccessView extends LoginBaseView {
    void onLoginSuccess(UserInfo user, int loginType);
    String getTrace();
}
