package com.evveza.adreader.ui.user.login;

import app.user.UserInfo;

/**
 * Outcome of one login request: success with the user the server returned, or failure with the
 * message to show (never null; user is then null).
 */
public class LoginResultBean {

    public final boolean success;
    public final String msg;
    public final UserInfo user;

    public LoginResultBean(boolean success, String msg, UserInfo user) {
        this.success = success;
        this.msg = msg == null ? "" : msg;
        this.user = user;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public UserInfo getUser() {
        return user;
    }
}
