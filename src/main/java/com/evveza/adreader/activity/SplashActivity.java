package com.evveza.adreader.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.deeplink.AttributionData;
import com.evveza.adreader.deeplink.DeepLinkManager;
import com.evveza.adreader.deeplink.DeeplinkParser;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.splash.SplashContract;
import com.evveza.adreader.ui.splash.SplashPresenterImpl;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.ConsentManager;
import com.evveza.data.conf.DeviceSettingCache;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.reader.activity.YYAdSplashActivity;
import com.gallatec.multi.MultiData;
import com.evveza.adreader.view.dlg.PrivacyCancelDlg;
import com.ifnovel.read.R;

import app.privacy.PrivacyDialogFragment;
import app.user.UserInfo;

/**
 * The launcher. On the first launch the user is asked to accept the user agreement and the
 * privacy policy; once accepted, the consent form is asked (UMP), the start-up requests run
 * (auto-login, app config, ad tab config) and the main screen opens; on a later start the open ad
 * screen covers it until the ad closes.
 */
public class SplashActivity extends BaseActivity implements SplashContract.SplashView {

    private SplashContract.SplashPresenter presenter;
    private boolean mainOpened;
    /** Not the first start (agreement accepted before): the open ad may show. */
    private boolean openAdAllowed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (hasAgreed()) {
            openAdAllowed = true;
            startTasks();
        } else {
            PrivacyCancelDlg.showPrivacyCancel(this, new PrivacyCancelDlg.PrivacyCancelListener() {
                @Override
                public void onResult(boolean isSuccess) {
                    onAgreementResult(isSuccess);
                }

                @Override
                public void onUserAgreementClick() {
                    showProtocol(ActionUrl.URL_SETTING_USER_AGREEMENT, getString(R.string.agreement_user_terms));
                }

                @Override
                public void onChildPrivacyClick() {
                    showProtocol(ActionUrl.URL_SETTING_PRIVACY_POLICY, getString(R.string.agreement_child_privacy));
                }

                @Override
                public void onPrivacyPolicyClick() {
                    showProtocol(ActionUrl.URL_SETTING_PRIVACY_POLICY, getString(R.string.agreement_privacy_policy));
                }

                @Override
                public void onPrivacyDetailClick() {
                    showProtocol(ActionUrl.URL_SETTING_PRIVACY_POLICY, getString(R.string.agreement_privacy_detail));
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
        // first launch: the install's attribution (deferred links, referrer, clipboard) may name a book
        DeepLinkManager.getInstance().start(a -> openLinkedBook(EvveZaApplication.getContext(), a == null ? null : a.getBookId()));
        startTasks();
    }

    private void showProtocol(String url, String name) {
        PrivacyDialogFragment.newInstance(url, name).show(getSupportFragmentManager(), name);
    }

    /**
     * Asks the consent form first (UMP decides whether one is needed); the ad layer may request
     * ads only when UMP says so. The start-up requests run once the form is done.
     */
    private void startTasks() {
        new SplashPresenterImpl(this);
        ConsentManager consent = ConsentManager.getInstance(getApplicationContext());
        consent.gatherConsent(this, error -> {
            MultiData.DATA.get(DeviceSettingCache.class).setGdprCanRequestAd(consent.canRequestAds());
            consent.applySdkConsentState();
            if (presenter != null && !isFinishing()) {
                presenter.startTasks();
            }
        });
    }

    @Override
    public void setPresenter(SplashContract.SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        if (openAdAllowed && AdSdk.isAdEnabledFlag()) {
            // the open ad covers the main screen and closes itself (ad closed, none to show, or
            // timed out), uncovering it
            getApplication().registerActivityLifecycleCallbacks(new OpenAdOverMain());
        }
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
        startActivity(new Intent(this, MainActivity.class).setData(getIntent().getData()));
        openLinkedBook(this, bookIdOf(getIntent().getData()));
        finish();
    }

    /**
     * The book a VIEW link names: its bookId (evveza://bookStore/bookDetail?bookId=..), else the one
     * the attribution parser reads from its channelId or bookInfo; null when it names none.
     */
    static String bookIdOf(Uri link) {
        if (link == null || !link.isHierarchical()) {
            return null;
        }
        String bookId = link.getQueryParameter(BookDetailActivity.PARAM_BOOK_ID);
        if (TextUtils.isEmpty(bookId)) {
            AttributionData data = DeeplinkParser.parseFromUri(link);
            bookId = data == null ? null : data.getBookId();
        }
        return bookId;
    }

    /** Opens the detail of a linked book over the main screen. */
    static void openLinkedBook(Context context, String bookId) {
        if (!TextUtils.isEmpty(bookId) && TextUtils.isDigitsOnly(bookId)) {
            BookDetailActivity.start(context, Integer.parseInt(bookId), "deeplink");
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.cancel();
        }
        super.onDestroy();
    }

    /** Starts the open ad screen over the main screen once, as soon as that shows. */
    private static final class OpenAdOverMain implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            if (activity instanceof MainActivity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                activity.startActivity(new Intent(activity, YYAdSplashActivity.class));
            }
        }

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }
}
