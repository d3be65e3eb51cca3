/*
 * Drives the personal tab screen. onViewCreated binds the views and creates a
 * PersonalPresenterImpl, then asks that presenter to load data and ads. The presenter answers
 * through onPersonalDataLoaded or loadError. Each answer is posted to the UI thread, where
 * refreshUi rebuilds the header, wallet, banner, matrix and extra-menu sections from the stored
 * userData. Alongside this the fragment handles a night-mode switch saved in ReadSettingInfo, a
 * script-language switch, a cache size computed off the main thread, a treasure-box countdown, a
 * floating icon or ad, and a once-per-day teen reward dialog. The fragment registers with EventBus
 * and DialogManagerHolder in onViewCreated and leaves both in onDetach.
 */
package com.evveza.adreader.ui.main.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.MatrixListActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.event.JSMessageEvent;
import com.evveza.adreader.service.event.WebViewEvent;
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.bookstore.ReadTimeTaskDialog;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.adreader.ui.user.account.AccountActivity;
import com.evveza.adreader.ui.user.account.AccountManagerActivity;
import com.evveza.adreader.ui.user.login2.NewLoginActivity;
import com.evveza.adreader.ui.user.user.UserReadPrefActivity;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.CacheManager;
import com.evveza.adreader.util.RaffleDialogManager;
import com.evveza.adreader.util.ReaderConstants;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.util.cache.TabConfigManager;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.PersonListCellView;
import com.evveza.adreader.view.PersonListLineView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.banner.BannerIndicator;
import com.evveza.adreader.view.banner.BannerLayoutManager;
import com.evveza.adreader.view.banner.BannerPager;
import com.evveza.adreader.view.dlg.RewardDialog;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.eventbus.RefreshPersonalEvent;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.io.FILE;
import com.evveza.common.toast.YYToast;
import com.evveza.common.ui.LanguageTextView;
import com.evveza.common.ui.manager.dialog.DialogTask;
import com.evveza.common.ui.manager.dialog.IDialogManager;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.LoadingDialogUtil;
import com.evveza.common.util.Util;
import com.evveza.library.refresh.layout.YYRefreshLayout;
import com.evveza.library.refresh.layout.api.RefreshLayout;
import com.evveza.library.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evveza.sea.ad.reader.handle.floating.PersonalFloatingHandle;
import com.evveza.sea.ad.test.AdDebugActivity;
import com.evveza.sea.ad.test.SampleActivity;
import com.evveza.adreader.activity.DebugSettingActivity;
import com.evveza.adreader.tools.FacebookReportDebugActivity;

