package com.evveza.adreader.activity.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;

import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.FloatingView.FloatingView;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.store.UserInfoHolder;
import app.user.UserInfo;

import com.evveza.adreader.ui.user.account.LoginConf;

/**
 * Base of the app's activities: subscribes each screen to the event bus while it exists and
 * refreshes the stored account when coins, sign-in or VIP state changed elsewhere.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * True while the screen is in the foreground (between onResume and onPause).
     */
    public boolean isRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRunning = true;
    }

    @Override
    protected void onPause() {
        isRunning = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 1101 (sign-in or VIP changed), 1102 (account refresh asked by a web page) and 1104 (coins
     * received) reload the account from the store; screens override this for their own codes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(BusBooleanEvent event) {
        if (event.code == 1101 || event.code == 1102 || event.code == 1104) {
            UserInfoHolder.loadUserInfo(this);
        }
        // 1101 is also what a finished recharge or VIP purchase posts.
        if (event.code == 1101 && event.success) {
            rechargeSuccess();
        }
    }

    /**
     * Called after a recharge or VIP purchase succeeded (event 1101); screens that show balances
     * or pay prompts override it.
     */
    protected void rechargeSuccess() {
    }

    /**
     * A login this screen asked for ended with this user (already stored as the current account).
     */
    public void loginResult(UserInfo userInfo, int isAutoLogin) {
        if (userInfo != null && UserInfoHolder.INSTANCE.getUserInfo() != userInfo) {
            UserInfoHolder.INSTANCE.setUserInfo(userInfo);
        }
    }

    /**
     * Runs the device login again; a screen implementing LoginConf.LoginListener hears the result.
     */
    protected void retryLogin() {
        LoginConf.autoLogin(listener());
    }

    /**
     * Logs the account out on the server and falls back to the device's guest account.
     */
    protected void logout() {
        LoginConf.logout(listener());
    }

    private LoginConf.LoginListener listener() {
        if (this instanceof LoginConf.LoginListener) {
            return (LoginConf.LoginListener) this;
        }
        return new LoginConf.LoginListener() {
            @Override
            public void loginFail(boolean isStartLogin, int isAutoLogin, int code, String message) {
            }

            @Override
            public void loginResult(UserInfo userInfo, int isAutoLogin) {
                BaseActivity.this.loginResult(userInfo, isAutoLogin);
            }
        };
    }

    /**
     * The listen floating button on this screen; null here, screens that show one (the reader)
     * override it.
     */
    public FloatingView getFloatingView() {
        return null;
    }

    /** This screen, for code shared with fragments that asks for "the activity". */
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * Sets the status bar text for a page of the given colour (ARGB): dark text on a light
     * colour, light text on a dark one.
     */
    public void setStatusBarTextColor(int color) {
        try {
            boolean lightColor = ColorUtils.calculateLuminance(color) > 0.5;
            ImmersionBar.with(this).statusBarDarkFont(lightColor).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String msg) {
        ToastUtil.show(this, msg, Toast.LENGTH_SHORT);
    }
}
