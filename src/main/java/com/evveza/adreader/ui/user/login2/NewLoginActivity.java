/*
 * Sign-in screen offering Google and Facebook buttons through a LoginPresenter, with a clickable
 * policy line and show and click analytics for both buttons. Activity results are split: request
 * code 201 is read as a Google sign-in task, shown as a toast and handed to the presenter, while
 * every result also goes to FacebookLoginHelper. onLoginSuccess switches the stored account, posts
 * bus events, opens the store page for teen accounts, refreshes the read-task config and closes
 * the screen. The status bar follows the reader's night setting on each resume.
 */
package com.evveza.adreader.ui.user.login2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.BookStorePageActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.service.analytics.StatusCodeMapper;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.ui.user.account.AccountUtil;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.mvp.YLBaseActivity;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.SpanUtils;
import com.evveza.common.util.Util;

import org.greenrobot.eventbus.EventBus;

import app.user.UserInfo;

import java.util.HashMap;

public class NewLoginActivity extends YLBaseActivity<LoginPresenter> {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, NewLoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the privacy page in WebViewActivity, choosing the traditional-script page when
     * LanguageUtil reports traditional; the View parameter only lets this serve as a click-span
     * handler.
     */
    private void openPrivacyPolicy(View view) {
        String url = "https://static.reader.example/privacy/ifNovel/ifNovel.html";
        if (LanguageUtil.isTraditional())
            url = "https://static.reader.example/privacy/ifNovel/ifNovel_tw.html";
        WebViewActivity.show(this, url,
                "secret",
                LanguageUtil.getRealStr("隐私协议"));
    }

