package app.store;

import android.content.Context;
import android.text.TextUtils;

import app.user.UserInfo;

import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;
import com.google.gson.Gson;

/**
 * Holds the signed-in user for the process and keeps it, as JSON, in the key/value store so the
 * next start can load it before the network answers. Running modes 2 and 4 keep the user in
 * memory only.
 */
public class UserInfoHolder {

    public static final UserInfoHolder INSTANCE = new UserInfoHolder();

    static final String KEY_USER_INFO = "key_user_info";
    private static final Gson GSON = new Gson();

    private volatile UserInfo userInfo;

    private UserInfoHolder() {
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** Replaces the user; null clears it. */
    public void setUserInfo(UserInfo info) {
        userInfo = info;
        Context context = Util.getApp();
        if (context == null) {
            return;
        }
        if (info == null) {
            DefaultKV.getInstance(context).remove(KEY_USER_INFO);
        } else if (!isMemoryOnlyMode()) {
            DefaultKV.getInstance(context).putValue(KEY_USER_INFO, GSON.toJson(info));
        }
    }

    public void clearUserInfo() {
        setUserInfo(null);
    }

    /** The user in memory, else the stored one (then kept in memory); null when none is stored. */
    public static UserInfo loadUserInfo(Context context) {
        UserInfo current = INSTANCE.userInfo;
        if (current != null || context == null) {
            return current;
        }
        synchronized (INSTANCE) {
            if (INSTANCE.userInfo == null) {
                String json = DefaultKV.getInstance(context.getApplicationContext() != null
                        ? context.getApplicationContext() : context).getValue(KEY_USER_INFO, "");
                if (!TextUtils.isEmpty(json)) {
                    try {
                        INSTANCE.userInfo = GSON.fromJson(json, UserInfo.class);
                    } catch (Exception ignored) {
                        INSTANCE.userInfo = null;
                    }
                }
            }
            return INSTANCE.userInfo;
        }
    }

    private static boolean isMemoryOnlyMode() {
        int mode = AppConfigHolder.instance.getRunningMode();
        return mode == 2 || mode == 4;
    }
}
