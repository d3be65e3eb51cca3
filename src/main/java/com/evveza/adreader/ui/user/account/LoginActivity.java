package com.evveza.adreader.ui.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.adreader.ui.user.login2.LoginSuccessHandler;
import com.evveza.adreader.ui.user.login2.LoginSuccessView;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;

import app.user.UserInfo;

/**
 * Phone-number login (the title-bar login screen): asks the server for a code, then logs in with
 * phone and code. Leaving it with the back arrow posts event 1001 (see YYBaseActivity).
 */
public class LoginActivity extends YYBaseActivity implements LoginSuccessView {

    /** Login type reported for a phone login. */
    static final int LOGIN_TYPE_PHONE = 1;
    static final String KEY_TRACE = "login_trace";

    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView getCodeView;
    private CheckBox agreeBox;
    private View loadingView;
    private CountDownTimer codeTimer;

    public static void start(Context context, String trace) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(KEY_TRACE, trace);
        context.startActivity(intent);
    }

    @Override
    public String getTitleName() {
        return "手机号登录";
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_login;
    }

    @Override
    public void init() {
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_code);
        getCodeView = findViewById(R.id.tv_get_code);
        agreeBox = findViewById(R.id.cb_check);
        loadingView = findViewById(R.id.pb_loading);
        findViewById(R.id.phone_clean).setOnClickListener(v -> phoneEdit.setText(""));
        getCodeView.setOnClickListener(v -> sendCode());
        findViewById(R.id.tv_ok).setOnClickListener(v -> loginByPhone());
        // The QQ / WeChat row belongs to the legacy mainland build.
        findViewById(R.id.g_qq_wx_login).setVisibility(View.GONE);
    }

    private String phone() {
        return phoneEdit.getText() == null ? "" : phoneEdit.getText().toString().trim();
    }

    private void sendCode() {
        String phone = phone();
        if (phone.length() < 6) {
            showToast("请输入正确的手机号和验证码");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        String url = ActionUrl.signUrl(this, ActionUrl.URL_PHONE_CODE, params);
        getCodeView.setEnabled(false);
        ApiEngine.postFormASyncWithTag(String.valueOf(hashCode()), url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                YYHandler.getInstance().runOnUi(() -> {
                    if (response.getCode() == 0) {
                        startCodeCountdown();
                    } else {
                        getCodeView.setEnabled(true);
                        showToast(response.getMsg());
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                YYHandler.getInstance().runOnUi(() -> {
                    getCodeView.setEnabled(true);
                    showToast(msg);
                });
            }
        }, true);
    }

    private void startCodeCountdown() {
        codeTimer = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeView.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                getCodeView.setEnabled(true);
                getCodeView.setText("获取验证码");
            }
        }.start();
    }

    private void loginByPhone() {
        String phone = phone();
        String code = codeEdit.getText() == null ? "" : codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            showToast("请输入正确的手机号和验证码");
            return;
        }
        if (agreeBox != null && !agreeBox.isChecked()) {
            showToast("请先阅读并同意用户协议");
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 64, params);
        ApiEngine.postFormASyncWithTag(String.valueOf(hashCode()), url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                UserInfo user = response.getCode() == 0 && response.getData() != null
                        ? AppInfoUtil.fromJson(response.getData(), UserInfo.class) : null;
                YYHandler.getInstance().runOnUi(() -> {
                    loadingView.setVisibility(View.GONE);
                    if (user != null) {
                        onLoginSuccess(user, LOGIN_TYPE_PHONE);
                    } else {
                        showToast(response.getMsg());
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                YYHandler.getInstance().runOnUi(() -> {
                    loadingView.setVisibility(View.GONE);
                    showToast(msg);
                });
            }
        }, true);
    }

    @Override
    public void onLoginSuccess(UserInfo user, int loginType) {
        LoginSuccessHandler.handleLoginResult(this, user, loginType);
    }

    @Override
    public String getTrace() {
        String trace = getIntent().getStringExtra(KEY_TRACE);
        return trace == null ? "" : trace;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void finishLogin() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }
}