    /**
     * Same as openPrivacyPolicy, but for the user agreement page.
     */
    private void openUserAgreement(View view) {
        String url = "https://static.reader.example/privacy/ifNovel/agree.html";
        if (LanguageUtil.isTraditional())
            url = "https://static.reader.example/privacy/ifNovel/agree_tw.html";
        WebViewActivity.show(this, url,
                "secret",
                LanguageUtil.getRealStr("用户协议"));

    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_login_new, null);
    }

    @Override
    public void initView(View view) {
        findViewById(R.id.iv_back).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View view) {
                NewLoginActivity.this.finish();
            }
        });
        findViewById(R.id.ll_login_google).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View view) {
                presenter.startGoogleSignIn();
                // Each click is logged under 80-1-1 after the presenter starts Google sign-in; the
                // show event for the same id is logged at the end of initView.
                BiStoreEngine.getInstance().addBiData("80-1-1", "click", BiStoreEngine.getInstance().buildQueryMap(0, "",
                        new HashMap<>()));
            }
        });
        findViewById(R.id.ll_login_facebook).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View view) {
                presenter.loginWithFacebook();
                BiStoreEngine.getInstance().addBiData("80-1-2", "click", BiStoreEngine.getInstance().buildQueryMap(0, "",
                        new HashMap<>()));
            }
        });

        NewLoginActivity activity = this;
        // Builds one line of text in which the two agreement phrases are black999 click spans that
        // open the matching page.
        SpanUtils.with((TextView) findViewById(R.id.tv_policy))
                .append(LanguageUtil.getRealStr("登录，表明您同意我们的"))
                .append(LanguageUtil.getRealStr(" 隐私协议 ")).setClickSpan(ResourceUtils.getColor(R.color.black999),
                true, activity::openPrivacyPolicy)
                .append("和")
                .append(LanguageUtil.getRealStr(" 用户协议 ")).setClickSpan(ResourceUtils.getColor(R.color.black999),
                true, activity::openUserAgreement)
                .create();

        // 80-1-1: 谷歌登录
        // 80-1-2: Facebook登录
        BiStoreEngine.getInstance().addBiData("80-1-1", "show", BiStoreEngine.getInstance().buildQueryMap(0, "",
                new HashMap<>()));
        BiStoreEngine.getInstance().addBiData("80-1-2", "show", BiStoreEngine.getInstance().buildQueryMap(0, "",
                new HashMap<>()));
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 201 marks a Google sign-in result; the toast is picked from the task state
        // before the presenter gets the same task.
        if (requestCode == 201) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (task.isSuccessful()) {
                ToastUtil.showToast(Util.getApp(), "登录成功", Toast.LENGTH_SHORT);
            } else {
                if (task.isCanceled())
                    ToastUtil.showToast(Util.getApp(), "取消登录", Toast.LENGTH_SHORT);
                else ToastUtil.showToast(Util.getApp(), "登录失败", Toast.LENGTH_SHORT);
            }
            presenter.handleGoogleSignInResult(task);
        }

        // Runs for every request code, including 201, so the Facebook manager sees all results.
        FacebookLoginHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume so the bars and the night mask follow a night setting changed
        // while the screen was hidden.
        applyStatusBarStyle();
    }

    private void applyStatusBarStyle() {
        ReadSettingInfo readSettingInfo = ReadStateManager.getInstance().getReadSettings();
        if (readSettingInfo != null) {
            // Night mode gives light bar icons and the readMenu navigation color; day mode gives
            // dark icons and the day login navigation color.
            ImmersionBar.with(this).statusBarDarkFont(!readSettingInfo.isNight())
                    .navigationBarDarkIcon(!readSettingInfo.isNight())
                    .navigationBarColor(readSettingInfo.isNight() ? R.color.readMenu : R.color.color_login_nav_day_color)
                    .autoDarkModeEnable(true)
                    .init();
            // The main_mask view is shown in night mode and removed from layout in day mode.
            findViewById(R.id.main_mask).setVisibility(readSettingInfo.isNight() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Called after sign-in with the user and a result code. A status of 2 skips every account
     * step, yet the screen still finishes.
     */
    public void onLoginSuccess(UserInfo user, int code) {
        hideLoading();
        if (user.getStatus() != 2) {
            HashMap<String, String> ext = new HashMap<>();
            // Code 8 reports type 1 under event 80-1-3, and every other code reports type 2.
            ext.put("type", code == 8 ? "1" : "2");
            // 80-1-3: 登录成功
            BiStoreEngine.getInstance().addBiData("80-1-3", "show", BiStoreEngine.getInstance().buildQueryMap(0, "",
                    ext));
            // The stored account is switched, with the status code mapped from code, before any
            // event is posted.
            AppPrefDao.switchAccount(user, StatusCodeMapper.mapStatusCode(code));
            // Event 1003 carries the label from genderLabel; for example sex 2 sends boy.
            EventBus.getDefault().post(new BusStringEvent(1003, genderLabel(user.sex)));

            // A positive code from AccountUtil.getEventCode adds one more boolean event, zero or
            // below adds none, and event 1001 is posted in every case here.
            int flag = AccountUtil.getEventCode(code);
            if (flag > 0)
                EventBus.getDefault().post(new BusBooleanEvent(flag, Boolean.TRUE));
            EventBus.getDefault().post(new BusBooleanEvent(1001, Boolean.TRUE));
            // Teen accounts also open BookStorePageActivity before this screen finishes.
            if (user.isTeen) {
                startActivity(new Intent(this, BookStorePageActivity.class));
            }

            fetchReadTaskConfig();
        }
        finish();
    }

    /**
     * Maps sex 1 to girl and 2 to boy; any other value, such as 0, gives unknown.
     */
    private String genderLabel(int sex) {
        if (sex == 1) return "girl";
        if (sex == 2) return "boy";
        return "unknown";
    }

    /**
     * 拉取阅读任务配置
     */
    private void fetchReadTaskConfig() {
        // Handled the same way as ReadConfigListener: on code 0 the parsed config updates
        // ReadStateManager and the stored counts, then event 1106 is posted; other codes and
        // failures are ignored.
        ReadApi.instance().getUserReadTaskConfig(new ApiListener(){
            @Override
            public void onResponse(ApiResponse response) {
                switch(response.getCode()) {
                    case 0:
                        UserReadCfg cfg = AppInfoUtil.toBeanViaJsonType(response.getData(), new TypeToken<UserReadCfg>() {
                        }.getType());
                        // An unparseable reply returns early, so no stored value changes and event
                        // 1106 is not posted.
                        if (cfg == null)
                            return;
                        ReadStateManager.getInstance().setExchangeChange(cfg.getCoinExchange());
                        if (cfg.getCoinExchange() != null && cfg.getCoinExchange().getExchangeFreeAds() != null) {
                            // Stored only when both the exchange config and its free-ads part
                            // exist.
                            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_ignore_ad_count", cfg.getCoinExchange().getExchangeFreeAds().getUserDailyExchangeCnt());
                        }
                        if (cfg.getAcct() != null) {
                            DefaultKV.getInstance(EvveZaApplication.getContext())
                                    .putValue("key_user_coin_num", cfg.getAcct().getCoins());
                        }
                        EventBus.getDefault().post(new BusStringEvent(1106, null));
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
