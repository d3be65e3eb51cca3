package com.evveza.adreader.ui.teenager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.service.event.CodeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.binding.AdolescentBinding;
import app.store.UserInfoHolder;
import app.user.UserInfo;

/**
 * Teenager (youth) mode page: says what the mode does and leads to the password page that turns
 * it on (set a password) or off (enter it). The opener passes its hash code; when the password
 * page finishes the change it posts CodeEvent with this page's hash, this page closes and passes
 * the opener's hash on, so the whole chain back to the opener closes.
 */
public class TeenagerActivity extends BaseActivity {

    static final String KEY_PRE_HASH = "key_pre_hash";

    private AdolescentBinding binding;
    private int preHash;

    public static void start(Activity activity, int preHash) {
        launch(activity, preHash);
    }

    public static void launch(Context context, int preHash) {
        Intent intent = new Intent(context, TeenagerActivity.class);
        intent.putExtra(KEY_PRE_HASH, preHash);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static boolean isTeenMode() {
        UserInfo user = UserInfoHolder.INSTANCE.getUserInfo();
        return user != null && user.isTeen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AdolescentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preHash = getIntent().getIntExtra(KEY_PRE_HASH, 0);
        binding.imageBack.setOnClickListener(v -> finish());
        binding.btAdolescent.setOnClickListener(v -> TeenagerPasswordActivity.open(this,
                isTeenMode() ? TeenagerPasswordActivity.TYPE_CLOSE : TeenagerPasswordActivity.TYPE_OPEN,
                hashCode()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean teen = isTeenMode();
        binding.textAdolescent.setText(teen ? "青少年模式已开启" : "青少年模式未开启");
        binding.textContent.setText("开启后，每日阅读时长受限，晚22点至早6点需输入密码才能继续使用。");
        binding.btAdolescent.setText(teen ? "关闭青少年模式" : "开启青少年模式");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(CodeEvent event) {
        if (event.getCode() == hashCode()) {
            if (preHash != 0) {
                EventBus.getDefault().post(new CodeEvent(preHash));
            }
            finish();
        }
    }
}
