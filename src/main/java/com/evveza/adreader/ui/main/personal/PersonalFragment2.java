/*
 * Builds and drives the "personal" tab: a user header, a VIP banner, cache size and clear, night
 * mode, simplified/traditional language, links to help, about and legal pages, a configurable
 * floating icon, and a once-per-day-limited reward dialog. On view creation it binds views and
 * listeners, then asks the presenter to load data. The presenter reports back through
 * onDataLoaded, loadError and onVipStateChanged, whose UI work is posted to the main thread. The
 * single personalData field holds the last loaded result, and every click handler reads its URLs
 * and account fields from it. Showing the tab again (onHiddenChanged, onResume) refreshes the
 * timer, cache size, ad tag and floating icon, and reloads data.
 */
package com.evveza.adreader.ui.main.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.event.JSMessageEvent;
import com.evveza.adreader.service.event.WebViewEvent;
import com.evveza.adreader.tools.FacebookReportDebugActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.bookstore.ReadTimeTaskDialog;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.ui.recharge.RechargeVipActivity;
import com.evveza.adreader.ui.user.account.AccountActivity;
import com.evveza.adreader.ui.user.account.AccountManagerActivity;
import com.evveza.adreader.ui.user.user.UserReadPrefActivity;
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.CacheUtil;
import com.evveza.adreader.util.ReadTaskTimer;
import com.evveza.adreader.util.ReaderConstants;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.util.cache.TabConfigManager;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.PersonListCellView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.banner.BannerPager;
import com.evveza.adreader.view.dlg.RewardDialog;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.eventbus.RefreshPersonalEvent;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.io.FILE;
import com.evveza.common.ui.LanguageTextView;
import com.evveza.common.ui.manager.dialog.DialogTask;
import com.evveza.common.ui.manager.dialog.IDialogManager;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.LoadingDialogUtil;
import com.evveza.common.util.Util;
import com.evveza.library.refresh.layout.YYRefreshLayout;
import com.evveza.library.refresh.layout.api.RefreshLayout;
import com.evveza.library.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evveza.sdk.AdCache;
import com.evveza.sea.ad.test.AdDebugActivity;

