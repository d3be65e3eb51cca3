/*
 * Immutable holder pairing a UserInfo with a token and a newUser flag; all three fields are final
 * and set once in the constructor.
 */
package com.evveza.adreader.ui.user.login2;

import app.user.UserInfo;

public class LoginInfo {
    public final UserInfo user;
    public final boolean newUser;
    public final String token;


    public LoginInfo(boolean newUser, String token, UserInfo user) {
        this.newUser = newUser;
        this.token = token;
        this.user = user;
    }


    public UserInfo getUser() {
        return user;
    }

    public boolean getNewUser() {
        return newUser;
    }

    public String getToken() {
        return token;
    }
}