import adcallback.FloatingAdListener;
import admodel.AdItem;
import app.store.AppConfigHolder;
import app.buy.DialogManagerHolder;
import language.LanguageSwitcher;
import login.LoginSwitch;
import app.model5.PersonalData;
import tabconfig.TabConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalFragment extends YYBasePageFragment implements PersonalContract.PersonalView {
    /**
     * Static, so every instance shares one value. updateSourceTag overwrites it with
     * links.sourceTag after each successful load, and it keeps the last value after this fragment
     * is gone.
     */
    public static String sourceTag = "";
    private View vipGradientBg;
    private TextView goldCoinText;
    private TextView yyCoinText;
    private View bannerDivider;
    private ViewGroup bannerBox;
    private BannerPager bannerPager;
    private BannerIndicator bannerIndicator;
    private PersonalBannerAdapter bannerAdapter;
    private View gameDivider;
    private ViewGroup matrixBox;
    private TextView matrixTitle;
    private View seeMoreGap;
    private ViewGroup matrixGrid;
    private AppCompatImageView vipCardBg;
    private View extraSectionDivider;
    private ViewGroup extraMenuBox;
    private ViewGroup extraMenuGrid;
    private AppCompatImageView nightToggle;
    private PersonalContract.PersonalPresenter presenter;
    private PersonalData userData;
    private AppCompatTextView cacheSize;
    private TextView tipText;
    private Group readTimeInfoGroup;
    private ViewGroup personalFloatingIcon;
    private AppCompatTextView clearCache;
    private Group accountInfoGroup;
    private YYImageView personalAdImgPerson;
    private Group vipEntryGroup;
    /**
     * Set after the first image load in showFloatingIcon. Later calls only report the show and
     * make the group visible, without reloading the image.
     */
    private boolean floatingIconLoaded;
    private View accountBg;
    /**
     * Set by the floating close button and never cleared in this class. maybeLoadFloatingIcon
     * reads it to decide whether the icon may come back.
     */
    private boolean floatingClosed;
    private ImageView bottomAdIcon;
    PersonalFloatingHandle floatingAd;
    private ViewGroup personBottomAdLayout;
    FrameLayout personalAdLayoutPerson;
    private ImageView adClose;
    private FrameLayout bottomFloatingAdLayout;
    private boolean hasRequestedFloating;
    private TextView userGenderText;
    private boolean tipShown;
    private TextView treasureTipText;
    /**
     * Read once from AppConfigCache in onViewCreated. setupTreat decides visibility from this
     * snapshot, not from the live cache.
     */
    private AppBasicInfo.ChestTaskBean treasureBoxEntryInfo;
    private RelativeLayout treasureBox;
    /**
     * Holds at most one timer. startProgressTimer returns early while this is non-null, so a
     * running countdown is never replaced.
     */
    private CountDownTimer progressTimer;
    private boolean treasureBoxShown;
    private View headBg;
    private AppCompatImageView vipStateIcon;
    private AppCompatImageView headerAvatar;
    private AppCompatTextView vipSubtitle;
    private TextView vipActionText;
    private AppCompatImageView vipLogoImg;
    private TextView loginTipText;
    private TextView headerName;
    private TextView readTimeText;
    private TextView readAllTimeText;
    private View readTimeDivider;
    private YYRefreshLayout refreshLayout = null;
    /**
     * True when the box may be opened: the countdown finished, or there was no saved task.
     * onTreasureBoxClick uses it to choose between opening the box and showing the wait toast.
     */
    private boolean isTreasureBoxOpen = false;
    /**
     * Time of the last accepted floating-ad request. showFloatingAd ignores requests that come
     * less than 3000 ms after it.
     */
    long lastClickTime = 0L;
    /**
     * Decided in onViewCreated: true when the personal tab config has no jumpUrl. A click on the
     * floating icon then requests an ad instead of opening a link.
     */
    boolean useSaasAd = false;
    /**
     * Raised when the VIP web page is opened. onResume clears it and reloads data once, so a
     * purchase made on that page shows on return.
     */
    private boolean pendingFlag = false;
    /**
     * Dialog task handed to the activity's dialog manager by checkTeenMode. When its turn comes it
     * shows the reward dialog and records the visit. The record keeps a per-day counter: if the
     * saved day equals today the count goes up by one (2 becomes 3), otherwise the day is replaced
     * with today and the count restarts at 1.
     */
    DialogTask taskWaitLogin = new DialogTask() {
        @Override
        public void onLevelSuccess() {
            new RewardDialog().show(getChildFragmentManager(), RewardDialog.class.getName());
            int times = AppPrefDao.getAppTeenNum();
            String lastVisitTime = AppPrefDao.getAppTeenDay();
            // The day is formatted as yyyyMMdd, so comparing the two strings compares only the
            // calendar day.
            String nowVisitTime = Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd");
            if (nowVisitTime.equals(lastVisitTime)) {
                AppPrefDao.setAppTeenNum(times + 1);
            } else {
                AppPrefDao.setAppTeenDay(nowVisitTime);
                AppPrefDao.setAppTeenNum(1);
            }
        }

        @Override
        public int getLevel() {
            return 128;
        }
    };

    /**
     * Flips the stored recommendation flag first, then draws the switch from the new value. The
     * off image is set first and replaced with the on image only when the flag is now set.
     */
    private static void toggleRecomSwitch(ImageView recommendImg, View view) {
        AppPrefDao.togglePersonRecommendTag();
        recommendImg.setImageResource(R.drawable.vector_switch_nor);
        if (AppPrefDao.isPersonRecommendTag()) {
            recommendImg.setImageResource(R.drawable.vector_switch_sel);
        }
    }

    /**
     * Reports a show on every call, but loads the configured image only the first time, guarded by
     * floatingIconLoaded.
     */
    private void showFloatingIcon() {
        personalAdImgPerson.reportShow();
        personalFloatingIcon.setVisibility(View.VISIBLE);
        if (!floatingIconLoaded) {
            ImageLoader.loadImageDefault(getActivity(),
                    TabConfigManager.getInstance().tabConfig.personalTab.imageUrl, personalAdImgPerson);
            floatingIconLoaded = true;
        }
    }

    /**
     * Only hides the box view. The countdown timer and isTreasureBoxOpen keep their state.
     */
    private void hideTreasureBox(View view) {
        treasureBox.setVisibility(View.GONE);
    }

    /**
     * Saves the item's hash as seen for its id. updateOtherCells then finds a matching hash on the
     * next rebuild and leaves the red dot off. An item with a null hash saves nothing and never
     * gets a dot.
     */
    private void onPersonCellClick(PersonalData.ModuleData.ExtraMenu.ExtraMenuItem item, PersonListCellView cell) {
        String hash = item.hash;
        if (hash != null) {
            AppPrefDao.setPersonTextChain(item.id, hash);
        }
        cell.setRedDotVisibility(View.GONE);
        BiStoreEngine.getInstance().addBiData("2-1-13", "click", BiStoreEngine.getInstance().buildTrackingMap(item.id, "", ""));
        TextUtils.isEmpty(item.action);
        AppInfoUtil.openUrl(getActivity(), item.url, item.name, "", "");
    }

    /**
     * Runs only with an activity, ads not closed, running mode other than 4, and at least 3000 ms
     * since the last accepted call. For example, clicks at 10,000 ms and 12,500 ms: the second is
     * 2,500 ms later and is dropped. lastClickTime changes only when a call passes, so dropped
     * clicks do not push the window forward.
     */
    private void showFloatingAd() {
        Activity activity = getActivity();
        long time = System.currentTimeMillis();
        if (activity != null && !AppConfigCache.getInstance().isAdClosed() && time - lastClickTime >= 3000L
                && AppConfigHolder.instance.getRunningMode() != 4) {
            lastClickTime = time;
            // The handle and its listener are built once and reused. Each later accepted call only
            // sets skip-reward and the current activity again.
            if (floatingAd == null) {
                floatingAd = new PersonalFloatingHandle(62, 0, 0);
                floatingAd.setListener(new FloatingAdListener() {
                    private void showRetryToast(Activity activity) {
                        YYToast.showToast(activity, "请稍后重试。", Toast.LENGTH_SHORT, false);
                    }

                    @Override
                    public ViewGroup getContainer() {
                        // The ad renders into personalAdLayoutPerson, which onViewCreated points
                        // at the same FrameLayout as bottomFloatingAdLayout.
                        return personalAdLayoutPerson;
                    }

                    @Override
                    public void onAdShown() {
                        // Makes the shared container visible and empties it of any earlier
                        // content.
                        personalAdLayoutPerson.setVisibility(View.VISIBLE);
                        personalAdLayoutPerson.removeAllViews();
                    }

                    @Override
                    public void onAdLoaded(AdItem adItem) {
                    }

                    @Override
                    public void onAdClick() {
                    }

                    @Override
                    public void onAdEmpty() {
                    }

                    @Override
                    public void onAdClose() {
                        // Logs the close, then empties and hides the container so no stale ad view
                        // is left behind.
                        BiStoreEngine.getInstance().addBiData("2-10-1", "click", new HashMap<>());
                        personalAdLayoutPerson.removeAllViews();
                        personalAdLayoutPerson.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(int i, String s) {
                        // The callback thread is not assumed to be the main one, so the retry
                        // toast is posted with runOnUiThread on the activity captured when the
                        // request was made.
                        activity.runOnUiThread(() -> showRetryToast(activity));
                    }

                    @Override
                    public void onReward() {
                    }
                });
            }
            floatingAd.setSkipReward(true);
            floatingAd.setActivity(activity);
        }
    }

    /**
     * Creates the fragment with an empty argument Bundle; it takes no parameters.
     */
    public static PersonalFragment newInstance() {
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Needs loaded data with links. Otherwise it does nothing: no log, no navigation. It passes
     * the account-manager and account-security links on.
     */
    private void openAccountManager() {
        if (getActivity() == null) {
            return;
        }
        if (userData != null && userData.links != null) {
            BiStoreEngine.getInstance().addBiData("2-1-17", "click", new HashMap<>());
            FragmentActivity activity = getActivity();
            PersonalData.Links links = userData.links;
            AccountManagerActivity.start(activity, links.accountManager, links.accountSecurity);
        }
    }

    /**
     * Walks the whole view tree and sets each text view's text to its own current text, so it is
     * drawn again after a language switch. LanguageTextView is tested before TextView so it takes
     * its own branch. Custom image views reload their foreground and background by stored resource
     * id, where -1 means no id was recorded. Any other ViewGroup is walked recursively.
     */
    private void refreshLanguageViews(ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View v = vg.getChildAt(i);
            if (v instanceof LanguageTextView) {
                LanguageTextView tv = (LanguageTextView) v;
                tv.setText(tv.getText());
            } else if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setText(tv.getText());
            } else if (v instanceof com.evveza.common.ui.YYImageView) {
                com.evveza.common.ui.YYImageView iv = (com.evveza.common.ui.YYImageView) v;
                int resId = iv.getImageResId();
                if (resId != -1) {
                    iv.setImageResource(resId);
                }
                int bgResId = iv.getBackgroundId();
                if (bgResId != -1) {
                    iv.setBackgroundResource(bgResId);
                }
            } else if (v instanceof ViewGroup) {
                refreshLanguageViews((ViewGroup) v);
            }
        }
    }

    /**
     * Only sets the switch image for the given state; no listener is attached here. Exceptions are
     * caught and printed, so a failure leaves the old image.
     */
    private void attachNightModeListener(boolean isNightMode) {
        try {
            nightToggle.setImageResource(isNightMode ? R.drawable.vector_switch_sel : R.drawable.vector_switch_nor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the raffle dialog manager to dismiss after a 50 ms delay, then shows and empties the
     * floating ad container. A new ad request starts from an empty view.
     */
    private void resetBottomAd() {
        if (getActivity() == null) {
            return;
        }
        RaffleDialogManager.getInstance().dismissDelayed(getActivity(), 50L);
        bottomFloatingAdLayout.setVisibility(View.VISIBLE);
        bottomFloatingAdLayout.removeAllViews();
    }

    /**
     * Shows the account group when no VIP config is cached. Otherwise it follows the config's
     * normal-recharge flag.
     */
    private void updateAccountGroupVisibility() {
        boolean visible = AppConfigCache.getInstance().getVipConfig() == null ? true
                : AppConfigCache.getInstance().getVipConfig().isNormalRecharge();
        accountInfoGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateSectionStyles() {
    }

    /**
     * Measuring the cache touches the disk, so it runs as a HIGH priority background task. Only
     * the view update is posted back to the UI thread.
     */
    private void refreshCacheSize() {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            private void updateCacheSize(long size) {
                // Any positive size is formatted and enables the clear button. A size of 0 shows
                // the fixed cleared text and disables the button, so there is no clear action on
                // an empty cache.
                if (size > 0L) {
                    cacheSize.setText(FILE.FormatFileSize(size));
                    clearCache.setEnabled(true);
                } else {
                    cacheSize.setText("已清理");
                    clearCache.setEnabled(false);
                }
            }

            @Override
            public void run() {
                long size = CacheManager.getCacheSize(EvveZaApplication.getContext());
                YYHandler.getInstance().runOnUi(() -> updateCacheSize(size));
            }
        });
    }

    /**
     * Requires the fragment to be visible, tab config with a personal tab, and an activity. After
     * those checks: never closed means show. Closed and called from onHiddenChanged with a SaaS ad
     * means show. Closed and called from onResume, or closed with a link-type tab, means stay
     * hidden.
     */
    private void maybeLoadFloatingIcon(boolean fromResume) {
        if (!isHidden() && TabConfigManager.getInstance().tabConfig != null
                && TabConfigManager.getInstance().tabConfig.personalTab != null && getActivity() != null) {
            boolean closed = floatingClosed;
            // once closed, the icon only comes back for the SaaS ad and never from onResume
            if ((!closed || useSaasAd) && (!closed || !fromResume)) {
                getActivity().runOnUiThread(() -> showFloatingIcon());
            }
        }
    }

    /**
     * The tag lookup stops a second dialog from stacking when the user taps twice before the first
     * one appears.
     */
    private void showClearDataDialog() {
        if ((ConfirmDialogFragment) getChildFragmentManager().findFragmentByTag("tag_clear_data") == null) {
            ConfirmDialogFragment.newInstance("tag_clear_data", "", "", true)
                    .show(getChildFragmentManager(), "tag_clear_data");
        }
    }

    /**
     * Opens the login screen only when the loaded links contain a non-empty loginUrl, although
     * that URL itself is not passed on. It also posts BusStringEvent code 10 carrying the click
     * id.
     */
    private void startLogin() {
        if (getActivity() == null) {
            return;
        }
        if (userData != null) {
            PersonalData.Links links = userData.links;
            if (links != null && !TextUtils.isEmpty(links.loginUrl)) {
                BiStoreEngine.getInstance().addBiData("2-1-19", "click", new HashMap<>());
                EventBus.getDefault().post(new BusStringEvent(10, "2-1-19"));
                NewLoginActivity.start(getActivity());
            }
        }
    }

    /**
     * Decides whether the treasure box shows. It needs ads not closed, cached entry info with
     * positive coins, and running mode other than 4; otherwise the box is hidden and the result is
     * false. With a saved task it counts down to the task's endTime. For example, endTime 90,000
     * ms ahead gives a 90 s timer ticking every 1,000 ms and returns true. An endTime already past
     * marks the box ready and returns false.
     */
    private boolean setupTreat() {
        if (!AppConfigCache.getInstance().isAdClosed()) {
            AppBasicInfo.ChestTaskBean entryInfo = this.treasureBoxEntryInfo;
            if (entryInfo != null && entryInfo.coins > 0 && AppConfigHolder.instance.getRunningMode() != 4) {
                treasureBox.setVisibility(View.VISIBLE);
                mRootView.findViewById(R.id.iv_box_close).setOnClickListener(v -> hideTreasureBox(v));
                BiStoreEngine.getInstance().addBiData("33-12-1", "show", new HashMap<>());
                treasureBoxShown = true;
                AppBasicInfo.ChestTaskBean savedTask = AppPrefDao.getSavedChestTask();
                // A saved task with coins wins over the entry info, so a countdown survives the
                // screen being recreated.
                if (savedTask != null && savedTask.coins > 0) {
                    long countdown = savedTask.endTime - System.currentTimeMillis();
                    if (countdown <= 0L) {
                        String note = savedTask.desc;
                        if (!TextUtils.isEmpty(note)) {
                            // The tip is cut to at most 6 characters: a 9-character desc shows its
                            // first 6, and a 4-character desc shows whole. An empty desc leaves
                            // the previous text.
                            if (note.length() > 6) {
                                treasureTipText.setText(note.substring(0, 6));
                            } else {
                                treasureTipText.setText(note);
                            }
                        }
                        // 10sp is used for the ready text; startProgressTimer switches to 12sp
                        // while counting.
                        treasureTipText.setTextSize(10.0F);
                        isTreasureBoxOpen = true;
                        return false;
                    }
                    startProgressTimer(countdown, 1000L);
                } else {
                    // With no saved task the box is ready at once and shows the entry description.
                    String note = this.treasureBoxEntryInfo.desc;
                    if (!TextUtils.isEmpty(note)) {
                        if (note.length() > 6) {
                            treasureTipText.setText(note.substring(0, 6));
                        } else {
                            treasureTipText.setText(note);
                        }
                    }
                    treasureTipText.setTextSize(10.0F);
                    isTreasureBoxOpen = true;
                }
                return true;
            }
        }
        treasureBox.setVisibility(View.GONE);
        return false;
    }

    /**
     * Needs wallet, user info and links before opening the account screen. When vipStatus is
     * missing the end time defaults to an empty string and the state to 0. Both coin counts are
     * passed as strings.
     */
    private void onAccountClick() {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (userData != null) {
            PersonalData.PersonInfo personInfo = userData.personInfo;
            if (personInfo != null) {
                PersonalData.PersonInfo.UserInfo userInfo = personInfo.userInfo;
                if (userInfo != null && userInfo.wallet != null && userData.links != null) {
                    PersonalData.VipStatus vipStatus = userData.vipStatus;
                    String vipEndTime = vipStatus != null ? vipStatus.readVipEndTime : "";
                    int vipState = vipStatus != null ? vipStatus.readVipStatus : 0;
                    BiStoreEngine.getInstance().addBiData("2-1-4", "click", new HashMap<>());
                    Context context = getContext();
                    String yyGold = "" + userData.personInfo.userInfo.wallet.yyGold;
                    String gold = "" + userData.personInfo.userInfo.wallet.gold;
                    PersonalData.Links links = userData.links;
                    AccountActivity.start(context, yyGold, gold, vipEndTime, links.recharge, links.cmGift, links.withdraw,
                            links.vip, vipState);
                }
            }
        }
    }

    /**
     * Must run after initView and the view lookups in onViewCreated, because it uses headerName,
     * headerAvatar, loginTipText, vipGradientBg, accountBg and clearCache, all bound there.
     */
    private void initClickListeners() {
        headerName.setOnClickListener(v -> onNameClick(v));
        headerAvatar.setOnClickListener(v -> onLoginButtonClick(v));
        loginTipText.setOnClickListener(v -> onLoginTextClick(v));
        vipGradientBg.setOnClickListener(v -> onVipClick(v));
        accountBg.setOnClickListener(v -> onAccountAreaClick(v));
        clearCache.setOnClickListener(v -> onClearCacheClick(v));
        mRootView.findViewById(R.id.account_manager_tv).setOnClickListener(v -> onAccountManagerClick(v));
    }

    /**
     * Besides showing both balances, it stores the gold count under key_user_coin_num and posts
     * BusStringEvent 2100 with the yyGold count, so other screens see the new balance.
     */
    @SuppressLint("SetTextI18n")
    private void updateCoinText() {
        if (userData != null) {
            PersonalData.PersonInfo personInfo = userData.personInfo;
            if (personInfo != null) {
                PersonalData.PersonInfo.UserInfo userInfo = personInfo.userInfo;
                if (userInfo != null && userInfo.wallet != null) {
                    goldCoinText.setText("" + userData.personInfo.userInfo.wallet.gold);
                    yyCoinText.setText("" + userData.personInfo.userInfo.wallet.yyGold);
                    DefaultKV.getInstance(EvveZaApplication.getContext())
                            .putValue("key_user_coin_num", userData.personInfo.userInfo.wallet.gold);
                    EventBus.getDefault().post(new BusStringEvent(2100, "" + userData.personInfo.userInfo.wallet.yyGold));
                }
            }
        }
    }

    /**
     * Called only from updateUserInfo, which has already checked userData. Status 2 counts as
     * member. The VIP group is hidden only when a VIP config exists and says the page should not
     * show it. The header background is then shortened to 92dp to close the gap.
     */
    @SuppressLint("SetTextI18n")
    private void updateVipSection() {
        PersonalData.VipStatus vipStatus = userData.vipStatus;
        boolean isMember = vipStatus != null && vipStatus.readVipStatus == 2;
        boolean hideVipGroup = AppConfigCache.getInstance().getVipConfig() != null
                ? !AppConfigCache.getInstance().getVipConfig().isNormalMyPageVip(isMember) : false;
        if (hideVipGroup) {
            vipEntryGroup.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) headBg.getLayoutParams();
            lp.height = AppInfoUtil.dpToPx(92.0F);
            headBg.setLayoutParams(lp);
        } else {
            vipEntryGroup.setVisibility(View.VISIBLE);
            if (isMember) {
                // split(" ")[0] keeps the text before the first space of the end time, or the
                // whole string when it has no space.
                vipSubtitle.setText(userData.vipStatus.readVipEndTime.split(" ")[0] + " 会员到期");
                vipActionText.setText(R.string.vip_renew);
            } else {
                vipSubtitle.setText("");
                vipActionText.setText(R.string.vip_open);
            }
        }
    }

    /**
     * Returns without drawing when the person info is missing or the fragment has no activity.
     * loginType 1 takes the signed-in branch, with avatar, nickname and read times. Any other
     * value takes the guest branch: default avatar and the tourist label joined to the userId.
     */
    @SuppressLint("SetTextI18n")
    private void updateUserInfo() {
        if (userData != null) {
            PersonalData.PersonInfo personInfo = userData.personInfo;
            if (personInfo != null && personInfo.userInfo != null) {
                if (getActivity() == null) {
                    return;
                }
                int loginType = userData.personInfo.userInfo.loginType;
                if (loginType == 1) {
                    loginTipText.setVisibility(View.GONE);
                    readTimeInfoGroup.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(userData.personInfo.userInfo.image)) {
                        // Glide crops the avatar to a circle. The default photo is the placeholder
                        // while loading and the fallback on error.
                        Glide.with(getActivity())
                                .load(userData.personInfo.userInfo.image)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .error(R.drawable.person_default_photo)
                                .placeholder(R.drawable.person_default_photo)
                                .into(headerAvatar);
                    } else {
                        // With no image URL the default photo still goes through Glide, so it gets
                        // the same circle crop as a real avatar.
                        Glide.with(getActivity())
                                .load(Integer.valueOf(R.drawable.person_default_photo))
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .error(R.drawable.person_default_photo)
                                .placeholder(R.drawable.person_default_photo)
                                .into(headerAvatar);
                    }
                    headerName.setText(userData.personInfo.userInfo.nickName);
                    readTimeText.setText(userData.personInfo.readRemark);
                    // The total read time and its divider are shown together, and hidden together
                    // when the text is empty.
                    if (TextUtils.isEmpty(userData.personInfo.allReadTime)) {
                        readTimeDivider.setVisibility(View.GONE);
                        readAllTimeText.setVisibility(View.GONE);
                    } else {
                        readTimeDivider.setVisibility(View.VISIBLE);
                        readAllTimeText.setVisibility(View.VISIBLE);
                        readAllTimeText.setText(userData.personInfo.allReadTime);
                    }
                } else {
                    headerAvatar.setImageResource(R.drawable.person_default_photo);
                    headerName.setText(headerName.getContext().getString(R.string.tourist)
                            .concat(userData.personInfo.userInfo.userId));
                    // The login prompt is only made visible here when the login switch is enabled.
                    // It is not hidden in this branch.
                    if (LoginSwitch.isEnabled()) {
                        loginTipText.setVisibility(View.VISIBLE);
                    }
                    readTimeInfoGroup.setVisibility(View.GONE);
                }
                PersonalData.VipStatus vipStatus = userData.vipStatus;
                // The VIP badge shows only for read-VIP status 2; a null status or any other value
                // hides it.
                vipLogoImg.setVisibility(vipStatus == null || vipStatus.readVipStatus != 2 ? View.GONE : View.VISIBLE);
                updateVipSection();
            }
        }
    }

    /**
     * Binds the header views used by the update methods. It must run before refreshUi can draw
     * anything.
     */
    private void initView() {
        headBg = mRootView.findViewById(R.id.head_bg_v);
        vipLogoImg = (AppCompatImageView) mRootView.findViewById(R.id.vip_label_iv);
        loginTipText = (TextView) mRootView.findViewById(R.id.person_goto_login_tv);
        accountInfoGroup = (Group) mRootView.findViewById(R.id.account_group);
        accountBg = mRootView.findViewById(R.id.account_bg_v);
        vipStateIcon = (AppCompatImageView) mRootView.findViewById(R.id.vip_state_iv);
        vipCardBg = (AppCompatImageView) mRootView.findViewById(R.id.vip_card_bg_iv);
        readTimeInfoGroup = (Group) mRootView.findViewById(R.id.read_time_group);
        vipSubtitle = (AppCompatTextView) mRootView.findViewById(R.id.vip_detail_tv);
        clearCache = (AppCompatTextView) mRootView.findViewById(R.id.clear_cache_tv);
        cacheSize = (AppCompatTextView) mRootView.findViewById(R.id.cache_size_tv);
        // A long press on the cache size opens SampleActivity.
        cacheSize.setOnLongClickListener(v -> openSampleActivity(v));
        vipEntryGroup = (Group) mRootView.findViewById(R.id.vip_group);
        // For the two listed package names the VIP card background is faded to 20% opacity.
        if (AppInfoUtil.getAppPackageName().equals("com.evveza.fast")
                || AppInfoUtil.getAppPackageName().equals("com.miaozhua.adreader")) {
            vipCardBg.setAlpha(0.2F);
        }
    }

    /**
     * Copies links.sourceTag into the static field only when links exist, so a load without links
     * keeps the previous tag.
     */
    private void updateSourceTag() {
        if (userData != null) {
            PersonalData.Links links = userData.links;
            if (links != null) {
                sourceTag = links.sourceTag;
            }
        }
    }

    /**
     * Hides the section first, so missing or empty banner data, or running mode 4, leaves it
     * hidden. When it shows, it builds a new adapter from the list, sets the indicator count to
     * the list size and refreshes the pager.
     */
    private void updateBanner() {
        bannerDivider.setVisibility(View.GONE);
        bannerBox.setVisibility(View.GONE);
        if (userData != null) {
            PersonalData.ModuleData modules = userData.modules;
            if (modules != null) {
                PersonalData.ModuleData.BannerData bannerData = modules.bannerData;
                if (bannerData != null) {
                    List<PersonalData.ModuleData.BannerData.BannerInfo> bannerInfos = bannerData.bannerInfos;
                    if (bannerInfos != null && bannerInfos.size() > 0 && AppConfigHolder.instance.getRunningMode() != 4) {
                        bannerDivider.setVisibility(View.VISIBLE);
                        bannerBox.setVisibility(View.VISIBLE);
                        bannerAdapter = new PersonalBannerAdapter(getActivity());
                        bannerAdapter.setAdapterData(userData.modules.bannerData.bannerInfos);
                        bannerPager.setBannerAdapter(bannerAdapter);
                        bannerIndicator.setIndicatorCount(userData.modules.bannerData.bannerInfos.size());
                        bannerPager.refreshAdapter();
                    }
                }
            }
        }
    }

    private void onNameClick(View v) {
        startLogin();
    }

    /**
     * Like the banner, the section starts hidden and shows only for a non-empty matrix list. The
     * label replaces the title only when non-empty. The "more" entry shows when showMore is set,
     * and logs a show only while resumed. The grid appears only above 4 items: 5 items show it, 4
     * do not.
     */
    private void updateRecommendList() {
        if (getActivity() == null) {
            return;
        }
        gameDivider.setVisibility(View.GONE);
        matrixBox.setVisibility(View.GONE);
        if (userData != null) {
            PersonalData.ModuleData modules = userData.modules;
            if (modules != null) {
                PersonalData.ModuleData.MatrixMenu matrixMenu = modules.matrixMenu;
                if (matrixMenu != null) {
                    List<PersonalData.ModuleData.MatrixMenu.MatrixMenuItem> menuList = matrixMenu.matrixMenuList;
                    if (menuList != null && menuList.size() > 0) {
                        gameDivider.setVisibility(View.VISIBLE);
                        matrixBox.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(userData.modules.matrixMenu.label)) {
                            matrixTitle.setText(userData.modules.matrixMenu.label);
                        }
                        seeMoreGap.setVisibility(View.GONE);
                        if (userData.modules.matrixMenu.showMore) {
                            seeMoreGap.setVisibility(View.VISIBLE);
                            if (isResumed()) {
                                BiStoreEngine.getInstance().addBiData("2-1-18", "show", new HashMap<>());
                            }
                        }
                        matrixGrid.setVisibility(View.GONE);
                        if (userData.modules.matrixMenu.matrixMenuList.size() > 4) {
                            matrixGrid.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    private void onLoginButtonClick(View v) {
        startLogin();
    }

    /**
     * Rebuilds the extra menu from scratch on each load. Each item gets a cell whose red dot shows
     * when its hash is non-null and differs from the stored one. Each item's show is logged only
     * while resumed.
     */
    private void updateOtherCells() {
        extraSectionDivider.setVisibility(View.GONE);
        extraMenuBox.setVisibility(View.GONE);
        if (userData != null) {
            PersonalData.ModuleData modules = userData.modules;
            if (modules != null) {
                PersonalData.ModuleData.ExtraMenu extraMenu = modules.extraMenu;
                if (extraMenu != null) {
                    List<PersonalData.ModuleData.ExtraMenu.ExtraMenuItem> menuList = extraMenu.extraMenuList;
                    if (menuList != null && menuList.size() > 0) {
                        extraSectionDivider.setVisibility(View.VISIBLE);
                        extraMenuBox.setVisibility(View.VISIBLE);
                        int total = userData.modules.extraMenu.extraMenuList.size();
                        // Old cells are removed before the activity check, so a detached rebuild
                        // leaves the box empty rather than stale.
                        extraMenuGrid.removeAllViews();
                        if (getActivity() == null) {
                            return;
                        }
                        int pos = 0;
                        for (PersonalData.ModuleData.ExtraMenu.ExtraMenuItem item : userData.modules.extraMenu.extraMenuList) {
                            PersonListCellView cell = new PersonListCellView(getActivity());
                            cell.setCellText(item.name, item.desc);
                            cell.setRedDotVisibility(View.GONE);
                            String hash = item.hash;
                            if (hash != null && !hash.equals(AppPrefDao.getPersonTextChain(item.id))) {
                                cell.setRedDotVisibility(View.VISIBLE);
                            }
                            if (isResumed()) {
                                BiStoreEngine.getInstance().addBiData("2-1-13", "show",
                                        BiStoreEngine.getInstance().buildTrackingMap(item.id, "", ""));
                            }
                            cell.bindItem(item, () -> onPersonCellClick(item, cell));
                            extraMenuGrid.addView(cell);
                            // pos counts the cells added so far, and a divider follows every cell
                            // except the last. With 3 items: pos 1 and 2 are below 3 and add
                            // dividers, pos 3 does not.
                            if (++pos > 0 && pos < total) {
                                extraMenuGrid.addView(new PersonListLineView(getContext()));
                            }
                        }
                    }
                }
            }
        }
    }

    private void onLoginTextClick(View v) {
        startLogin();
    }

    /**
     * Applies the light status bar only while the tab is visible, so a hidden fragment does not
     * change another tab's bar.
     */
    private void applyStatusBarStyle() {
        if (getActivity() == null) {
            return;
        }
        if (!isHidden()) {
            Util.App.setStatusBarLightMode(getActivity(), true);
        }
    }

    private void onVipClick(View v) {
        onVipPurchaseClick();
    }

    /**
     * Logs the page show only while resumed, so loads finishing in the background are not counted.
     */
    private void reportPageShow() {
        if (isResumed()) {
            BiStoreEngine.getInstance().addBiData("2-12-1", "show", new HashMap<>());
        }
    }

    private void onAccountAreaClick(View v) {
        onAccountClick();
    }

    /**
     * Needs a non-empty VIP link. Members log 2-1-6 and get the renew title; others log 2-1-3 and
     * get the open title. The same key is passed to the web view. pendingFlag makes onResume
     * reload once the page is closed.
     */
    private void onVipPurchaseClick() {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getActivity() != null) {
            if (userData != null) {
                PersonalData.Links links = userData.links;
                if (links != null && !TextUtils.isEmpty(links.vip)) {
                    PersonalData.VipStatus vipStatus = userData.vipStatus;
                    boolean isMember = vipStatus != null && vipStatus.readVipStatus == 2;
                    String biKey = isMember ? "2-1-6" : "2-1-3";
                    BiStoreEngine.getInstance().addBiData(biKey, "click", new HashMap<>());
                    pendingFlag = true;
                    AppInfoUtil.openFullScreenWebViewCtx(getActivity(), userData.links.vip,
                            isMember ? "会员续费" : "开通会员", "", biKey);
                }
            }
        }
    }

    private void onClearCacheClick(View v) {
        showClearDataDialog();
        BiStoreEngine.getInstance().addBiData("2-9-1", "click", new HashMap<>());
    }

    private void onAccountManagerClick(View v) {
        openAccountManager();
    }

    /**
     * Always ends the pull-to-refresh as failed. The toast appears only when nothing has been
     * loaded yet; a failed reload over existing data stays silent. The server message is preferred
     * over the fixed fallback.
     */
    private void showLoadError(String message) {
        refreshLayout.finishRefresh(false);
        if (userData == null) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showToast(getActivity(), message, Toast.LENGTH_SHORT);
            } else {
                ToastUtil.showToast(getActivity(), "获取配置失败，请稍后重试", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Runs on the UI thread after a load. It needs an activity and isAttached. It ends the refresh
     * spinner, then redraws each section from userData in turn and updates the static tag.
     */
    private void refreshUi() {
        if (getActivity() != null && isAttached) {
            refreshLayout.finishRefresh();
            updateUserInfo();
            updateCoinText();
            updateBanner();
            updateRecommendList();
            updateOtherCells();
            updateSourceTag();
            reportPageShow();
        }
    }

    /**
     * Guards against double taps and a missing activity. With a login URL present it logs the
     * click and posts event 10 with the click id, but does not open any screen itself.
     */
    private void onUserNameClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (userData != null) {
            PersonalData.Links links = userData.links;
            if (links != null && !TextUtils.isEmpty(links.loginUrl)) {
                BiStoreEngine.getInstance().addBiData("2-1-19", "click", new HashMap<>());
                EventBus.getDefault().post(new BusStringEvent(10, "2-1-19"));
            }
        }
    }

    /**
     * The click id shows whether the box was ready (33-12-2) or still counting (33-12-3). With
     * permission granted, a ready box is opened through MainActivity and a counting one shows a
     * wait toast. Without permission, event 10 is posted with the click id instead.
     */
    private void onTreasureBoxClick(Activity activity, View v) {
        String trackId;
        if (isTreasureBoxOpen) {
            trackId = "33-12-2";
            BiStoreEngine.getInstance().addBiData("33-12-2", "click", new HashMap<>());
        } else {
            trackId = "33-12-3";
            BiStoreEngine.getInstance().addBiData("33-12-3", "click", new HashMap<>());
        }
        if (AppPrefDao.isUserPermissionGranted()) {
            if (isTreasureBoxOpen) {
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).showTreasureBox();
                }
            } else {
                ToastUtil.showToast(activity, "倒计时结束才能开启宝箱", Toast.LENGTH_SHORT);
            }
        } else {
            EventBus.getDefault().post(new BusStringEvent(10, trackId));
        }
    }

    /**
     * When the loaded links have no service URL, it copies one from the basic info captured at
     * view creation. It writes it into userData.links, so later clicks reuse it until the next
     * load replaces userData. It then opens the help page only if a URL is now present.
     */
    private void onFeedbackClick(AppBasicInfo basicInfo, View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (userData != null) {
            PersonalData.Links links = userData.links;
            if (links != null && TextUtils.isEmpty(links.serviceUrl) && basicInfo != null) {
                PersonalData.PersonalLinks urLs = basicInfo.urLs;
                if (urLs != null) {
                    userData.links.serviceUrl = urLs.serviceUrl;
                }
            }
        }
        if (userData != null) {
            PersonalData.Links links = userData.links;
            if (links != null && !TextUtils.isEmpty(links.serviceUrl)) {
                BiStoreEngine.getInstance().addBiData("2-1-8", "click", new HashMap<>());
                AppInfoUtil.openFullScreenWebView(getActivity(), userData.links.serviceUrl, "帮助与反馈", "noRefresh", "", "2-1-8");
            }
        }
    }

    /**
     * Hides the about cell's red dot and stores the current hyperlink-dot value when it is new.
     * onViewCreated compares that stored value to decide the dot next time. The page opens only
     * when aboutUrl is non-empty.
     */
    private void onAboutClick(PersonListCellView aboutCell, View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (userData != null) {
            PersonalData.Links links = userData.links;
            if (links != null && !TextUtils.isEmpty(links.aboutUrl)) {
                aboutCell.setRedDotVisibility(View.GONE);
                if (!TextUtils.isEmpty(AppConfigCache.getInstance().getHyperLinkDot())
                        && !AppConfigCache.getInstance().getHyperLinkDot().equals(AppPrefDao.getPersonAboutRedDot())) {
                    AppPrefDao.setPersonAboutRedDot(AppConfigCache.getInstance().getHyperLinkDot());
                }
                BiStoreEngine.getInstance().addBiData("2-1-10", "click", new HashMap<>());
                AppInfoUtil.openFullScreenWebViewCtx(getActivity(), userData.links.aboutUrl, "关于我们", "", "2-1-10");
            }
        }
    }

    /**
     * Returning false reports the long press as not consumed.
     */
    private boolean openSampleActivity(View v) {
        startActivity(new Intent(getActivity(), SampleActivity.class));
        return false;
    }

    /**
     * Runs on the UI thread once the switch finishes. It sets the switch to on, hides the loading
     * dialog, then redraws every text in the activity window.
     */
    private void onLanguageSwitched(ImageView languageClose) {
        languageClose.setImageResource(R.drawable.vector_switch_sel);
        LoadingDialogUtil.hideLoading(getActivity());
        refreshLanguageViews((ViewGroup) getActivity().getWindow().getDecorView());
    }

    private void postLanguageSwitched(ImageView languageClose) {
        YYHandler.getInstance().runOnUi(() -> onLanguageSwitched(languageClose));
    }

    /**
     * toggleLanguage flips the setting first; isTraditional then reports the new state. Switching
     * to traditional is asynchronous: the loading dialog shows unless a switch is already running,
     * and the rest waits for the callback. Switching back is done at once with no loading dialog.
     */
    private void onLanguageClick(ImageView languageClose, View v) {
        if (getContext() == null) {
            return;
        }
        LanguageUtil.toggleLanguage(getContext());
        if (LanguageUtil.isTraditional()) {
            if (!LanguageSwitcher.isSwitching()) {
                LoadingDialogUtil.showLoading(getActivity(), "切换中...");
            }
            LanguageSwitcher.switchLanguage(() -> postLanguageSwitched(languageClose));
        } else {
            languageClose.setImageResource(R.drawable.vector_switch_nor);
            refreshLanguageViews((ViewGroup) getActivity().getWindow().getDecorView());
        }
    }

    /**
     * Needs a non-empty preference link, but opens the preference screen with the stored gender
     * name rather than that link.
     */
    private void onReadPreferenceClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (userData != null) {
            PersonalData.Links links = userData.links;
            if (links != null && !TextUtils.isEmpty(links.preference)) {
                BiStoreEngine.getInstance().addBiData("2-1-15", "click", new HashMap<>());
                String gender = AppPrefDao.getGenderName();
                UserReadPrefActivity.launch(getActivity(), gender);
            }
        }
    }

    /**
     * Needs tab config with a personal tab. A SaaS-type tab requests the floating ad. Otherwise
     * openMode 1 shows the read-time task dialog, and any other mode opens jumpUrl with the icon's
     * click-tracking URL.
     */
    private void onFloatingIconClick(View v) {
        if (getActivity() != null && TabConfigManager.getInstance().tabConfig != null
                && TabConfigManager.getInstance().tabConfig.personalTab != null) {
            String trackingUrl = personalAdImgPerson.getClickTrackUrl();
            if (useSaasAd) {
                showFloatingAd();
            } else {
                TabConfig.ConfigItem personalTab = TabConfigManager.getInstance().tabConfig.personalTab;
                if (personalTab.openMode == 1) {
                    ReadTimeTaskDialog.newInstance("https://h5.reader.example/taskScroll")
                            .show(getChildFragmentManager(), "ReadTimeTaskSheetFragment");
                } else {
                    AppInfoUtil.openUrl(getActivity(), personalTab.jumpUrl, "", trackingUrl);
                }
            }
        }
    }

    /**
     * Marks the icon closed and hides its group. maybeLoadFloatingIcon honours the flag for the
     * life of this instance.
     */
    private void onFloatingCloseClick(YYImageView closeView, View v) {
        floatingClosed = true;
        closeView.getClickTrackUrl();
        personalFloatingIcon.setVisibility(View.GONE);
    }

    private void onBottomAdCloseClick(View v) {
        personBottomAdLayout.setVisibility(View.GONE);
    }

    /**
     * Same steps as onAccountClick: needs wallet and links, and falls back to an empty end time
     * and state 0 when VIP status is missing.
     */
    private void onUserInfoClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (userData != null) {
            PersonalData.PersonInfo personInfo = userData.personInfo;
            if (personInfo != null) {
                PersonalData.PersonInfo.UserInfo userInfo = personInfo.userInfo;
                if (userInfo != null && userInfo.wallet != null && userData.links != null) {
                    PersonalData.VipStatus vipStatus = userData.vipStatus;
                    String vipEndTime = vipStatus != null ? vipStatus.readVipEndTime : "";
                    int vipState = vipStatus != null ? vipStatus.readVipStatus : 0;
                    BiStoreEngine.getInstance().addBiData("2-1-4", "click", new HashMap<>());
                    Context context = getContext();
                    String yyGold = "" + userData.personInfo.userInfo.wallet.yyGold;
                    String gold = "" + userData.personInfo.userInfo.wallet.gold;
                    PersonalData.Links links = userData.links;
                    AccountActivity.start(context, yyGold, gold, vipEndTime, links.recharge, links.cmGift, links.withdraw,
                            links.vip, vipState);
                }
            }
        }
    }

    /**
     * Keeps the indicator dot in step with the page the pager settles on.
     */
    private void onBannerPageSelected(int position) {
        bannerIndicator.setCurrentIndicator(position);
    }

    /**
     * Same navigation as openAccountManager, with a double-tap guard added.
     */
    private void onAccountEntryClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (userData != null && userData.links != null) {
            BiStoreEngine.getInstance().addBiData("2-1-17", "click", new HashMap<>());
            FragmentActivity activity = getActivity();
            PersonalData.Links links = userData.links;
            AccountManagerActivity.start(activity, links.accountManager, links.accountSecurity);
        }
    }

    /**
     * Opens the withdraw page only when a withdraw link was loaded; otherwise the tap does
     * nothing.
     */
    private void onWithdrawClick(View v) {
        if (userData != null && userData.links != null && !TextUtils.isEmpty(userData.links.withdraw)) {
            AppInfoUtil.openFullScreenWebViewCtx(getActivity(), userData.links.withdraw, getString(R.string.l3_withdraw), "", "");
        }
    }

    /**
     * Logs the click and opens the matrix list with the menu label and its description JSON. It
     * needs a context and a loaded matrix menu.
     */
    private void onMatrixMoreClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (userData != null) {
            PersonalData.ModuleData modules = userData.modules;
            if (modules != null && modules.matrixMenu != null) {
                BiStoreEngine.getInstance().addBiData("2-1-18", "click", new HashMap<>());
                Context context = getContext();
                PersonalData.ModuleData.MatrixMenu matrixMenu = userData.modules.matrixMenu;
                MatrixListActivity.startMatrixListActivity(context, matrixMenu.label, matrixMenu.matrixDescJson);
            }
        }
    }

    private void onNightToggleClick(View v) {
        toggleNightMode();
    }

    private void onNightModeTextClick(View v) {
        toggleNightMode();
    }

    /**
     * presenter is cleared in onDetach, so this and the other public reload entry points below are
     * meant for an attached fragment.
     */
    public void reloadPersonalData() {
        presenter.loadData();
    }

    public void reloadAfterLogin() {
        presenter.loadData();
    }

    /**
     * Sets the same cleared state refreshCacheSize uses for size 0, without measuring again. It is
     * skipped until the views are bound.
     */
    public void resetCacheSizeText() {
        TextView sizeView = cacheSize;
        if (sizeView != null) {
            sizeView.setText("已清理");
            clearCache.setEnabled(false);
        }
    }

    /**
     * Reloads the page data and separately asks UserApi for fresh VIP info, the same pair of calls
     * pull-to-refresh makes.
     */
    public void onVipInfoRefresh() {
        presenter.loadData();
        UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
    }

    /**
     * Always reloads. Only the host "personal" also posts the web view reload event.
     */
    public void onWebviewReload(String host) {
        presenter.loadData();
        if ("personal".equals(host)) {
            EventBus.getDefault().post(new WebViewEvent("event_reload_webview"));
        }
    }

    public void onPersonalRefresh() {
        presenter.loadData();
    }

    /**
     * Needs basic info with a teen config. Example with times 3: today already seen with count 2
     * prompts, with count 3 does not, and a new day always prompts. When the activity manages
     * dialogs, the prompt is queued and counted later in taskWaitLogin. Otherwise it shows at once
     * and the counter is updated here with the same day rule.
     */
    void checkTeenMode() {
        AppBasicInfo basicInfo = AppConfigCache.getInstance().getAppBasicInfo();
        if (basicInfo != null) {
            AppBasicInfo.TeenCfg teenCfg = basicInfo.teenCfg;
            if (teenCfg != null) {
                int teenTimes = teenCfg.times;
                int openedTimes = AppPrefDao.getAppTeenNum();
                String lastVisitTime = AppPrefDao.getAppTeenDay();
                String nowVisitTime = Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd");
                // prompt while today's limit is not reached; a negative limit means no limit
                if ((!nowVisitTime.equals(lastVisitTime) || openedTimes < teenTimes || teenTimes < 0)
                        && AppConfigHolder.instance.getRunningMode() != 4) {
                    if (getActivity() instanceof IDialogManager) {
                        ((IDialogManager) getActivity()).postDialog(taskWaitLogin);
                    } else {
                        new RewardDialog().show(getChildFragmentManager(), RewardDialog.class.getName());
                        if (nowVisitTime.equals(lastVisitTime)) {
                            AppPrefDao.setAppTeenNum(openedTimes + 1);
                        } else {
                            AppPrefDao.setAppTeenDay(nowVisitTime);
                            AppPrefDao.setAppTeenNum(1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs a context and is skipped on a fast double tap. With no saved settings it builds
     * defaults: font 24, line space 40, day mode, flip mode 1, close-screen 1.
     */
    public void toggleNightMode() {
        if (getContext() != null && !ClickUtil.isFastDoubleClick()) {
            ReadSettingInfo readSettings = ReadStateManager.getInstance().getReadSettings();
            if (readSettings == null) {
                readSettings = new ReadSettingInfo();
                readSettings.setVersion(AppInfoUtil.getVersionCode(getContext()));
                readSettings.setFontSize(24);
                readSettings.setLineSpace(40);
                readSettings.setNight(false);
                readSettings.setFlipPageMode(1);
                readSettings.setCloseScreenTime(1);
                try {
                    // Reading the system brightness throws SettingNotFoundException when the value
                    // is absent. The exception is printed, and brightness and the
                    // system-brightness flag are then left unset.
                    readSettings.setBrightness(Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
                    readSettings.setSystemBrightness(true);
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // The flipped value is saved before any view reacts, so every step below reads the new
            // state.
            readSettings.setNight(!readSettings.isNight());
            readSettings.save();
            attachNightModeListener(readSettings.isNight());
            // 2-1-7: night mode on, 2-1-20: night mode off
            BiStoreEngine.getInstance().addBiData(readSettings.isNight() ? "2-1-7" : "2-1-20", "click", new HashMap<>());
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                BaseActivity baseActivity = (MainActivity) getActivity();
                if (baseActivity.getFloatingView() != null) {
                    // The floating view theme follows the new mode: 6 for night, 2 for day.
                    baseActivity.getFloatingView().setFloatViewTheme(readSettings.isNight() ? 6 : 2);
                }
            }
            // Posted so web pages listening on the bus can switch their own night mode.
            EventBus.getDefault().post(new JSMessageEvent(JSMessageEvent.JSEvent.UPDATE_NIGHT_MODE));
        }
    }

    /**
     * The only place presenter is assigned. onViewCreated calls presenter.loadData right after
     * creating PersonalPresenterImpl with this fragment, and relies on that constructor having
     * called this.
     */
    @Override
    public void setPresenter(PersonalContract.PersonalPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns the shown text, or an empty string before the view exists.
     */
    public String getCacheSizeText() {
        AppCompatTextView sizeView = cacheSize;
        if (sizeView != null) {
            return sizeView.getText().toString();
        }
        return "";
    }

    /**
     * Works from the stored userData, not from the argument. The hide rule is the same as
     * updateVipSection. When shown, members get the date part of the end time, but only if it
     * contains a space; otherwise, and for non-members, the subtitle is empty. The action text is
     * left unchanged.
     */
    @Override
    public void updateVipDetail(boolean isVip) {
        if (vipSubtitle != null) {
            if (userData != null) {
                PersonalData.VipStatus vipStatus = userData.vipStatus;
                if (vipStatus != null) {
                    boolean isMember = vipStatus.readVipStatus == 2;
                    if (AppConfigCache.getInstance().getVipConfig() == null ? false
                            : !AppConfigCache.getInstance().getVipConfig().isNormalMyPageVip(isMember)) {
                        vipEntryGroup.setVisibility(View.GONE);
                        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) headBg.getLayoutParams();
                        lp.height = AppInfoUtil.dpToPx(92.0F);
                        headBg.setLayoutParams(lp);
                    } else {
                        vipEntryGroup.setVisibility(View.VISIBLE);
                        PersonalData.VipStatus currentStatus = userData == null ? null : userData.vipStatus;
                        boolean hasValidTime = currentStatus != null && currentStatus.readVipEndTime != null
                                && currentStatus.readVipEndTime.contains(" ");
                        String subtitleText = hasValidTime
                                ? userData.vipStatus.readVipEndTime.split(" ")[0].concat(" 会员到期") : "";
                        vipSubtitle.setText(isMember ? subtitleText : "");
                    }
                }
            }
        }
    }

    /**
     * Marks the box as not ready and sets the counting text size even when a timer already exists.
     * The early return then keeps the running timer, so a second call with a new total does not
     * change its end.
     */
    public void startProgressTimer(long total, long interval) {
        isTreasureBoxOpen = false;
        treasureTipText.setTextSize(12.0F);
        if (progressTimer != null) {
            return;
        }
        progressTimer = new CountDownTimer(total, interval) {
            @Override
            public void onFinish() {
                // At the end the tip shows the description from the current config cache, or empty
                // when there is none. This is re-read here rather than taken from
                // treasureBoxEntryInfo.
                AppBasicInfo.ChestTaskBean chestTask = AppConfigCache.getInstance().getChestTask();
                treasureTipText.setText(chestTask == null ? "" : chestTask.desc);
                isTreasureBoxOpen = true;
                treasureTipText.setTextSize(10.0F);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks update the text only while attached to a context and with permission
                // granted; the countdown itself keeps running.
                if (getContext() != null && AppPrefDao.isUserPermissionGranted()) {
                    treasureTipText.setText(AppUtils.TimeHelper.formatDuration(millisUntilFinished));
                }
            }
        };
        progressTimer.start();
    }

    /**
     * Returns false without a context or saved settings, so the switch starts in the off state.
     */
    public boolean isNightMode() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        ReadSettingInfo readSettings = ReadStateManager.getInstance().getReadSettings();
        return readSettings != null && readSettings.isNight();
    }

    /**
     * The data is stored even when the fragment has no activity, so a later refreshUi can still
     * draw it. Drawing is posted to the UI thread because this callback's thread is not assumed.
     */
    @Override
    public void onPersonalDataLoaded(PersonalData data) {
        userData = data;
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> refreshUi());
    }

    /**
     * The error code is not used; only the tip text reaches showLoadError, on the UI thread.
     */
    @Override
    public void loadError(int code, String tip) {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> showLoadError(tip));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Cancels pending presenter work and drops the reference, so late results cannot reach a
     * detached fragment. It then leaves the dialog holder and the event bus.
     */
    @Override
    public void onDetach() {
        PersonalContract.PersonalPresenter currentPresenter = presenter;
        if (currentPresenter != null) {
            currentPresenter.cancel();
            presenter = null;
        }
        DialogManagerHolder.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * When shown again it redraws the night switch and reloads data and ads. It also resets the
     * status bar and bottom ad, shows the floating icon as a non-resume call, and measures the
     * cache. When hidden it withdraws the queued teen dialog, and resets the language switcher
     * unless traditional is active.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            attachNightModeListener(isNightMode());
            presenter.loadData();
            presenter.loadAds();
            applyStatusBarStyle();
            resetBottomAd();
            maybeLoadFloatingIcon(false);
            refreshCacheSize();
        } else {
            if (getActivity() instanceof IDialogManager) {
                ((IDialogManager) getActivity()).removeDialog(taskWaitLogin);
            }
            if (!LanguageUtil.isTraditional()) {
                LanguageSwitcher.reset();
            }
        }
    }

    /**
     * Delivered on the main thread; the null check skips it once onDetach has cleared the
     * presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshPersonalEvent event) {
        PersonalContract.PersonalPresenter currentPresenter = presenter;
        if (currentPresenter != null) {
            currentPresenter.loadData();
        }
    }

    /** 1001 (a login ended) and 106 (logout done) show the account now signed in. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(BusBooleanEvent event) {
        if (event.code == 1001 || event.code == 106) {
            reloadAfterLogin();
        }
    }

    /** 1105: the cache was cleared. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusStringEvent(BusStringEvent event) {
        if (event.code == 1105) {
            resetCacheSizeText();
        }
    }

    /**
     * The floating icon check always runs, since it tests isHidden itself; the other refreshes run
     * only while visible. pendingFlag triggers one reload after the VIP page. The gender label is
     * read from preferences on every resume: "girl" gives the female label, anything else the male
     * one.
     */
    @Override
    public void onResume() {
        super.onResume();
        maybeLoadFloatingIcon(true);
        if (!isHidden()) {
            applyStatusBarStyle();
            resetBottomAd();
            refreshCacheSize();
            if (pendingFlag) {
                pendingFlag = false;
                presenter.loadData();
            }
        }
        if (TextUtils.isEmpty(AppConfigCache.getInstance().getHyperLinkDot())
                || AppConfigCache.getInstance().getHyperLinkDot().equals(AppPrefDao.getPersonAboutRedDot())) {
            ReaderConstants.JS_RED_DOT_FLAG.equals(AppPrefDao.getJsNeedShowRedDot());
        }
        if ("girl".equals(AppPrefDao.getGenderName())) {
            userGenderText.setText("女");
        } else {
            userGenderText.setText("男");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is expected to bind itself to this view here; see setPresenter.
        new PersonalPresenterImpl(this);
        Activity activity = getActivity();
        // Without an activity nothing is bound. The update methods must not be called on such an
        // instance.
        if (activity == null) {
            return;
        }
        initView();
        refreshLayout = (YYRefreshLayout) mRootView.findViewById(R.id.personal_scrollview_refreshLayout);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(getActivity(), 1));
        refreshLayout.setEnableAutoLoadMore(false);
        // Pull-to-refresh reloads the page and requests fresh VIP info; load-more is disabled and
        // its callback is empty.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                presenter.loadData();
                UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
            }
        });
        headerAvatar = (AppCompatImageView) mRootView.findViewById(R.id.person_login_u_photo);
        headerName = (TextView) mRootView.findViewById(R.id.person_login_u_name);
        readTimeText = (TextView) mRootView.findViewById(R.id.person_login_u_read_time);
        readAllTimeText = (TextView) mRootView.findViewById(R.id.person_login_u_read_all_time);
        readTimeDivider = mRootView.findViewById(R.id.line1);
        mRootView.findViewById(R.id.person_login_u_name).setOnClickListener(v -> onUserNameClick(v));
        treasureBox = (RelativeLayout) mRootView.findViewById(R.id.rl_treasure_box);
        // The click handler captures the activity from view creation. onTreasureBoxClick casts it
        // to MainActivity to open the box.
        treasureBox.setOnClickListener(v -> onTreasureBoxClick(activity, v));
        treasureTipText = (TextView) mRootView.findViewById(R.id.tv_treasure_box_notice);
        // The snapshot setupTreat reads.
        treasureBoxEntryInfo = AppConfigCache.getInstance().getChestTask();
        vipGradientBg = mRootView.findViewById(R.id.vip_bg_v);
        vipActionText = (TextView) mRootView.findViewById(R.id.vip_opt_tv);
        bottomAdIcon = (ImageView) mRootView.findViewById(R.id.ad_bottom_icon_person);
        personBottomAdLayout = (ViewGroup) mRootView.findViewById(R.id.ad_bottom_group_person);
        adClose = (ImageView) mRootView.findViewById(R.id.ad_bottom_close_person);
        adClose.setOnClickListener(v -> onBottomAdCloseClick(v));
        bottomFloatingAdLayout = (FrameLayout) mRootView.findViewById(R.id.ad_container_bookshelf_floating_icon_person);
        // Both fields name one container, so ad callbacks and resetBottomAd act on the same view.
        personalAdLayoutPerson = bottomFloatingAdLayout;
        mRootView.findViewById(R.id.person_user_info).setOnClickListener(v -> onUserInfoClick(v));
        goldCoinText = (TextView) mRootView.findViewById(R.id.person_user_gold);
        yyCoinText = (TextView) mRootView.findViewById(R.id.person_user_yy_gold);
        bannerDivider = mRootView.findViewById(R.id.banner_line_v);
        bannerBox = (ViewGroup) mRootView.findViewById(R.id.person_banner);
        bannerPager = (BannerPager) view.findViewById(R.id.person_banner_pager);
        // The banner pages on its own every 3000 ms.
        bannerPager.setDelayTime(3000);
        bannerIndicator = (BannerIndicator) view.findViewById(R.id.person_banner_pager_bi);
        BannerLayoutManager bannerLayoutManager = new BannerLayoutManager(getActivity());
        bannerPager.setLayoutManager(bannerLayoutManager);
        bannerAdapter = new PersonalBannerAdapter(getActivity());
        // The account group starts hidden.
        accountInfoGroup.setVisibility(View.GONE);
        if (AppConfigCache.getInstance().getVipConfig() != null) {
            AppConfigCache.getInstance().getVipConfig().isCoinGroupShow();
        }
        // An empty adapter is attached first, and updateBanner replaces it once data arrives.
        bannerPager.setBannerAdapter(bannerAdapter);
        bannerPager.addOnPageSelectedListener(position -> onBannerPageSelected(position));
        // When the banner stops scrolling, the first visible item's show is logged, only while
        // resumed. The check uses the pager's on-screen left position, which must be between 1 and
        // 99 pixels.
        bannerPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = bannerLayoutManager.findFirstVisibleItemPosition();
                    int[] rawLocation = new int[2];
                    recyclerView.getLocationOnScreen(rawLocation);
                    // The holder can be null when the item is not laid out, so the tag read is
                    // skipped.
                    BannerPager.BannerViewHolder viewHolder = (BannerPager.BannerViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                    if (viewHolder != null) {
                        int left = rawLocation[0];
                        // only report when the banner sits at the left edge of the screen
                        if (left > 0 && left < 100) {
                            PersonalData.ModuleData.BannerData.BannerInfo bannerInfo =
                                    (PersonalData.ModuleData.BannerData.BannerInfo) viewHolder.getTag();
                            if (bannerInfo != null && isResumed()) {
                                BiStoreEngine.getInstance().addBiData("2-1-11", "show",
                                        BiStoreEngine.getInstance().buildTrackingMap(bannerInfo.bookId, "", ""));
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        BiStoreEngine.getInstance().addBiData("2-1-24", "show", new HashMap<>());
        // Captured once and passed to the feedback handler, which falls back to its service URL.
        AppBasicInfo baseConfig = AppConfigCache.getInstance().getAppBasicInfo();
        mRootView.findViewById(R.id.person_user_account).setOnClickListener(v -> onAccountEntryClick(v));
        mRootView.findViewById(R.id.person_user_history).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), ReadHistoryActivity.class)));
        mRootView.findViewById(R.id.person_user_tx).setOnClickListener(v -> onWithdrawClick(v));
        mRootView.findViewById(R.id.person_user_welfare).setOnClickListener(
                v -> { if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).selectTab(MainActivity.TAB_WELFARE); });
        mRootView.findViewById(R.id.person_cell_user_push).setOnClickListener(
                v -> AppInfoUtil.openAppPermissionSettings(getActivity(), Settings.ACTION_APP_NOTIFICATION_SETTINGS));
        gameDivider = mRootView.findViewById(R.id.game_line_v);
        matrixBox = (ViewGroup) mRootView.findViewById(R.id.person_rec);
        matrixTitle = (TextView) mRootView.findViewById(R.id.person_rec_title);
        seeMoreGap = mRootView.findViewById(R.id.person_rec_more);
        seeMoreGap.setOnClickListener(v -> onMatrixMoreClick(v));
        matrixGrid = (ViewGroup) mRootView.findViewById(R.id.person_rec_1);
        extraSectionDivider = mRootView.findViewById(R.id.rec_other_line_v);
        extraMenuBox = (ViewGroup) mRootView.findViewById(R.id.person_rec_other);
        extraMenuGrid = (ViewGroup) mRootView.findViewById(R.id.person_rec_other_layout);
        nightToggle = (AppCompatImageView) mRootView.findViewById(R.id.person_cell_open_close);
        // The switch image is set twice, here and through attachNightModeListener. Both give the
        // same result from the saved settings.
        if (isNightMode()) {
            nightToggle.setImageResource(R.drawable.vector_switch_sel);
        }
        attachNightModeListener(isNightMode());
        nightToggle.setOnClickListener(v -> onNightToggleClick(v));
        mRootView.findViewById(R.id.night_mode_tv).setOnClickListener(v -> onNightModeTextClick(v));
        ImageView recommendImg = mRootView.findViewById(R.id.person_cell_user_recom);
        // The recommend switch is drawn from the stored flag. Each tap goes through
        // toggleRecomSwitch, which saves and redraws it.
        if (!AppPrefDao.isPersonRecommendTag()) {
            recommendImg.setImageResource(R.drawable.vector_switch_nor);
        }
        recommendImg.setOnClickListener(v -> toggleRecomSwitch(recommendImg, v));
        PersonListCellView feedbackCell = mRootView.findViewById(R.id.person_cell_feed_back);
        feedbackCell.setDrawableStart(R.drawable.vector_feedback);
        feedbackCell.setCellText("帮助与反馈", "");
        feedbackCell.setOnClickListener(v -> onFeedbackClick(baseConfig, v));
        PersonListCellView aboutCell = mRootView.findViewById(R.id.person_cell_about);
        aboutCell.setDrawableStart(R.drawable.vector_about_us);
        aboutCell.setCellText("关于我们", "");
        aboutCell.setRedDotVisibility(View.GONE);
        // The about dot shows whenever the config's hyperlink-dot value differs from the one saved
        // by onAboutClick.
        if (!AppConfigCache.getInstance().getHyperLinkDot().equals(AppPrefDao.getPersonAboutRedDot())) {
            aboutCell.setRedDotVisibility(View.VISIBLE);
        }
        aboutCell.setOnClickListener(v -> onAboutClick(aboutCell, v));
        // the debug screens open by long press (as PersonalFragment2 has them)
        aboutCell.setOnLongClickListener(v -> { DebugSettingActivity.start(getActivity()); return true; });
        // A long press on the avatar opens AdDebugActivity, and one on the name opens
        // FacebookReportDebugActivity.
        headerAvatar.setOnLongClickListener(v -> { AdDebugActivity.start(getContext()); return true; });
        headerName.setOnLongClickListener(v -> { FacebookReportDebugActivity.start(getActivity()); return true; });
        ImageView languageClose = mRootView.findViewById(R.id.read_default_language_close);
        // The language switch starts on when traditional is the current setting.
        if (LanguageUtil.isTraditional()) {
            languageClose.setImageResource(R.drawable.vector_switch_sel);
        }
        mRootView.findViewById(R.id.read_default_language).setOnClickListener(v -> onLanguageClick(languageClose, v));
        mRootView.findViewById(R.id.read_preference_tv).setOnClickListener(v -> onReadPreferenceClick(v));
        userGenderText = (TextView) mRootView.findViewById(R.id.person_user_pref_tv_right);
        personalFloatingIcon = (ViewGroup) mRootView.findViewById(R.id.personal_floating_icon_group);
        personalAdImgPerson = (YYImageView) mRootView.findViewById(R.id.personal_floating_icon);
        if (TabConfigManager.getInstance().tabConfig != null
                && TabConfigManager.getInstance().tabConfig.personalTab != null) {
            // An empty jumpUrl marks the floating icon as SaaS-ad driven, and that choice holds
            // for the rest of this view's life.
            useSaasAd = TextUtils.isEmpty(TabConfigManager.getInstance().tabConfig.personalTab.jumpUrl);
            ImageLoader.loadImage(getActivity(), TabConfigManager.getInstance().tabConfig.personalTab.imageUrl, personalAdImgPerson);
        }
        // Both the icon and its close button report 30-7-1 and 30-7-2 with saasAd set to "1" or
        // "0", so the two icon kinds can be told apart.
        HashMap<String, String> trackParams = new HashMap<>();
        if (useSaasAd) {
            trackParams.put("saasAd", "1");
        } else {
            trackParams.put("saasAd", "0");
        }
        personalAdImgPerson.setTrackParams("30-7-1", 4, "", trackParams);
        personalAdImgPerson.setOnClickListener(v -> onFloatingIconClick(v));
        YYImageView personalAdClosePerson = mRootView.findViewById(R.id.personal_floating_close);
        personalAdClosePerson.setTrackParams("30-7-2", 4, "", trackParams);
        personalAdClosePerson.setOnClickListener(v -> onFloatingCloseClick(personalAdClosePerson, v));
        // Paired with the unregister calls in onDetach.
        DialogManagerHolder.getInstance().push(this);
        // Registering an already registered subscriber makes EventBus throw. The check covers a
        // view recreated while the fragment stays attached.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Loads start only after the presenter exists and every view is bound. initClickListeners
        // must also follow the lookups above.
        presenter.loadData();
        presenter.loadAds();
        initClickListeners();
        // Runs last, so the teen prompt comes after the page is set up.
        checkTeenMode();
    }

    /**
     * The layout that each view lookup in initView and onViewCreated reads from.
     */
    @Override
    protected int getResId() {
        return R.layout.module_fragment_main_personal;
    }

    @Override
    protected void onLazyLoad() {
    }

    /**
     * Inner class, so it can call isResumed on the fragment when logging shows. It keeps its own
     * list, refilled by setAdapterData.
     */
    private class PersonalBannerAdapter extends BannerPager.BannerAdapter<BannerPager.BannerViewHolder> {
        List<PersonalData.ModuleData.BannerData.BannerInfo> bannerInfos = new ArrayList<>();
        Activity activity;

        public PersonalBannerAdapter(Activity activity) {
            this.activity = activity;
        }

        /**
         * Logs the click for the banner's book id and builds a tracking id from the same key. It
         * then opens the banner URL with its title.
         */
        private void onBannerItemClick(PersonalData.ModuleData.BannerData.BannerInfo bannerData, View view) {
            BiStoreEngine.getInstance().addBiData("2-1-11", "click",
                    BiStoreEngine.getInstance().buildTrackingMap(bannerData.bookId, "", ""));
            String trackingUrl = BiStoreEngine.getInstance().joinIdentifier("", "2-1-11", String.valueOf(bannerData.bookId));
            AppInfoUtil.openUrl(activity, bannerData.openUrl, bannerData.openTitle, trackingUrl);
        }

        @Override
        public int getItemCount() {
            return bannerInfos.size();
        }

        @Override
        public void onBindViewHolder(BannerPager.BannerViewHolder viewHolder, int i) {
            PersonalData.ModuleData.BannerData.BannerInfo info = bannerInfos.get(i);
            viewHolder.setTag(info);
            ImageView bannerImg = (ImageView) viewHolder.getView(R.id.personal_banner_item_img);
            // The cover loads with corners rounded by 5.
            ImageLoader.loadRoundedImage(info.cover, bannerImg, 5);
            if (i == 0 && isResumed()) {
                BiStoreEngine.getInstance().addBiData("2-1-11", "show",
                        BiStoreEngine.getInstance().buildTrackingMap(info.bookId, "", ""));
            }
            bannerImg.setOnClickListener(v -> onBannerItemClick(info, v));
        }

        @Override
        public BannerPager.BannerViewHolder onCreateView(ViewGroup parent, int type) {
            View view = LayoutInflater.from(activity).inflate(R.layout.module_fragment_personal_banner_item, parent, false);
            return new BannerPager.BannerViewHolder(view);
        }

        /**
         * Clears before copying, so a null or empty list leaves the banner empty instead of
         * keeping old items.
         */
        public void setAdapterData(List<PersonalData.ModuleData.BannerData.BannerInfo> infos) {
            bannerInfos.clear();
            if (infos != null && !infos.isEmpty()) {
                bannerInfos.addAll(infos);
            }
        }
    }
}
