package com.evveza.adreader.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gallatec.multi.MultiConfigHub;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.PullActBean;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.AppApi;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.event.IntValueEvent;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.share.ShareDialogFragment;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.bookdetail.BookDetailContract;
import com.evveza.adreader.ui.bookdetail.BookDetailDialogFragment;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.IgnoreAdDialog;
import com.evveza.adreader.ui.read.ReadAwardDialogFragment;
import com.evveza.adreader.ui.read.ReadFlowController;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.ui.read.readPage.AdFloatCoinView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.GuideView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.PayingView;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageCallback;
import com.evveza.adreader.ui.read.readPage.paging.RecomView;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.ShortcutHelper;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.CatalogGestureLayout;
import com.evveza.adreader.view.dlg.BookRecommendDialog2;
import com.evveza.adreader.view.dlg.TipDialog;
import com.evveza.adreader.view.dlg.TtsDownloadToastDialog;
import com.evveza.adreader.view.dlg.base.DialogManager;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.base.IBaseDialog;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ReadConfig;
import com.evveza.sdk.AdCache;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.sea.ad.reader.handle.pop.ExitPopAdHandler;
import com.evveza.sea.ad.scene.AdConfigLoader;
import com.evveza.sea.ad.touch.TouchAdManager;
import com.evveza.unlock.template.UnlockTemplate;
import app.ad.AdKvStore;
import app.buy.BuyFlowHelper;
import app.config.AdChapterConfig;
import app.config.AdTimeSlot;
import model.ShelfEvent;
import store.ReaderConfig;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * Reading screen. It hosts the page view, menu and ad widgets, and receives the callbacks of the
 * dialogs it opens.
 */