import app.ads.ConfigData;
import app.buy.DialogManagerHolder;
import language.LanguageSwitcher;
import app.model5.PersonalData;
import app.store.AppConfigHolder;
import app.ui.ClassifyFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalFragment2 extends YYBasePageFragment implements PersonalContract.PersonalView {
    /**
     * Static, so one value is shared by every instance and can be read without a fragment
     * reference; it stays empty until updateSource copies abandonCancelAccountUrl from a loaded
     * result.
     */
    public static String sUserSource = "";
    private View vipBgView;
    private AppCompatImageView loginPhotoIv;
    private TextView loginNameTv;
    private TextView vipOptTv;
    AppCompatTextView adVipTagTv;
    private AppCompatTextView vipTagTv;
    private AppCompatTextView vipDetailTv;
    private AppCompatTextView clearCacheTv;
    private AppCompatTextView cacheSizeTv;
    private TextView genderTv;

    private AppCompatImageView nightModeSwitch;

    private YYRefreshLayout refreshLayout = null;
    long lastRefreshTime = 0;

    private PersonalContract.PersonalPresenter presenter;
    /**
     * Last result delivered by the presenter, null until the first onDataLoaded; each handler that
     * reads it checks it and the nested fields it needs, and does nothing when any of them is
     * missing.
     */
    private PersonalData personalData;

    private boolean needReload = false;

    private ViewGroup floatingIconGroup;
    private YYImageView floatingIcon;
    /**
     * Guards showFloatingIcon so the floating image is requested at most once per fragment
     * instance, however often the tab is shown.
     */
    private boolean floatingIconLoaded = false;
    /**
     * Set when the user taps the close button; onResume passes true to refreshFloatingIcon so a
     * closed icon stays hidden, while re-showing the tab passes false and brings it back.
     */
    private boolean floatingClosed = false;

    private TextView gotoLoginTv;

    /**
     * Arguments are an empty Bundle; no state is passed in, and everything is loaded after the
     * view exists.
     */
    public static PersonalFragment2 newInstance() {
        Bundle args = new Bundle();

        PersonalFragment2 fragment = new PersonalFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResId() {
        return R.layout.module_fragment_main_personal2;
    }
    /**
     * Queued with the activity's dialog manager by checkTeenDialog; when the manager runs it, the
     * reward dialog is shown and the per-day counter is updated the same way as the direct path in
     * checkTeenDialog, so both paths count shows identically.
     */
    DialogTask vipDialogTask = new DialogTask() {
        @Override
        public void onLevelSuccess() {
            new RewardDialog().show(getChildFragmentManager(), RewardDialog.class.getName());
            // Day keys use the yyyyMMdd string: if the stored day is today the count goes up by
            // one (2 becomes 3), otherwise the day is replaced with today and the count restarts
            // at 1.
            int teenNum = AppPrefDao.getAppTeenNum();
            String teenDay = AppPrefDao.getAppTeenDay();
            String today = Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd");
            if (today.equals(teenDay)) {
                AppPrefDao.setAppTeenNum(teenNum + 1);
            } else {
                AppPrefDao.setAppTeenDay(today);
                AppPrefDao.setAppTeenNum(1);
            }
        }

        @Override
        public int getLevel() {
            return 128;
        }
    };

    @Override
    protected void onLazyLoad() {
    }

    /**
     * Binds views first, then listeners, and only after that triggers the first load, banner
     * request and reward-dialog check, because the callbacks write into the views bound here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter field is assigned only in setPresenter, and the loadData calls below and
        // in the refresh listener expect it to be set by this point.
        new PersonalPresenterImpl(this);

        // Returning here leaves every view field null, so the later callbacks that touch views
        // rely on the activity having been present at creation.
        if (getActivity() == null) {
            return;
        }

        // Must precede bindClickListeners and updateVipState, which use clearCacheTv, vipTagTv and
        // vipDetailTv fetched here.
        bindViews();
        adVipTagTv = mRootView.findViewById(R.id.tv_vip_tag_ad);
        refreshLayout = (YYRefreshLayout) mRootView.findViewById(R.id.personal_scrollview_refreshLayout);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(getActivity()));
        // Only pull-to-refresh is used; load-more stays empty and auto load-more is switched off.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the page data and separately asks the user API for VIP info; the spinner
                // is stopped by finishRefresh in onUserDataLoaded, or by finishRefresh(false) in
                // onLoadError.
                presenter.loadData();
                UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
            }
        });

        loginPhotoIv = mRootView.findViewById(R.id.person_login_u_photo);
        loginNameTv = mRootView.findViewById(R.id.person_login_u_name);

        //会员背景浮层
        vipBgView = mRootView.findViewById(R.id.vip_bg_v);

        vipOptTv = mRootView.findViewById(R.id.vip_opt_tv);

        mRootView.findViewById(R.id.person_user_info).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                // While the stored lock flag is set, taps on the user header are ignored.
                if (!AppPrefDao.isUserInfoLocked()) {
                    onInfoClick();
                }
            }
        });
        //我的账号
        mRootView.findViewById(R.id.person_user_my_account).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                openAccountPage();
            }
        });

        //曝光事件
        BiStoreEngine.getInstance().addBiData("2-1-24", "show", new HashMap<>());

        // 日间夜间模式
        nightModeSwitch = mRootView.findViewById(R.id.person_cell_open_close);
        if (isNightMode()){
            nightModeSwitch.setImageResource(R.drawable.vector_switch_sel);
        }
        // Sets the switch image from the saved reading settings; onHiddenChanged repeats this
        // because the setting can change on other screens.
        updateNightSwitch(isNightMode());
        nightModeSwitch.setOnClickListener(PersonalFragment2.this::onNightModeSwitchClick);

        mRootView.findViewById(R.id.night_mode_tv).setOnClickListener(this::onNightModeClick);

        // 反馈
        PersonListCellView cellFeedBack = mRootView.findViewById(R.id.person_cell_feed_back);
        cellFeedBack.setDrawableStart(R.drawable.fy_vector_feedback);
        cellFeedBack.setTitleText("帮助与反馈", "");
        cellFeedBack.setOnClickListener(this::onFeedbackClick);



        // 关于我们
        PersonListCellView cellAbout = mRootView.findViewById(R.id.person_cell_about);
        cellAbout.setDrawableStart(R.drawable.fy_vector_about_us);
        cellAbout.setTitleText("关于我们", "");
        cellAbout.setDotVisibility(View.GONE);
        // The About dot shows whenever the configured dot value differs from the value stored at
        // the last About click; onAboutClick stores the current value, so the dot stays hidden
        // until the configuration changes it.
        if (!AppConfigCache.getInstance().getHyperLinkDot().equals(AppPrefDao.getAboutVersion())) {
            cellAbout.setDotVisibility(View.VISIBLE);
        }

        cellAbout.setOnClickListener(v -> onAboutClick(cellAbout, v));

        // 隐私协议
        PersonListCellView cellPrivacy = mRootView.findViewById(R.id.person_cell_privacy);
        cellPrivacy.setDrawableStart(R.drawable.fy_vector_privacy);
        cellPrivacy.setTitleText("隐私协议", "");
        cellPrivacy.setDotVisibility(View.GONE);

        cellPrivacy.setOnClickListener(this::onPrivacyClick);

        // 用户协议
        PersonListCellView cellAgreement = mRootView.findViewById(R.id.person_cell_agreement);
        cellAgreement.setDrawableStart(R.drawable.fy_vector_agreement);
        cellAgreement.setTitleText("用户协议", "");
        cellAgreement.setDotVisibility(View.GONE);

        cellAgreement.setOnClickListener(this::onAgreementClick);

        // 默认语言
        ImageView readDefaultLanguageClose = mRootView.findViewById(R.id.read_default_language_close);
        // The language switch image starts as selected only when traditional text is active;
        // onLanguageSwitchClick updates it afterwards.
        if (LanguageUtil.isTraditional()) {
            readDefaultLanguageClose.setImageResource(R.drawable.fy_vector_switch_sel);
        }
        mRootView.findViewById(R.id.read_default_language).
                setOnClickListener(v -> onLanguageSwitchClick(readDefaultLanguageClose,v));
        mRootView.findViewById(R.id.read_preference_tv).setOnClickListener(v -> onReadPreferenceClick(v));

        //性别
        genderTv = (TextView) mRootView.findViewById(R.id.person_user_pref_tv_right);

        // 浮窗icon
        floatingIconGroup = mRootView.findViewById(R.id.personal_floating_icon_group);
        floatingIcon = mRootView.findViewById(R.id.personal_floating_icon);
        // Without a floating config no image is requested here, and refreshFloatingIcon also
        // refuses to show the group.
        if (TabConfigManager.getInstance().tabConfig != null
                && TabConfigManager.getInstance().tabConfig.floatingConfig != null) {
            ImageLoader.loadImage(getActivity(), TabConfigManager.getInstance().tabConfig.floatingConfig.imageUrl, floatingIcon);
        }
        // One empty parameter map is shared by the icon and its close button for their tracking
        // setup.
        HashMap<String, String> map = new HashMap<>();
        floatingIcon.setTrackParams("30-7-1", 4, "", map);
        floatingIcon.setOnClickListener(v -> onFloatingIconClick(v));

        YYImageView floatingClose = mRootView.findViewById(R.id.personal_floating_close);
        floatingClose.setTrackParams("30-7-2", 4, "", map);
        floatingClose.setOnClickListener(v -> onFloatingCloseClick(floatingClose, v));

        //弹窗
        DialogManagerHolder.getInstance().push(this);
        // The first load and banner request run on view creation; onHiddenChanged issues the same
        // two calls whenever the tab becomes visible again.
        presenter.loadData();
        presenter.requestBanner();

        bindClickListeners();

        // Runs on every view creation; the per-day counter in preferences is what limits how often
        // the reward dialog appears.
        checkTeenDialog();
    }


    /**
     * Rejects rapid repeat taps and requires an activity before opening the help page in a
     * full-screen web view.
     */
    private void onFeedbackClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        // If the loaded data has an empty help URL, the one from the cached app basic info is
        // written into personalData, so this tap and later ones open a page instead of doing
        // nothing.
        AppBasicInfo appBasicInfo = AppConfigCache.getInstance().getAppBasicInfo();

        // 未获取到地址，避免无反应
        if (personalData != null && personalData.urls != null && TextUtils.isEmpty(personalData.urls.helpUrl)
                && appBasicInfo != null) {
            if (appBasicInfo.urLs != null) {
                personalData.urls.helpUrl = appBasicInfo.urLs.helpUrl;
            }
        }

        // Opens the page and logs the click only when a help URL is known after the fallback; with
        // no URL the tap has no effect.
        if (personalData != null && personalData.urls != null && !TextUtils.isEmpty(personalData.urls.helpUrl)) {
            BiStoreEngine.getInstance().addBiData("2-1-8", "click", new HashMap<>());
            AppInfoUtil.openFullScreenWebView(getActivity(), personalData.urls.helpUrl,
                    "帮助与反馈", "noRefresh", "", "2-1-8");
        }
    }

    /**
     * Opens the About page only when the loaded data has an about URL, and clears its red dot at
     * the same time.
     */
    private void onAboutClick(PersonListCellView cellAbout, View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        if (personalData != null && personalData.urls != null && !TextUtils.isEmpty(personalData.urls.aboutUrl)) {
            cellAbout.setDotVisibility(View.GONE);
            // Saves the current dot value only when it is non-empty and differs from the stored
            // one, which is the same comparison onViewCreated uses to decide whether to show the
            // dot.
            if (!TextUtils.isEmpty(AppConfigCache.getInstance().getHyperLinkDot())) {
                if (!AppConfigCache.getInstance().getHyperLinkDot().equals(AppPrefDao.getAboutVersion())) {
                    AppPrefDao.setAboutVersion(AppConfigCache.getInstance().getHyperLinkDot());
                }
            }
            BiStoreEngine.getInstance().addBiData("2-1-10", "click", new HashMap<>());
            AppInfoUtil.openFullScreenWebViewCtx(getActivity(), personalData.urls.aboutUrl,
                    "关于我们", "", "2-1-10");
        }
    }

    private void onPrivacyClick(View v) {
        if (getActivity() == null) {
            return;
        }

        // The page variant is chosen from the active language: the default path normally, the _tw
        // path when traditional text is active; the title goes through getRealStr so it matches
        // that language.
        String openUrl = "https://static.example/privacy/app/privacy.html";
        if (LanguageUtil.isTraditional()) {
            openUrl = "https://static.example/privacy/app/privacy_tw.html";
        }

        WebViewActivity.show(getActivity(), openUrl, "secret", LanguageUtil.getRealStr("隐私协议"));
    }

    private void onAgreementClick(View v) {
        if (getActivity() == null) {
            return;
        }

        String openUrl = "https://static.example/privacy/app/agree.html";
        if (LanguageUtil.isTraditional()) {
            openUrl = "https://static.example/privacy/app/agree_tw.html";
        }

        WebViewActivity.show(getActivity(), openUrl, "secret", LanguageUtil.getRealStr("用户协议"));
    }

    private boolean onFacebookDebugLongClick(View view) {
        FacebookReportDebugActivity.start(getActivity());
        return true;
    }

    private boolean onDebugLongClick(View view) {
        AdDebugActivity.start(getContext());
        return true;
    }

    private void onUserInfoViewClick(View view) {
        onInfoClick();
    }

    /**
     * Starts the shared read-task timer with 50L; it is called from both onResume and
     * onHiddenChanged(false), so start is reached every time the tab becomes visible.
     */
    private void startTaskTimer() {
        if (getActivity() == null) {
            return;
        }
        ReadTaskTimer.getInstance().start(getActivity(), 50L);
    }

    /**
     * Sizing the cache touches storage, so it runs as a high-priority background task and only the
     * label update is posted back to the UI thread.
     */
    private void loadCacheSize() {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                long cacheSize = CacheUtil.getCacheSize(EvveZaApplication.getContext());
                YYHandler.getInstance().runOnUi(() -> showCacheSize(cacheSize));
            }

            private void showCacheSize(long cacheSize) {
                // A positive size is shown formatted and enables the clear button; zero or less
                // shows the "cleared" text and disables it, so an empty cache cannot be cleared
                // again.
                if (cacheSize > 0) {
                    cacheSizeTv.setText(FILE.FormatFileSize(cacheSize));
                    clearCacheTv.setEnabled(true);
                } else {
                    cacheSizeTv.setText("已清理");
                    clearCacheTv.setEnabled(false);
                }
            }
        });
    }


    // 打开我的信息(个人设置)
    private void onInfoClick() {
        if (getActivity() == null) {
            return;
        }
        // A non-empty loginUrl is required before anything happens; the handler itself only logs
        // the click and posts a BusStringEvent with code 10, and any subscriber to that event does
        // the actual navigation.
        if (personalData == null || personalData.urls == null || TextUtils.isEmpty(personalData.urls.loginUrl)) {
            return;
        }

        BiStoreEngine.getInstance().addBiData("2-1-19", "click", new HashMap<>());
        EventBus.getDefault().post(new BusStringEvent(10, "2-1-19"));
    }

    /**
     * 打开会员信息页
     */
    private void openAccountPage() {
        // Needs the full user → account chain and the URL block, because the account page receives
        // balance, coin count and several URLs at once; if any link is null the tap is ignored.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (personalData == null || personalData.userConfig == null
                || personalData.userConfig.user == null
                || personalData.userConfig.user.account == null
                || personalData.urls == null) {
            return;
        }
        // With no ads block the VIP end time is passed as an empty string and the VIP status as 0.
        String readVipEndTime = "";
        if (personalData.ads != null) {
            readVipEndTime = personalData.ads.readVipEndTime;
        }
        BiStoreEngine.getInstance().addBiData("2-1-4", "click", new HashMap<>());
        // Balance and coin count are turned into strings by appending "" before they are handed to
        // the account page.
        AccountActivity.start(getContext(),
                personalData.userConfig.user.account.balance + "",
                personalData.userConfig.user.account.coinNum + "",
                readVipEndTime,
                personalData.urls.accountDetailUrl,
                personalData.urls.coinsUrl, personalData.urls.withdrewOrdersUrl,
                personalData.urls.vipUrl, personalData.ads != null ? personalData.ads.readVipStatus : 0);
    }

    /**
     * 开通会员页
     */
    private void openRechargeVip() {
        // The recharge page is opened with two empty strings, and only when the fragment still has
        // an activity.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getActivity() != null) {
            RechargeVipActivity.start(getActivity(), "", "");
        }
    }

    /**
     * Called at the end of onViewCreated, after bindViews has filled clearCacheTv, which is
     * dereferenced here.
     */
    private void bindClickListeners() {
        vipBgView.setOnClickListener(this::onVipClick);
        clearCacheTv.setOnClickListener(this::onClearCacheClick);
        mRootView.findViewById(R.id.account_manager_tv).setOnClickListener(this::onAccountManagerClick);
    }

    private void onVipClick(View v) {
        openRechargeVip();
    }

    private void onClearCacheClick(View v) {
        showClearDataDialog();
        BiStoreEngine.getInstance().addBiData("2-9-1", "click", new HashMap<>());
    }

    private void onAccountManagerClick(View v) {
        onAccountManagerOpen();
    }

    /**
     * 更新会员状态
     */
    @SuppressLint("SetTextI18n")
    private void updateVipState() {
        // Only readVipStatus == 2 counts as VIP; a missing ads block counts as not VIP.
        boolean isVip = personalData.ads != null && personalData.ads.readVipStatus == 2;
        // When a my-page config exists and reports the page as not normal for this VIP state, the
        // whole VIP panel is hidden and no text is updated.
        if (AppConfigCache.getInstance().getMyPageConfig() != null
                && !AppConfigCache.getInstance().getMyPageConfig().isNormalMyPageVip(isVip)){
            //彩蛋模式隐藏根据权限状态
            vipBgView.setVisibility(View.GONE);
        } else {
            vipBgView.setVisibility(View.VISIBLE);
            if (isVip) {
                // For a VIP the expiry text is the part of readVipEndTime before the first space,
                // followed by the expiry suffix; it goes into the tag view when the search bar is
                // hidden and into the detail view otherwise.
                if (ClassifyFactory.isSearchBarHidden()) {
                    vipTagTv.setText(personalData.ads.readVipEndTime.split(" ")[0] + " 会员到期");
                } else {
                    vipDetailTv.setText(personalData.ads.readVipEndTime.split(" ")[0] + " 会员到期");
                }
                vipOptTv.setText(R.string.vip_renew);
            } else {
                vipTagTv.setText(R.string.personal_vip_text);
                vipDetailTv.setText("");
                vipOptTv.setText(R.string.vip_open);
            }
        }
    }

    private void bindViews() {
        gotoLoginTv = mRootView.findViewById(R.id.person_goto_login_tv);
        vipTagTv = mRootView.findViewById(R.id.vip_tag_iv);
        vipDetailTv = mRootView.findViewById(R.id.vip_detail_tv);
        clearCacheTv = mRootView.findViewById(R.id.clear_cache_tv);
        cacheSizeTv = mRootView.findViewById(R.id.cache_size_tv);
    }

    /**
     * May be called off the main thread, so the UI part is posted; with no activity the error is
     * dropped.
     */
    @Override
    public void loadError(int errCode, String msg) {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> onLoadError(msg));
    }

    /**
     * The refresh spinner always stops with a failure flag, but a toast appears only when nothing
     * has loaded yet; once data exists, a failed reload keeps the old content and shows nothing.
     * An empty message falls back to a fixed "failed to get config" text.
     */
    private void onLoadError(String msg) {
        refreshLayout.finishRefresh(false);
        if (personalData == null) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(getActivity(), msg, Toast.LENGTH_SHORT);
            } else {
                ToastUtil.show(getActivity(), "获取配置失败，请稍后重试", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onVipStateChanged(boolean isVip) {
        // Runs only after views are bound and data with an ads block exists. VIP state is
        // recomputed from personalData.ads.readVipStatus, so the isVip argument does not decide
        // the outcome.
        if (vipDetailTv != null && personalData != null && personalData.ads != null) {
            boolean isNeedShowMore = personalData.ads.readVipStatus == 2;
            if (AppConfigCache.getInstance().getMyPageConfig() != null
                    && !AppConfigCache.getInstance().getMyPageConfig().isNormalMyPageVip(isNeedShowMore)){
                //彩蛋模式隐藏根据权限状态
                vipBgView.setVisibility(View.GONE);
            } else {
                vipBgView.setVisibility(View.VISIBLE);
                String vipRenewCnt = "";
                // The expiry text is built only when the end time contains a space, such as "A B",
                // which gives "A" plus the suffix; otherwise an empty string is written, which
                // also clears the label for a VIP.
                if (personalData != null && personalData.ads != null &&
                        personalData.ads.readVipEndTime != null &&
                        personalData.ads.readVipEndTime.contains(" ")) {
                    vipRenewCnt = personalData.ads.readVipEndTime.split(" ")[0] + " 会员到期";
                }
                if (ClassifyFactory.isSearchBarHidden()) {
                    vipTagTv.setText(isNeedShowMore ? vipRenewCnt : "");
                } else {
                    vipDetailTv.setText(isNeedShowMore ? vipRenewCnt : "");
                }
            }
        }
    }

    /**
     * The data is stored before the activity check, so a result that arrives while detached is
     * still kept and used by later click handlers.
     */
    @Override
    public void onDataLoaded(PersonalData personalData) {
        this.personalData = personalData;
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(this::onUserDataLoaded);
    }

    private void onUserDataLoaded() {
        // Checked again because the posted runnable may run after the fragment has been detached.
        if (getActivity() == null || !isAttached) {
            return;
        }
        refreshLayout.finishRefresh();
        // 更新个人资料面板
        updateUserInfo();
        // Besides the header and VIP panel, a successful load updates the shared sUserSource and
        // logs a show event if the fragment is resumed.
        updateSource();
        reportShowEvent();
    }


    private void switchToTraditionalUi(ImageView readDefaultLanguageClose) {
        YYHandler.getInstance().runOnUi(() -> finishLanguageSwitch(readDefaultLanguageClose));
    }

    /**
     * Toggles the app language first, then reads the new state to decide which way it went.
     */
    private void onLanguageSwitchClick(ImageView readDefaultLanguageClose, View v) {
        if (getContext() == null) {
            return;
        }
        LanguageUtil.toggleLanguage(getContext());
        // Switching to traditional text may need data loaded first; the loading dialog appears
        // only when that data is not loaded yet, and finishLanguageSwitch hides it in the load
        // callback.
        if (LanguageUtil.isTraditional()) {
            if (!LanguageSwitcher.isLoaded()) {
                LoadingDialogUtil.showLoading(getActivity(), "切换中...");
            }
            LanguageSwitcher.load(() -> switchToTraditionalUi(readDefaultLanguageClose));
        } else {
            // Switching back to simplified needs no loading, so the icon and every text view in
            // the window are refreshed right away.
            readDefaultLanguageClose.setImageResource(R.drawable.fy_vector_switch_nor);
            refreshLanguageViews((ViewGroup) getActivity().getWindow().getDecorView());
        }
    }


    private void onReadPreferenceClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // A non-empty sexUrl is required even though the preference screen is opened with the
        // stored gender name rather than that URL.
        if (personalData == null || personalData.urls == null || TextUtils.isEmpty(personalData.urls.sexUrl)) {
            return;
        }
        BiStoreEngine.getInstance().addBiData("2-1-15", "click", new HashMap<>());

        String genderName = AppPrefDao.getGenderName();
        UserReadPrefActivity.launch(getActivity(), genderName);
    }

    /**
     * Reads the floating config again at tap time because TabConfigManager may have replaced or
     * cleared it since the icon was shown.
     */
    private void onFloatingIconClick(View v) {
        if (getActivity() == null || TabConfigManager.getInstance().tabConfig == null
                || TabConfigManager.getInstance().tabConfig.floatingConfig == null) {
            return;
        }

        String url = floatingIcon.getClickTrackUrl();
        ConfigData.ConfigItem floatingConfig = TabConfigManager.getInstance().tabConfig.floatingConfig;
        // jumpType 1 opens the read-time task dialog inside this fragment and skips the URL jump;
        // any other type opens jumpUrl with the icon's click-tracking URL.
        if (floatingConfig.jumpType == 1){
            ReadTimeTaskDialog taskDialog = ReadTimeTaskDialog.newInstance("https://h5.example/taskScroll");
            taskDialog.show(getChildFragmentManager(), "ReadTimeTaskSheetFragment");
            return;
        }
        AppInfoUtil.openUrl(getActivity(), floatingConfig.jumpUrl, "", url);
    }

    private void onFloatingCloseClick(YYImageView floatingClose, View v) {
        // Hides the group for the current visit; floatingClosed keeps it hidden across onResume,
        // but onHiddenChanged(false) shows it again.
        floatingClosed = true;
        floatingClose.getClickTrackUrl();
        floatingIconGroup.setVisibility(View.GONE);
    }

    private void onNightModeSwitchClick(View v) {
        toggleNightMode();
    }

    private void onNightModeClick(View v) {
        toggleNightMode();
    }


    private void onAccountManagerOpen(){
        if (getActivity() == null) {
            return;
        }

        if (personalData == null || personalData.urls == null) {
            return;
        }
        BiStoreEngine.getInstance().addBiData("2-1-17", "click", new HashMap<>());
        AccountManagerActivity.start(getActivity(), personalData.urls.cancelAccountUrl,
                personalData.urls.accountManageUrl);
    }

    /**
     * Runs on the UI thread after the traditional-text data has loaded: marks the switch, hides
     * the loading dialog, then rewrites every text in the activity's window.
     */
    private void finishLanguageSwitch(ImageView readDefaultLanguageClose) {
        readDefaultLanguageClose.setImageResource(R.drawable.fy_vector_switch_sel);
        LoadingDialogUtil.hideLoading(getActivity());
        refreshLanguageViews((ViewGroup) getActivity().getWindow().getDecorView());
    }

    /**
     * reportShow runs every time the icon is shown, while the image request runs only the first
     * time, guarded by floatingIconLoaded.
     */
    private void showFloatingIcon() {
        floatingIcon.reportShow();
        floatingIconGroup.setVisibility(View.VISIBLE);
        if (!floatingIconLoaded) {
            ImageLoader.loadImageDefault(getActivity(), TabConfigManager.getInstance().tabConfig.floatingConfig.imageUrl, floatingIcon);
            floatingIconLoaded = true;
        }
    }

    @Override
    public void setPresenter(PersonalContract.PersonalPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Becoming visible repeats the whole refresh set (switch image, data, banner, status bar,
     * timer, floating icon, cache size, ad tag). Becoming hidden drops a pending reward task from
     * the dialog queue and frees the language data when traditional text is not in use.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateNightSwitch(isNightMode());
            presenter.loadData();
            presenter.requestBanner();
            setStatusBarMode();
            startTaskTimer();
            refreshFloatingIcon(false);
            loadCacheSize();
            updateAdTag();
        } else {
            if (getActivity() instanceof IDialogManager) {
                ((IDialogManager) getActivity()).removeDialog(vipDialogTask);
            }

            if (!LanguageUtil.isTraditional()) {
                LanguageSwitcher.release();
            }
        }
    }

    /**
     * Light status bar mode is applied only while this tab is visible, so a hidden instance does
     * not override another tab's status bar.
     */
    private void setStatusBarMode() {
        if (getActivity() == null) {
            return;
        }
        if (!isHidden()) {
            Util.App.setStatusBarLightMode(getActivity(), true);
        }
    }

    /**
     * Exceptions from setting the image are caught and printed, so a switch update never ends the
     * calling lifecycle method.
     */
    private void updateNightSwitch(boolean isNight) {
        try {
            nightModeSwitch.setImageResource(isNight ? R.drawable.fy_vector_switch_sel : R.drawable.fy_vector_switch_nor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the whole view tree depth-first and re-applies each text in the current language;
     * onLanguageSwitchClick and finishLanguageSwitch pass the window's decor view.
     */
    private void refreshLanguageViews(ViewGroup view) {
        int childCount = view.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = view.getChildAt(i);
            // LanguageTextView is tested before plain TextView, so such views only get their
            // current text re-set and never pass through the explicit simplified/traditional
            // conversion below.
            if (childAt instanceof LanguageTextView) {
                LanguageTextView refreshTv = (LanguageTextView) childAt;
                refreshTv.setText(refreshTv.getText());
            } else if (childAt instanceof TextView) {
                TextView languageTv = (TextView) childAt;
                String text = languageTv.getText().toString();
                if (LanguageUtil.isTraditional()) {
                    languageTv.setText(LanguageUtil.getTraditionalStr(text));
                } else {
                    languageTv.setText(LanguageUtil.getCNStr(text));
                }
            } else if (childAt instanceof com.evveza.common.ui.YYImageView){
                com.evveza.common.ui.YYImageView languageIv = (com.evveza.common.ui.YYImageView) childAt;
                int imageResId = languageIv.getImageResId();
                // -1 means the view has no stored resource id; any other id is set again so the
                // image and background are reloaded for the current language.
                if (imageResId != -1) {
                    languageIv.setImageResource(imageResId);
                }
                int backgroundId = languageIv.getBackgroundId();
                if (backgroundId != -1) {
                    languageIv.setBackgroundResource(backgroundId);
                }
            } else if (childAt instanceof ViewGroup) {
                // Only ViewGroups that none of the earlier cases matched are descended into.
                refreshLanguageViews((ViewGroup) childAt);
            }
        }
    }

    /**
     * Returns false when detached or when no reading settings exist yet; otherwise it reflects the
     * saved night flag that the reader also uses.
     */
    public boolean isNightMode() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        ReadSettingInfo readSetting = ReadStateManager.getInstance().getReadSettings();
        return readSetting != null && readSetting.isNight();
    }

    /**
     * Flips and saves the shared reading settings, then updates this switch, logs the event,
     * re-themes the main activity's floating view, and tells web pages through a JS message event.
     */
    public void toggleNightMode() {
        if (getContext() == null || ClickUtil.isFastDoubleClick()) {
            return;
        }
        ReadSettingInfo readSetting = ReadStateManager.getInstance().getReadSettings();
        // With no saved settings a default set is built first (version from the app, fixed font,
        // line spacing and page-mode values, night off), so the first toggle turns night mode on.
        if (readSetting == null) {
            readSetting = new ReadSettingInfo();
            readSetting.setVersion(AppInfoUtil.getVersionCode(getContext()));
            readSetting.setFontSize(24);
            readSetting.setLineSpace(40);
            readSetting.setNight(false);
            readSetting.setFlipPageMode(1);
            readSetting.setCloseScreenTime(1);
            // Brightness starts from the system brightness and is marked as system brightness; if
            // the setting cannot be read, both are left at their defaults.
            try {
                int brightness = Settings.System.getInt(getContext().getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS);
                readSetting.setBrightness(brightness);
                readSetting.setSystemBrightness(true);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The flipped value is saved before anything reads it, so each later read of
        // readSetting.isNight() in this method returns the new state.
        readSetting.setNight(!readSetting.isNight());
        readSetting.save();

        //进行中夜模式UI刷新
        updateNightSwitch(readSetting.isNight());

        // The logged event id depends on the direction: one id when night mode was just turned on,
        // another when it was turned off.
        String index = readSetting.isNight() ? "2-1-7" : "2-1-20";
        BiStoreEngine.getInstance().addBiData(index, "click", new HashMap<>());

        if (getActivity() != null && getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity.getFloatingView() != null) {
                mainActivity.getFloatingView().setFloatViewTheme(readSetting.isNight() ? 6 : 2);
            }
        }

        EventBus.getDefault().post(new JSMessageEvent(JSMessageEvent.JSEvent.UPDATE_NIGHT_MODE));
    }

    /**
     * Shows the icon only while the tab is visible and a floating config exists. With
     * checkFloatingClosed true and floatingClosed true nothing happens; with false the user's
     * earlier close is ignored and the icon appears again.
     */
    private void refreshFloatingIcon(boolean checkFloatingClosed) {
        if (!isHidden() && TabConfigManager.getInstance().tabConfig != null
                && TabConfigManager.getInstance().tabConfig.floatingConfig != null && getActivity() != null) {
            if (!checkFloatingClosed || !floatingClosed) {
                getActivity().runOnUiThread(() -> {
                    showFloatingIcon();
                });
            }
        }
    }

    /**
     * Delivered on the main thread; the presenter check covers events that arrive after onDetach
     * has cleared it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshPersonalEvent event) {
        if (presenter != null) {
            presenter.loadData();
        }
    }

    /**
     * refreshFloatingIcon runs on every resume, but the visible-only refresh steps below are
     * skipped while the tab is hidden behind another tab.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshFloatingIcon(true);

        if (!isHidden()) {
            setStatusBarMode();
            startTaskTimer();
            loadCacheSize();
            // The flag is cleared before loading, so one request produces exactly one reload.
            if (needReload) {
                needReload = false;
                presenter.loadData();
            }
            updateAdTag();
        }

        if (TextUtils.isEmpty(AppConfigCache.getInstance().getHyperLinkDot())
                || AppConfigCache.getInstance().getHyperLinkDot().equals(AppPrefDao.getAboutVersion())) {
            ReaderConstants.JS_RED_DOT_FLAG.equals(AppPrefDao.getCacheTag());
        }

        // Maps the stored preference to a label: "girl" gives the female label, "boy" the male
        // label, and any other value, including null, gives "not set".
        String sexPreference = AppPrefDao.getGenderName();
        if ("girl".equals(sexPreference)) {
            genderTv.setText("女");
        } else if ("boy".equals(sexPreference)) {
            genderTv.setText("男");
        } else {
            genderTv.setText("未设置");
        }
    }

    /**
     * The show event is logged only while resumed, so data that loads while the fragment is paused
     * is not counted as seen.
     */
    private void reportShowEvent() {
        if (!isResumed()) {
            return;
        }
        BiStoreEngine.getInstance().addBiData("2-12-1", "show", new HashMap<>());
    }

    /**
     * Chooses the ad tag icon and text from whether ad-free mode is enabled in the ad cache; it
     * runs on resume and whenever the tab becomes visible.
     */
    private void updateAdTag() {
        if (AdCache.getInstance().isFreeAdEnabled()) {
            adVipTagTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_personal_ad, 0, 0, 0);
            adVipTagTv.setText(Util.getApp().getString(R.string.free_ad_tip));
        } else {
            adVipTagTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tag_vip_per, 0, 0, 0);
            adVipTagTv.setText(Util.getApp().getString(R.string.unlock_download_tip));
        }
    }

    public void reloadData() {
        presenter.loadData();
    }

    /**
     * Returns the cache label text, or an empty string before the view is bound.
     */
    public String getCacheSizeText() {
        if (cacheSizeTv != null) {
            return cacheSizeTv.getText().toString();
        }
        return "";
    }

    @SuppressLint("SetTextI18n")
    private void saveUserCoin() {
        if (personalData != null && personalData.userConfig != null
                && personalData.userConfig.user != null
                && personalData.userConfig.user.account != null) {
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_coin_num"
                    , personalData.userConfig.user.account.coinNum);
            EventBus.getDefault().post(new BusStringEvent(2100,
                    "" + personalData.userConfig.user.account.balance));
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateUserInfo() {
        if (personalData == null || personalData.userConfig == null || personalData.userConfig.user == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // loginStatus 1 counts as logged in; with an avatar URL the image is loaded circle-cropped
        // with the default photo as placeholder and error image, otherwise the default avatar goes
        // through the same circle crop.
        if (personalData.userConfig.user.loginStatus == 1) {
            //登陆了
            if (!TextUtils.isEmpty(personalData.userConfig.user.image)) {
                Glide.with(getActivity())
                        .load(personalData.userConfig.user.image)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .error(R.drawable.person_default_photo)
                        .placeholder(R.drawable.person_default_photo)
                        .into(loginPhotoIv);
            } else {
                Glide.with(getActivity())
                        .load(R.drawable.person_morentouxiang)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .error(R.drawable.person_morentouxiang)
                        .placeholder(R.drawable.person_morentouxiang)
                        .into(loginPhotoIv);
            }

            loginNameTv.setText(personalData.userConfig.user.nickName);
            gotoLoginTv.setText(personalData.userConfig.dailyMsg);
        } else {
            //没登陆
            loginPhotoIv.setImageResource(R.drawable.person_morentouxiang);
            // Any other status shows the tourist label followed by the userId and a "tap to log
            // in" prompt.
            loginNameTv.setText(loginNameTv.getContext().getString(R.string.tourist).concat(personalData.userConfig.user.userId));
            gotoLoginTv.setText("点击登录");
        }

        updateVipState();
    }

    private void updateSource() {
        // Only overwrites the static when the URL block exists, so a load without URLs keeps the
        // previous value.
        if (personalData != null && personalData.urls != null) {
            sUserSource = personalData.urls.abandonCancelAccountUrl;
        }
    }

    /**
     * Sets the same "cleared" state that loadCacheSize shows for a zero size, but only after the
     * views are bound.
     */
    public void clearCacheDone() {
        if (cacheSizeTv != null) {
            cacheSizeTv.setText("已清理");
            clearCacheTv.setEnabled(false);
        }
    }

    /**
     * Shows the reward dialog unless today's count has reached the configured limit or the app
     * mode is 4. Example: with times = 3 and today already stored, a count of 2 allows one more
     * show and a count of 3 suppresses it; a negative times never hits the limit.
     */
    void checkTeenDialog() {
        AppBasicInfo item = AppConfigCache.getInstance().getAppBasicInfo();
        if (item == null) {
            return;
        }

        if (item.teenCfg == null) {
            return;
        }

        int times = item.teenCfg.times;
        int teenNum = AppPrefDao.getAppTeenNum();
        String teenDay = AppPrefDao.getAppTeenDay();

        String today = Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd");

        if ((today.equals(teenDay) && teenNum >= times && times >= 0) || AppConfigHolder.store.getAppMode() == 4) {
            return;
        }

        // When the activity manages dialogs, only the task is queued and vipDialogTask updates the
        // counter when it runs; otherwise the dialog is shown here and the counter is updated
        // right away.
        if ((getActivity() instanceof IDialogManager)) {
            ((IDialogManager) getActivity()).postDialog(vipDialogTask);
        } else {
            new RewardDialog().show(getChildFragmentManager(), RewardDialog.class.getName());
            if (today.equals(teenDay)) {
                AppPrefDao.setAppTeenNum(teenNum + 1);
            } else {
                AppPrefDao.setAppTeenDay(today);
                AppPrefDao.setAppTeenNum(1);
            }
        }
    }

    private void showClearDataDialog() {
        ConfirmDialogFragment confirmDialogFragment = (ConfirmDialogFragment)
                getChildFragmentManager().findFragmentByTag("CONFIRM_DIALOGFRAGMENT_CLEAR_DATA");
        if (confirmDialogFragment == null) {
            confirmDialogFragment = ConfirmDialogFragment.newInstance(
                    "tag_clear_data", "", "", true);
            confirmDialogFragment.show(getChildFragmentManager(), "tag_clear_data");
        }
    }

    /**
     * Always reloads the page data; only the "personal" tag also posts a web-view reload event.
     */
    public void onReloadWebview(String tag) {
        presenter.loadData();
        if ("personal".equals(tag)) {
            EventBus.getDefault().post(new WebViewEvent("event_reload_webview"));
        }
    }

    public void reloadOnStart() {
        presenter.loadData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void reloadOnVisible() {
        presenter.loadData();
    }

    /**
     * Like pull-to-refresh without the spinner: reloads the page and separately asks the user API
     * for VIP info.
     */
    public void refreshVipInfo() {
        presenter.loadData();
        UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
    }

    /**
     * Cancels the presenter's work and removes this fragment from the dialog holder it was pushed
     * onto in onViewCreated, before the base class detaches.
     */
    @Override
    public void onDetach() {
        if (presenter != null) {
            presenter.cancel();
            presenter = null;
        }
        DialogManagerHolder.getInstance().remove(this);
        super.onDetach();
    }

    private class PersonalBannerAdapter extends BannerPager.BannerAdapter<BannerPager.BannerViewHolder> {

        List<PersonalData.Banner.BannerData.BannerItem> items = new ArrayList<>();
        Activity activity;

        public PersonalBannerAdapter(Activity activity) {
            this.activity = activity;
        }

        private void onBannerClick(PersonalData.Banner.BannerData.BannerItem item, View v) {
            BiStoreEngine.getInstance().addBiData("2-1-11", "click",
                    BiStoreEngine.getInstance().buildParams(item.id, "", ""));
            String trace = BiStoreEngine.getInstance().buildTrace("", "2-1-11", String.valueOf(item.id));
            AppInfoUtil.openUrl(activity, item.jumpUrl, item.title, trace);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(BannerPager.BannerViewHolder holder, int position) {
            PersonalData.Banner.BannerData.BannerItem itemData = items.get(position);
            holder.setTag(itemData);
            ImageView itemImageView = (ImageView) holder.getView(R.id.personal_banner_item_img);
            ImageLoader.loadCenterCropRounded(itemImageView, itemData.imageUrl, 5);

            if (position == 0 && isResumed()) {
                BiStoreEngine.getInstance().addBiData("2-1-11", "show",
                        BiStoreEngine.getInstance().buildParams(itemData.id, "", ""));
            }

            itemImageView.setOnClickListener(v -> onBannerClick(itemData, v));
        }

        @Override
        public BannerPager.BannerViewHolder onCreateView(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.module_fragment_personal_banner_item,
                    parent, false);
            return new BannerPager.BannerViewHolder(view);
        }

        public void setAdapterData(List<PersonalData.Banner.BannerData.BannerItem> items) {
            this.items.clear();
            if (items != null && !items.isEmpty()) {
                this.items.addAll(items);
            }
        }
    }
}
