package com.evveza.adreader.ui.user.account;

import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.adreader.util.cache.DeviceCache;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import app.store.UserInfoHolder;
import app.user.UserInfo;

/**
 * The app's own account calls on its server: the device login (which answers with the account
 * bound to this device, a guest one when nothing is bound) and the logout. Results go to a
 * {@link LoginListener} on the calling thread of the HTTP client.
 */
public final class LoginConf {

    /** Login types reported with {@link LoginListener#loginResult}. */
    public static final int LOGIN_MANUAL = 0;
    public static final int LOGIN_AUTO = 1;

    private LoginConf() {
    }

    /**
     * Told how a login asked for by a screen ended.
     */
    public interface LoginListener {

        /**
         * @param isStartLogin true when the login was started by the user, false when it ran by itself
         * @param isAutoLogin  {@link #LOGIN_AUTO} for the device login, {@link #LOGIN_MANUAL} otherwise
         */
        void loginFail(boolean isStartLogin, int isAutoLogin, int code, String message);

        void loginResult(UserInfo userInfo, int isAutoLogin);
    }

    /**
     * Runs the device login again (same request as the start-up auto login). On success the
     * account is switched to the user the server returns, then the listener hears of it.
     */
    public static void autoLogin(final LoginListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("oaid", DeviceCache.getInstance().getDeviceInfo().getOaid());
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 7, params);
        ApiEngine.postFormASyncWithTag("LoginConf", url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // 6 is answered like 0 (see the start-up auto login).
                if (response.getCode() != 0 && response.getCode() != 6) {
                    fail(listener, response.getCode(), response.getMsg());
                    return;
                }
                UserInfo user = response.getData() == null ? null
                        : AppInfoUtil.fromJson(response.getData(), UserInfo.class);
                if (user == null || TextUtils.isEmpty(user.userId)) {
                    fail(listener, response.getCode(), response.getMsg());
                    return;
                }
                AppPrefDao.switchAccount(user, 300);
                UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
                if (listener != null) {
                    listener.loginResult(user, LOGIN_AUTO);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                fail(listener, code, msg);
            }
        }, false);
    }

    /**
     * Logs the current account out on the server. On success the stored user is dropped, the
     * device login runs again for the guest account and event 106 (logout done) is posted.
     */
    public static void logout(final LoginListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppPrefDao.getUserId());
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 60, params);
        ApiEngine.postFormASyncWithTag("LoginConf", url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    fail(listener, response.getCode(), response.getMsg());
                    return;
                }
                UserInfoHolder.INSTANCE.clearUserInfo();
                EventBus.getDefault().post(new BusBooleanEvent(106, Boolean.TRUE));
                autoLogin(listener);
            }

            @Override
            public void onFailure(int code, String msg) {
                fail(listener, code, msg);
            }
        }, true);
    }

    private static void fail(LoginListener listener, int code, String msg) {
        if (listener != null) {
            listener.loginFail(false, LOGIN_AUTO, code, msg == null ? "" : msg);
        }
    }
}
