/*
 * Screen for signing in through the chat platform, built on YLBaseActivity with event-bus
 * subscriptions. It is opened through start, which passes a trace string and a login type as
 * extras, and it closes itself when a successful code-102 event arrives.
 */
package com.evveza.adreader.ui.user.login.wechat;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.ui.mvp.YLBaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WechatLoginActivity extends YLBaseActivity implements View.OnClickListener {
    ImageView backIcon;
    ImageView closeIcon;
    TextView titleText;
    ImageView wechatIcon;
    CheckBox agreeCheckBox;
    TextView loginButtonText;

    TextView policyText;
    TextView tipText;
    TextView hintView;
    ProgressBar loadingBar;

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_wechat_login, null);
    }

    @Override
    public void initView(View view) {

    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void start(Context context, String loginTrace, int loginType) {
        // The trace string and login type travel as extras under the keys login_trace and
        // login_type, so whatever reads this intent must use those names.
        Intent intent = new Intent(context, WechatLoginActivity.class);
        intent.putExtra("login_type", loginType);
        intent.putExtra("login_trace", loginTrace);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusStringEvent(BusBooleanEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneLogin(BusBooleanEvent event) {
        // Only a successful BusBooleanEvent with code 102 closes the screen; other codes and
        // failed events are ignored.
        if (event.success && event.code == 102) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 89)
    public void onBusStringEvent(BusStringEvent busStringEvent) {
    }
}
