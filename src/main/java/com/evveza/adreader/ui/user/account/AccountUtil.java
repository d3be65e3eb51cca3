package com.evveza.adreader.ui.user.account;

/**
 * Maps a login type (the code a login screen reports: 8 Google, 9 Facebook) to the bus event code
 * the account screens listen for after that kind of login (101 Google, 104 Facebook).
 */
public final class AccountUtil {

    public static final int LOGIN_TYPE_GOOGLE = 8;
    public static final int LOGIN_TYPE_FACEBOOK = 9;

    public static final int EVENT_GOOGLE_LOGIN = 101;
    public static final int EVENT_FACEBOOK_LOGIN = 104;

    private AccountUtil() {
    }

    /**
     * @return the event code for the login type, or 0 when that type has no event of its own
     */
    public static int getEventCode(int loginType) {
        switch (loginType) {
            case LOGIN_TYPE_GOOGLE:
                return EVENT_GOOGLE_LOGIN;
            case LOGIN_TYPE_FACEBOOK:
                return EVENT_FACEBOOK_LOGIN;
            default:
                return 0;
        }
    }
}
