/*
 * Handles the result of the splash auto-login request and always lets the splash chain continue. A
 * transport failure, an error code, empty data and a parsed user all end by completing the emitter
 * with the same transData. Only codes 0 and 6 count as accepted. On those codes the parsed user is
 * stored in UserInfoHolder, with sex filled from a stored preference when it is 0. The IP lookup
 * and registerWB calls then run whether or not a user was parsed.
 */
package com.evveza.adreader.ui.splash;

import android.text.TextUtils;

import app.store.UserInfoHolder;
import app.user.UserInfo;

import com.evveza.adreader.activity.SplashTransData;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.YYLog;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import io.reactivex.SingleEmitter;

// 自动登录回调
class AutoLoginListener implements ApiListener {
    /**
     * Each callback path calls onSuccess on it once and never onError, so the subscriber always
     * receives transData.
     */
    final SingleEmitter emitter;
    final SplashTransData transData;
    final SplashTask task;

    AutoLoginListener(SplashTask task, SingleEmitter emitter, SplashTransData transData) {
        this.task = task;
        this.emitter = emitter;
        this.transData = transData;
    }

    @Override
    public void onFailure(int code, String msg) {
        YYLog.logE("SplashTask", "autoLoginTask: 接口请求失败，code=" 
                + code + ", message=" + msg);
        emitter.onSuccess(transData);
    }

    @Override
    public void onResponse(ApiResponse response) {
        YYLog.logD("SplashTask", "autoLoginTask: 接口响应，code=" + response.getCode());
        // Codes 0 and 6 take the same user-info path, so code 6 behaves exactly like 0. Code 1,
        // for example, skips the user store and both follow-up calls.
        if (response.getCode() != 0 && response.getCode() != 6) {
            YYLog.logE("SplashTask", "autoLoginTask: 接口返回错误码，code=" + response.getCode());
            emitter.onSuccess(transData);
        } else {
            UserInfo userInfo = null;
            if (!TextUtils.isEmpty(response.getData().toString())) {
                userInfo = AppInfoUtil.fromJson(response.getData(), UserInfo.class);
                // A sex of 0 from the server is replaced by parsing the locally stored
                // sex_type_name value.
                if (null != userInfo && userInfo.sex == 0) {
                    String sexStr = AppInfoUtil.getString("sex_type_name", "");
                    userInfo.sex = userInfo.parseSex(sexStr);
                }
                // This runs even when fromJson returned null, so the holder is then set to null.
                UserInfoHolder.INSTANCE.setUserInfo(userInfo);
                YYLog.logD("SplashTask", "autoLoginTask: 登录成功，获取到用户信息，userId=" 
                        + (userInfo != null ? userInfo.userId : "null"));
            } else {
                YYLog.logD("SplashTask", "autoLoginTask: 响应数据为空");
            }
            // These two calls run for codes 0 and 6 even when no user was parsed.
            UserApi.instance().getUserIp();
            ReadApi.instance().registerWB();

            if (null != userInfo) {
                YYLog.logD("SplashTask", "autoLoginTask: 自动登录任务完成");
                emitter.onSuccess(transData);
            } else {
                YYLog.logE("SplashTask", "autoLoginTask: 用户信息为空，登录失败");
                emitter.onSuccess(transData);
            }
        }
    }
}
