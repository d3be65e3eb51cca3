package app.user;

import android.text.TextUtils;

import com.evveza.adreader.util.Gender;

/**
 * The signed-in user as the login endpoints return it (Gson reads the fields by name) and as
 * {@link app.store.UserInfoHolder} keeps it.
 */
public class UserInfo {
    public String userId = "";
    public String token = "";
    public String nickName = "";
    public String headUrl = "";
    /** 0 unknown, 1 girl, 2 boy. */
    public int sex;
    public String phone = "";
    public String googleId = "";
    public String facebookBindId = "";
    public String wechatId = "";
    public String aliId = "";
    /** 1 when the account is bound (also used as the granted-permission flag). */
    public int bindState;
    /** 2 while the account is being cancelled. */
    public int status;
    public boolean isTeen;
    public boolean night;
    /** Set while the app runs in splash (running mode 3). */
    public boolean splashMode;

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public int getStatus() {
        return status;
    }

    public String getWechatId() {
        return wechatId == null ? "" : wechatId;
    }

    public boolean isNight() {
        return night;
    }

    public boolean hasAliId() {
        return !TextUtils.isEmpty(aliId);
    }

    /** The stored name of the user's sex ("unknown", "girl", "boy"). */
    public String getSexName() {
        return Gender.fromCode(sex).getName();
    }

    /** The sex code for a stored sex name; 0 when it is not "girl" or "boy". */
    public int parseSex(String sexName) {
        return Gender.fromName(sexName).getCode();
    }
}
