/*
 * Shows which Facebook and Google accounts are bound to the current user and offers logout.
 * onCreate calls finish when no user is held, reads the cancel and bind-phone URLs from the
 * Intent, and fills the binding labels through refreshBindingState. LoginConf callbacks and
 * EventBus boolean events later refresh the same labels, with view work done on the main thread.
 * setFacebookState and setGoogleState share one rule: a non-empty id is shown in the darker
 * colour, and an empty one shows the not-bound text in the lighter grey.
 */
package com.evveza.adreader.ui.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.AppInfoUtil;
import app.store.UserInfoHolder;
import app.user.UserInfo;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 账号管理
 */
public class AccountManagerActivity extends BaseActivity implements LoginConf.LoginListener{



    /**
     * Assigned in onCreate before refreshBindingState, which writes to both.
     */
    TextView facebookStateView;
    TextView googleStateView;

    /**
     * Extra keys shared by start, which writes them, and onCreate, which reads them.
     */
    static final String KEY_ACCOUNT_CANCEL_URL = "account_cancel_url";
    static final String KEY_BIND_PHONE_URL = "bind_phone_url";

    String accountCancelUrl;
    String bindPhoneUrl;


    /**
     * Unlike refreshBindingState, this only overwrites a label when the new id is non-empty, so a
     * login result without an id keeps the earlier text; the logout entry is shown only when
     * bindState is 1.
     */
    private void updateAccountState(UserInfo user) {
        if (!TextUtils.isEmpty(user.googleId)) {
            setGoogleState(user.googleId);
        }
        if (!TextUtils.isEmpty(user.facebookBindId)) {
            setFacebookState(user.facebookBindId);
        }
        findViewById(R.id.tv_logout_account).setVisibility(
                user.bindState == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Null and empty ids both fall back to the not-bound string, and the colour choice uses the
     * same test.
     */
    private void setFacebookState(String id) {
        if (!TextUtils.isEmpty(id)) {
            facebookStateView.setTextColor(getResources().getColor(R.color.black222));
        } else {
            facebookStateView.setTextColor(getResources().getColor(R.color.black999));
        }
        facebookStateView.setText(TextUtils.isEmpty(id) ? getString(R.string.no_binding) : id);
    }

    private void setGoogleState(String id) {
        if (!TextUtils.isEmpty(id)) {
            googleStateView.setTextColor(getResources().getColor(R.color.black222));
        } else {
            googleStateView.setTextColor(getResources().getColor(R.color.black999));
        }
        googleStateView.setText(TextUtils.isEmpty(id) ? getString(R.string.no_binding) : id);
    }

    /**
     * 初始化状态栏
     */
    private void applyImmersionBar() {
        ReadSettingInfo readSettingInfo = ReadStateManager.getInstance().getReadSettings();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            findViewById(R.id.main_mask).setVisibility(View.VISIBLE);
            AppInfoUtil.setNavigationBarColor(R.color.readMenu, this);
        } else {
            findViewById(R.id.main_mask).setVisibility(View.GONE);
            AppInfoUtil.setNavigationBarColor(R.color.color_white, this);
        }

        boolean isNight = readSettingInfo != null && readSettingInfo.isNight();
        ImmersionBar.with(this)
                .statusBarDarkFont(!isNight)
                .navigationBarDarkIcon(!isNight)
                .navigationBarColor(isNight ? R.color.readMenu : R.color.color_white)
                .autoDarkModeEnable(true)
                .init();
    }

    /**
     * Rewrites both labels even when ids are empty, resetting them to not bound; a null user
     * leaves every view as it was.
     */
    private void refreshBindingState() {
        UserInfo user = UserInfoHolder.INSTANCE.getUserInfo();
        if (user == null) {
            return;
        }
        setFacebookState(user.facebookBindId);
        setGoogleState(user.googleId);
        findViewById(R.id.tv_logout_account).setVisibility(
                user.bindState == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the two URLs travel as extras; the binding data comes from UserInfoHolder instead.
     */
    public static void start(Context context, String cancelUrl, String bindPhoneUrl) {
        Intent intent = new Intent(context, AccountManagerActivity.class);
        intent.putExtra(KEY_ACCOUNT_CANCEL_URL, cancelUrl);
        intent.putExtra(KEY_BIND_PHONE_URL, bindPhoneUrl);
        context.startActivity(intent);
    }

    /**
     * Re-enables the Google entry so it can be tapped again, then shows the failure message.
     */
    private void showLoginFailure(String msg) {
        findViewById(R.id.tv_google).setEnabled(true);
        showToast(msg);
    }

    @Override
    public void loginFail(boolean isStartLogin, int isAutoLogin, int code, String message) {
        // View work is posted through runOnUi so it runs on the UI thread whatever thread delivers
        // the callback.
        YYHandler.getInstance().runOnUi(() -> this.showLoginFailure(message));
    }

    @Override
    public void loginResult(UserInfo userInfo, int isAutoLogin) {
        // The base-class loginResult runs first, then the labels are updated from the returned
        // user on the UI thread.
        super.loginResult(userInfo, isAutoLogin);
        YYHandler.getInstance().runOnUi(() -> this.updateAccountState(userInfo));
    }


    public void onClick(View v) {
        // Rapid repeated taps are dropped by the shared double-click guard.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_facebook) {
            UserInfo user = UserInfoHolder.INSTANCE.getUserInfo();
            if (!TextUtils.isEmpty(user.facebookBindId)) {
                showToast("当前账号已绑定FaceBook账号");
            }
        } else if (id == R.id.tv_google) {
            UserInfo user = UserInfoHolder.INSTANCE.getUserInfo();
            if (!TextUtils.isEmpty(user.googleId)) {
                showToast("当前账号已绑定Google账号");
            }
        }  else if (id == R.id.tv_logout_account) {
            // Logs BI code 2-4-4, then logs out and clears the stored last chapter id, in that
            // order.
            BiStoreEngine.getInstance().addBiData("2-4-4", "click", new HashMap<>());
            logout();
            LastChapterId.clear();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_account_manager);


        if (UserInfoHolder.INSTANCE.getUserInfo() == null) {
            finish();
        }

        applyImmersionBar();
        facebookStateView = findViewById(R.id.tv_facebook_state);
        googleStateView = findViewById(R.id.tv_google_state);
        accountCancelUrl = getIntent().getStringExtra(KEY_ACCOUNT_CANCEL_URL);
        bindPhoneUrl = getIntent().getStringExtra(KEY_BIND_PHONE_URL);
        refreshBindingState();
    }

    /**
     * Runs on the main thread at priority 99. Code 101 with failure re-enables the Google entry;
     * codes 100, 102 and 104 with success reload both labels; 1001 retries the login.
     */
    @Subscribe(priority = 99, threadMode = ThreadMode.MAIN)
    @Override
    public void onEventResult(BusBooleanEvent event) {
        if (event.code == 101) {
            if (!event.success) {
                findViewById(R.id.tv_google).setEnabled(true);
            }
        }else if (event.code == 1002) {
            // On 1002 a 106 success event is posted on EventBus before this screen closes.
            EventBus.getDefault().post(new BusBooleanEvent(106, Boolean.TRUE));
            finish();
        } else if ((event.code == 103) || (event.code == 101)) {
            if (event.success) {
                UserInfo user = UserInfoHolder.INSTANCE.getUserInfo();
                if (user != null && !TextUtils.isEmpty(user.phone)) {
                    setFacebookState(user.phone);
                }
            }
        } else if ((event.code == 102) || (event.code == 100) || (event.code == 104)) {
            if (event.success) {
                refreshBindingState();
            }
        } else if (event.code == 1001) {
            retryLogin();
        }
    }

    @Subscribe(priority = 80, threadMode = ThreadMode.POSTING)
    public void onBusStringEvent(BusStringEvent event) {
    }

}
