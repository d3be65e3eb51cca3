package com.evveza.adreader.ui.teenager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.event.CodeEvent;
import com.evveza.common.YYHandler;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import app.binding.AdolescentPasswordBinding;
import app.store.UserInfoHolder;
import app.user.UserInfo;

/**
 * The four-digit teenager-mode password page. Types: 1 set the password and turn the mode on
 * (ActionUrl 11), 2 enter it to turn the mode off (12), 4 the daily reading time is used up and
 * 5 night-time use, both unlocked with the password (13). The server checks the password.
 */
public class TeenagerPasswordActivity extends BaseActivity {

    public static final int TYPE_OPEN = 1;
    public static final int TYPE_CLOSE = 2;
    public static final int TYPE_TIME_LIMIT = 4;
    public static final int TYPE_NIGHT = 5;

    static final String KEY_TYPE = "key_type";
    static final String KEY_FROM = "key_from";
    static final int PASSWORD_LENGTH = 4;

    private AdolescentPasswordBinding binding;
    private int type;
    private int from;

    public static void start(Activity activity, int type) {
        open(activity, type, 0);
    }

    /**
     * @param from the opener's hash code (teenager page), or where the reader asked from
     */
    public static void open(Activity activity, int type, int from) {
        Intent intent = new Intent(activity, TeenagerPasswordActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_FROM, from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AdolescentPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        type = getIntent().getIntExtra(KEY_TYPE, TYPE_OPEN);
        from = getIntent().getIntExtra(KEY_FROM, 0);
        boolean locked = type == TYPE_TIME_LIMIT || type == TYPE_NIGHT;
        // A locked reader can't be left by going back: the password is the way out.
        binding.imageBack.setVisibility(locked ? View.GONE : View.VISIBLE);
        binding.imageBack.setOnClickListener(v -> finish());
        binding.llAppeal.setVisibility(type == TYPE_OPEN ? View.GONE : View.VISIBLE);
        binding.textAdolescent.setText(titleOf(type));
        binding.textContent.setText(type == TYPE_OPEN ? "请设置4位数字密码" : "请输入4位数字密码");
        binding.btAdolescent.setOnClickListener(v -> submit());
    }

    static String titleOf(int type) {
        switch (type) {
            case TYPE_CLOSE:
                return "关闭青少年模式";
            case TYPE_TIME_LIMIT:
                return "今日阅读时长已用完";
            case TYPE_NIGHT:
                return "当前为夜间休息时间";
            default:
                return "开启青少年模式";
        }
    }

    @Override
    public void onBackPressed() {
        if (type == TYPE_TIME_LIMIT || type == TYPE_NIGHT) {
            // Back leaves the app instead of returning to the locked reader.
            moveTaskToBack(true);
            return;
        }
        super.onBackPressed();
    }

    private void submit() {
        CharSequence text = binding.editPassword.getText();
        String password = text == null ? "" : text.toString().trim();
        if (password.length() != PASSWORD_LENGTH || !TextUtils.isDigitsOnly(password)) {
            showToast("请输入4位数字密码");
            return;
        }
        int action = type == TYPE_OPEN ? 11 : type == TYPE_CLOSE ? 12 : 13;
        HashMap<String, String> params = new HashMap<>();
        params.put("password", password);
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), action, params);
        binding.btAdolescent.setEnabled(false);
        ApiEngine.postFormASyncWithTag(String.valueOf(hashCode()), url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                YYHandler.getInstance().runOnUi(() -> onResult(response.getCode() == 0, response.getMsg()));
            }

            @Override
            public void onFailure(int code, String msg) {
                YYHandler.getInstance().runOnUi(() -> onResult(false, msg));
            }
        }, true);
    }

    private void onResult(boolean ok, String msg) {
        if (isFinishing()) {
            return;
        }
        binding.btAdolescent.setEnabled(true);
        if (!ok) {
            showToast(TextUtils.isEmpty(msg) ? "密码错误" : msg);
            return;
        }
        if (type == TYPE_OPEN || type == TYPE_CLOSE) {
            UserInfo user = UserInfoHolder.INSTANCE.getUserInfo();
            if (user != null) {
                user.isTeen = type == TYPE_OPEN;
                UserInfoHolder.INSTANCE.setUserInfo(user);
            }
            // Account state changed: screens reload it (see BaseActivity).
            EventBus.getDefault().post(new BusBooleanEvent(1102, Boolean.TRUE));
            if (from != 0) {
                EventBus.getDefault().post(new CodeEvent(from));
            }
        }
        finish();
    }
}