public class ReadActivity extends BaseActivity
        implements ReadMenu.MenuCallback, ReadPageCallback, BuyFlowHelper.BuyFlowCallback, CoverView.CoverViewListener,
        BookDetailDialogFragment.DetailDialogListener, ReadAwardDialogFragment.ReadAwardListener,
        com.evveza.adreader.ui.read.quit.ExitRecommendDialog.ExitReadListener,
        com.evveza.adreader.ui.read.quitRecommend.QuitRecommendContract.ExitView, GoldExchangeDialog.ReadGoldVipListener, BookDetailContract.View2,
        com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment.ConfirmDialogListener, IgnoreAdDialog.OnIgnoreAdListener, ShareDialogFragment.ShareListener,
        ReadFlowController.ReadFlowListener, BookRecommendDialog2.DlgListener {

    public int mThisReadTime = 0;

    private BookShelfItem bookShelfItem;

    private ReadMenu readMenu;
    private PageView pageView;
    private PageLoader pageLoader;
    private TextView chapterTab;
    private RecomView recomView;
    private PayingView payingView;
    private AutoPageView autoPageView;

    private ConstraintLayout constraintLayout;
    private int chapterOffset;

    private int actionCode;

    private RelativeLayout contentLayout;

    private CatalogGestureLayout catalogLayout;

    public boolean mIsTmpBook;
    private int lastSkin = 2;
    private UserReadCfg.GoingReadConfigBean goingReadConfig;

    private List<NewUserExitCfg.ListBeanX.ListBean> exitRecommendList;
    private com.evveza.adreader.ui.read.quitRecommend.ExitRecommendPresenter quitRecommendHelper;
    private boolean isExitChecked;
    private long lastAdRequestTime = 0L;

    private boolean isAwardEnabled = true;
    private String awardText = "";

    private GuideView guideView;
    private View bottomBar;
    private View bottomBar2;
    private TextView markTab2;
    private AppCompatImageView backButton2;

    AppCompatImageButton backButton;
    private AppCompatTextView titleView;

    TtsDownloadToastDialog ttsDownloadDialog;
    private boolean hasLoadedConfig;

    private FrameLayout errorContainer;
    private TextView errorText;
    private ImageView errorImage;

    private int adolescentMode;
    private boolean adDisabled;
    private AdFloatCoinView adFloatCoinView;
    private int configRefreshHours;
    private long lastConfigTime;
    private boolean isFirstShow = true;
    private int lastPageIndex = -1;

    private int autoBuy;
    private View bottomMenuView;
    private ImageView coinIconView;
    private TextView ignoreAdTitle;
    private TextView ignoreAdContent;

    /**
     * Binds the views and wires the click handlers. The auto-page listener reads pageLoader when
     * it fires, so pageLoader must be set by then.
     */
    private void initViews() {
        contentLayout = findViewById(R.id.content_layout);
        readMenu = findViewById(R.id.read_menu);
        guideView = findViewById(R.id.read_guide);
        catalogLayout = findViewById(R.id.catalog_root);
        constraintLayout = findViewById(R.id.tips_layout);
        backButton = findViewById(R.id.back_btn);
        titleView = findViewById(R.id.title_tv);
        bottomBar = findViewById(R.id.footer_bg_v);
        bottomBar2 = findViewById(R.id.view_chapter_holder);
        chapterTab = findViewById(R.id.chapter_tab);
        markTab2 = findViewById(R.id.mark_tab);
        backButton2 = findViewById(R.id.added_mark_iv);

        bottomMenuView = findViewById(R.id.ignore_ad_widget_bg);
        coinIconView = findViewById(R.id.iv_ignore_ad_close);
        ignoreAdTitle = findViewById(R.id.tv_ignore_ad_widget_title);
        ignoreAdContent = findViewById(R.id.tv_ignore_ad_widget_content);
        autoPageView = findViewById(R.id.view_auto_page);
        errorContainer = findViewById(R.id.fl_load_error_container);
        errorText = findViewById(R.id.tv_load_error);
        errorImage = findViewById(R.id.iv_load_error_back);

        int autoPageTime = MultiConfigHub.instance.getConfig(ReadConfig.class).getAutoPageTime();
        // Only a positive configured time overrides the view's default duration.
        if (autoPageTime > 0) {
            autoPageView.setDuration(autoPageTime);
        }

        errorContainer.setOnClickListener(this::onFloatViewClose);
        errorImage.setOnClickListener(this::onBackClick);
        bottomMenuView.setOnClickListener(this::onBenefitClick);
        backButton.setOnClickListener(this::onFinishClick);
        coinIconView.setOnClickListener(this::onHideTipClick);
        autoPageView.setOnNextPageListener(new AutoPageView.OnNextPageListener() {
            @Override
            public boolean onNext() {
                // Chapter number 0 skips the loadability check. Otherwise, an unloaded next
                // chapter still allows a flip, as long as this is not the last page.
                int i = pageLoader.getChapterNumber();
                if (i != 0 && pageLoader.isChapterLoadable(i)) {
                    pageView.showNextPage();
                    return true;
                }

                if (!pageLoader.isLastPage()) {
                    pageView.showNextPage();
                    return true;
                }
                // Returning false reports that no page was turned.
                return false;
            }
        });


    }

    /**
     * Back handling. Depending on today's reading progress and whether the book is temporary, this
     * shelves the book, drops it from the shelf, or asks the user before opening the detail page.
     * Every exception is swallowed.
     */
    private void handleBackAction() {
        try {
            // Rapid repeat taps are dropped, so a double tap cannot open the detail page twice.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (bookShelfItem == null) {
                return;
            }

            // Counts only chapters read today since this session's starting count. For example, a
            // today count of 12 with chapterOffset 8 gives 4, which is below 5 and falls through
            // to the later branches.
            if (AppPrefDao.getTodayChapterCount() - chapterOffset >= 5) {
                if (mIsTmpBook) {
                    EventBus.getDefault().post(new IntValueEvent(this.bookShelfItem.getBookId()));
                    CloudyBookReportBean report = new CloudyBookReportBean(bookShelfItem);
                    CloudyBookShelfApi.instance().updateCloudyShelf(
                            ReadActivity.this, report, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(),
                            bookShelfItem.getDisplayOffset(),
                            Util.Time.millis2String(System.currentTimeMillis()),
                            bookShelfItem.getSource(), new ApiListener() {
                                @Override
                                public void onResponse(ApiResponse response) {
                                    // Only code 0 marks the book as reported. Non-zero codes and
                                    // failures leave it unmarked and are otherwise ignored.
                                    if (response.getCode() != 0) return;
                                    AppPrefDao.markCloudyBookReported(report.getBookId());
                                }

                                @Override
                                public void onFailure(int code, String msg) {

                                }
                            }
                    );
                    // Cleared before startForResult below, so the detail page receives false for a
                    // book that has just been shelved.
                    mIsTmpBook = false;
                }
                hideReadMenu();
                BookDetailActivity.startForResult(ReadActivity.this, bookShelfItem.getBookId(), "12", mIsTmpBook);
            } else if (!isExitChecked && !pageLoader.isNormalPage() && (isExitChecked || !pageLoader.isReadReported())) {
                if (bookShelfItem != null) {
                    if (mIsTmpBook) {
                        BookShelfManager.getInstance().removeBookAndSync(bookShelfItem.getBookId(), false);
                        try {
                            // 实时更新书架页
                            EventBus.getDefault().post(new ShelfEvent("deleteBook", 0, bookShelfItem.getBookId()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    hideReadMenu();
                    BookDetailActivity.startForResult(ReadActivity.this, bookShelfItem.getBookId(), "12", mIsTmpBook);
                }
            } else if (mIsTmpBook) {
                // Cancel opens the detail page without shelving the book, close only records the
                // event, and confirm shelves the book and then opens the detail page.
                DialogManager.getInstance().showExitReadNewDialog(ReadActivity.this.getSupportFragmentManager(), "是否将《" + bookShelfItem.getBookName() + "》加入书架？", "", "", 0, new TipDialog.TipListener() {
                    @Override
                    public void onCancel() {
                        BiStoreEngine.getInstance().addBiData("12-22-3","click",new HashMap<>());
                        if (bookShelfItem != null) {
                            hideReadMenu();
                            BookDetailActivity.startForResult(ReadActivity.this, bookShelfItem.getBookId(), "12", mIsTmpBook);
                        }
                    }

                    @Override
                    public void onClose() {
                        BiStoreEngine.getInstance().addBiData("12-22-4","click",new HashMap<>());
                    }

                    @Override
                    public void onConfirm() {
                        BiStoreEngine.getInstance().addBiData("12-22-2","click",new HashMap<>());
                        if (bookShelfItem != null) {
                            EventBus.getDefault().post(new IntValueEvent(bookShelfItem.getBookId()));
                            CloudyBookReportBean report = new CloudyBookReportBean(bookShelfItem);
                            CloudyBookShelfApi.instance().updateCloudyShelf(
                                    ReadActivity.this, report, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(),
                                    bookShelfItem.getDisplayOffset(),
                                    Util.Time.millis2String(System.currentTimeMillis()),
                                    bookShelfItem.getSource(), new ApiListener() {
                                        @Override
                                        public void onResponse(ApiResponse response) {
                                            if (response.getCode() != 0) return;
                                            AppPrefDao.markCloudyBookReported(report.getBookId());
                                        }

                                        @Override
                                        public void onFailure(int code, String msg) {

                                        }
                                    }
                            );
                            // Same order as the early-exit branch: the flag is cleared first so
                            // the detail page sees the book as shelved.
                            mIsTmpBook = false;
                            hideReadMenu();
                            BookDetailActivity.startForResult(ReadActivity.this, bookShelfItem.getBookId(), "12", mIsTmpBook);
                        }
                    }

                    @Override
                    public void onViewCreate() {
                        BiStoreEngine.getInstance().addBiData("12-22-1","show",new HashMap<>());
                    }
                });
            } else if (bookShelfItem != null) {
                hideReadMenu();
                BookDetailActivity.startForResult(ReadActivity.this, bookShelfItem.getBookId(), "12", mIsTmpBook);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showRecommendDialog(BookShelfRecommend.RecommendBean recommendBean, IBaseDialog baseDialog) {
        // Other dialog types are ignored, so no listener, count or saved recommendation is
        // recorded for them.
        if (!(baseDialog instanceof BookRecommendDialog2)) {
            return;
        }
        BookRecommendDialog2 dialog = (BookRecommendDialog2) baseDialog;
        dialog.setListener(this);
        // The count is recorded against the recommendation id before the shown flag and the
        // recommendation itself are saved.
        setDialogCount(getDialogInfo(), recommendBean.getId());
        ReaderConfig.instance.setShowRecommendBookDlg(true);
        AppPrefDao.saveShelfRecommend(recommendBean);
    }

    private void addReadShortcut() {
        Bundle bundle = new Bundle();
        bundle.putInt("shortcut_bundle_type", 3);
        // Type 3 is the value this shortcut passes in its bundle under shortcut_bundle_type. The
        // label repeats the current book's name, so bookShelfItem must be set.
        ShortcutHelper.getInstance().updateShortcut(ShortcutActivity.class, bundle,
                "shortcut_read", "继续阅读《" + bookShelfItem.getBookName() + "》",
                "继续阅读《" + bookShelfItem.getBookName() + "》", R.drawable.icon_shortcut_read);
    }

    /**
     * Fetches exit recommendations for the time read in this session and caches them in
     * exitRecommendList.
     */
    private boolean shouldShowExitDialog() {
        List<NewUserExitCfg.ListBeanX.ListBean> recommendBooks = quitRecommendHelper.getRecommendBooks(mThisReadTime);
        exitRecommendList = recommendBooks;
        // A size of at least 4 already implies non-empty. exitRecommendList keeps the fetched list
        // even when this returns false.
        if (recommendBooks != null && !recommendBooks.isEmpty() && exitRecommendList.size() >= 4) {
            YYLog.logD("ExitTag", "有配置，满足阅读页退出弹窗: ");
            return true;
        }
        YYLog.logD("ExitTag", "不满足阅读页退出弹窗: ");
        return false;
    }

    /**
     * Writes through a one-element array so that code that cannot reassign a captured local can
     * still set the flag.
     */
    private static void markFlagTrue(boolean[] array) {
        array[0] = true;
    }

    private void loadAppConfig() {
        AppApi.instance().getAppInfo(EvveZaApplication.getContext(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                // A non-zero code or a body that fails to parse leaves the stored splash time and
                // ad scene unchanged.
                if (apiResponse.getCode() != 0) return;
                AppBasicInfo info = (AppBasicInfo) AppInfoUtil.toBeanViaJson(apiResponse.getData(), AppBasicInfo.class);
                if (info == null) return;
                YYLog.logD("read_config", "服务器配置热启开屏间隔时间: " + info.getHotStartSplashTime());
                AdKvStore.saveHotStartSplashTime(info.getHotStartSplashTime());
                AdSdk.setScene(info.hotStartReqSwitch);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
        // These resets run right after the request is sent, not when it answers. They apply even
        // if the request fails.
        if (pageLoader != null && pageLoader.adPageController != null) {
            pageLoader.adPageController.updateState(true, 0);
        }
        if (pageLoader != null && pageLoader.adPageView != null) {
            pageLoader.adPageView.updateAdOffset(true,0,0);
        }
        if (bookShelfItem != null) {
            AdManager.getInstance().setupDefaults(bookShelfItem.getBookId(), bookShelfItem.getChapterIndex());
        }
    }

    /**
     * Decides whether reading-page ads may show. Mode, VIP status, the local ad switch and
     * connectivity can each veto them before the plan rules are checked.
     */
    private boolean shouldShowAd() {
        // Running mode 3 returns at once. Mode 4 reaches the same result through the chain below.
        if (ReaderConfig.instance.getRunningMode() == 3) return false;
        boolean adAllow;
        if (ReaderConfig.instance.getRunningMode() == 4) {
            adAllow = false;
        } else if (AppPrefDao.isVipActive()) {
            adAllow = false;
        } else if (adDisabled) {
            adAllow = false;
        } else if (!Util.Network.isConnected()) {
            adAllow = false;
        } else {
            boolean isAllowVipRule = false;
            if (AppConfigCache.getInstance().getUserVipInfo() == null) {
                // Having no VIP info counts as allowed.
                isAllowVipRule = true;
            } else if (AppConfigCache.getInstance().getUserVipInfo().isNormalReadVip(AppPrefDao.isVipActive())) {
                isAllowVipRule = true;
            }
            boolean lunaPlanCKAllowed = RewardPopController.getInstance().isConfigured(55);
            boolean growthPlanCK = ReadStateManager.getInstance().hasExchangeVolPaging();
            // Ads need at least one of three grants: the VIP rule, reward-pop scene 55, or
            // exchange-volume paging.
            if (!isAllowVipRule && !lunaPlanCKAllowed && !growthPlanCK) {
                adAllow = false; // complex rule requires at least one
            } else if (!isAllowVipRule && !growthPlanCK && lunaPlanCKAllowed && AppConfigCache.getInstance().isAdClosed()) {
                adAllow = false;
            } else {
                adAllow = true;
            }
        }
        return adAllow;
    }

    private void applyVipList(UserReadCfg cfg) {
        readMenu.setReadShowVipList(cfg.readShowVipList);
    }

    private void triggerAdScene(int scene) {
        AdConfigLoader.loadCpcConfig(scene);
    }

    /**
     * True while the stored cooldown timestamp is still in the future.
     */
    private boolean isInSplashCooldown() {
        long cooldownMs = AppPrefDao.getTtsRewardVideoViewTime();
        // The stored value is an absolute time in milliseconds. The cooldown lasts while the
        // current time is before it.
        if (System.currentTimeMillis() < cooldownMs) {
            return true;
        }
        return false;
    }

    /**
     * Sets the selectable auto-page durations and keeps the current duration only when it is one
     * of them.
     */
    private void setAutoPageDurations(ArrayList durations, int defaultIndex) {
        this.autoPageView.setPoints(durations);
        int autoPageTime = MultiConfigHub.instance.getConfig(ReadConfig.class).getAutoPageTime();
        // The configured duration is replaced by durations[defaultIndex] when it is not one of the
        // offered points, or when the configured auto-page time is not positive. defaultIndex must
        // be a valid index, and the list must hold Integers for the cast.
        if (!durations.contains(autoPageView.getDuration()) || autoPageTime <= 0) {
            this.autoPageView.setDuration((Integer) durations.get(defaultIndex));
        }
    }

    /**
     * Applies the server reading config. It records the refresh interval and the time it was
     * applied, then pushes each sub-config to its owner. pageLoader and recomView must already
     * exist.
     */
    private void applyReadConfig(UserReadCfg cfg, boolean isRefresh) {
        UserReadCfg.IntervalCfg interval = cfg.intervalCfg;
        // A missing interval config gives 0 refresh hours.
        configRefreshHours = interval == null ? 0 : interval.pullInterval;
        lastConfigTime = System.currentTimeMillis();
        AppConfigCache.getInstance().setAdClosed(cfg.isAdClosed());
        // The exit-pop ad config is applied only when adolescentMode equals 1.
        if (adolescentMode == 1) {
            ExitPopAdHandler.getInstance().setPopConfig(cfg.popCfg);
        }
        TouchAdManager.getInstance().applyConfig(cfg.getTouchCfg());
        AdSdk.reportImpressions(cfg.getSecondOrderList());
        pageLoader.setCatalog(cfg.getChapterAdsCfg());
        List<AdTimeSlot> timeSlots = cfg.adChapter;
        AdChapterConfig adConfig = new AdChapterConfig();
        adConfig.adChapters = timeSlots;
        AdKvStore.saveReadRewardConfig(adConfig);
        autoBuy = cfg.getIsAutoBuy();
        if (cfg.vipFreeAdConf != null) {
            // Only freeAd == 1 is saved as true. A missing config leaves the earlier saved value
            // untouched.
            AdCache.getInstance().saveVipFreeAd(cfg.vipFreeAdConf.freeAd == 1);
        }
        UnlockTemplate.getInstance().getAdTemplate().setUnlockConfig(cfg.unlockChapterCfg, isRefresh);
        UnlockTemplate.getInstance().getMandatoryVip().setMandatoryOpenVipCfg(cfg.mandatoryOpenVipCfg);
        recomView.setWithdrawCfg(cfg.withdrawCfg);
        recomView.setRedPacket(cfg.bookRedPacketCfg);
        if (adFloatCoinView != null) {
            adFloatCoinView.setListener(new AdFloatCoinView.FloatCondition() {
                @Override
                public boolean canShowFloat() {
                    // The coin float may show only while the ignore-ad widget is gone. A null
                    // widget blocks it.
                    return bottomMenuView != null && bottomMenuView.getVisibility() == View.GONE;
                }

                @Override
                public int getBookId() {
                    // Falls back to 0 when no book is bound.
                    return bookShelfItem != null ? bookShelfItem.getBookId() : 0;
                }

                @Override
                public int getChapterId() {
                    // Falls back to 0 before the page loader exists.
                    return pageLoader != null ? pageLoader.getChapterNo() : 0;
                }
            });
            adFloatCoinView.setCoinCfg(cfg.adFloatCoinCfg);
        }
    }

    /**
     * Checks whether the pull-activity dialog should show. It needs the dialog not yet flagged,
     * running mode 1, no record for today, and a stored config with a prize type.
     */
    private boolean shouldShowPullActivity() {
        if (ReaderConfig.instance.getShowPullActDlg()) {
            return false;
        }
        if (ReaderConfig.instance.getRunningMode() != 1) {
            return false;
        }
        String lastDate = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_last_date_show_pull_act", "");
        String today = Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd");
        // The stored date uses the same yyyyMMdd format, so an equal string means the dialog was
        // already recorded for today.
        if (today.equals(lastDate)) {
            return false;
        }
        String configJson = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_pull_act_config", "");
        if (TextUtils.isEmpty(configJson)) {
            return false;
        }
        PullActBean pullAct = null;
        try {
            // A malformed stored config is only printed. pullAct stays null and the method returns
            // false.
            pullAct = Util.Gson.fromJson(configJson, PullActBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A prize type of 0 counts as no activity. Otherwise the dialog is posted here, so a true
        // result means it has already been queued.
        if (pullAct == null || pullAct.getPrizeType() == 0) {
            return false;
        } else {
            pullActTask.setData(pullAct);
            postDialog(pullActTask);
            return true;
        }
    }

    private void showMenuDefaultTab() {
        if (readMenu != null) {
            readMenu.selectFlipMode(1, true);
        }
    }
}
