package com.evveza.adreader.activity.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.eventbus.BusBooleanEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.store.UserInfoHolder;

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
    }

    public void showToast(String msg) {
        ToastUtil.show(this, msg, 0);
    }
}
