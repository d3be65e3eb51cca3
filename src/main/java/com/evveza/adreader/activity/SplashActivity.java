package com.evveza.adreader.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.splash.SplashContract;
import com.evveza.adreader.ui.splash.SplashPresenterImpl;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.view.dlg.PrivacyCancelDlg;
import com.ifnovel.read.R;

import app.privacy.PrivacyDialogFragment;
import app.user.UserInfo;

/**
 * The launcher. On the first launch the user is asked to accept the user agreement and the
 * privacy policy; once accepted, the start-up requests run (auto-login, app config, ad tab
 * config) and the main screen opens.
 */
public class SplashActivity extends BaseActivity implements SplashContract.SplashView {

    private SplashContract.SplashPresenter presenter;
    private boolean mainOpened;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (hasAgreed()) {
            startTasks();
        } else {
            PrivacyCancelDlg.showPrivacyCancel(this, new PrivacyCancelDlg.PrivacyCancelListener() {
                @Override
                public void onResult(boolean isSuccess) {
                    onAgreementResult(isSuccess);
                }

                @Override
                public void onUserAgreementClick() {
                    showProtocol(ActionUrl.URL_SETTING_USER_AGREEMENT, "user_agreement");
                }

                @Override
                public void onChildPrivacyClick() {
                    showProtocol(ActionUrl.URL_SETTING_PRIVACY_POLICY, "child_privacy");
                }

                @Override
                public void onPrivacyPolicyClick() {
                    showProtocol(ActionUrl.URL_SETTING_PRIVACY_POLICY, "privacy_policy");
                }

                @Override
                public void onPrivacyDetailClick() {
                    showProtocol(ActionUrl.URL_SETTING_PRIVACY_POLICY, "privacy_detail");
                }
            });
        }
    }

    /**
     * The start-up tasks read user data only after both of these are stored as true.
     */
    private boolean hasAgreed() {
        return AppInfoUtil.readBooleanPref(this, "user_agreement", false)
                && AppInfoUtil.readBooleanPref(this, "user_privacy_next", false);
    }

    private void onAgreementResult(boolean agreed) {
        if (!agreed) {
            finish();
            return;
        }
        AppInfoUtil.putBooleanPref("user_agreement", true);
        AppInfoUtil.putBooleanPref("user_privacy_next", true);
        startTasks();
    }

    private void showProtocol(String url, String name) {
        PrivacyDialogFragment.newInstance(url, name).show(getSupportFragmentManager(), name);
    }

    private void startTasks() {
        new SplashPresenterImpl(this);
        presenter.startTasks();
    }

    @Override
    public void setPresenter(SplashContract.SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        openMain();
    }

    @Override
    public void onPullActFinished() {
    }

    private void openMain() {
        if (mainOpened || isFinishing()) {
            return;
        }
        mainOpened = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.cancel();
        }
        super.onDestroy();
    }
}
