package com.evveza.adreader.activity;

import adscene.AdSceneResult;
import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import app.buy.BuyFlowHelper;
import config.ReaderConfig;
import events.ShelfActionEvent;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.TtsBtnConfigBean;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.bean.user.VipInfo;
import com.evveza.adreader.business.ReadBusiness;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.analytics.BiReporter;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.event.IntValueEvent;
import com.evveza.adreader.service.event.RefreshEvent;
import com.evveza.adreader.service.readwords.BookReadWordsEngine;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.share.ShareDialogFragment;
import com.evveza.adreader.ui.bookdetail.BookDetailContract;
import com.evveza.adreader.ui.bookdetail.BookDetailDialogFragment;
import com.evveza.adreader.ui.bookdetail.BookDetailPresenter;
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.IgnoreAdDialog;
import com.evveza.adreader.ui.read.ReadAwardDialogFragment;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.ui.read.ReadFlowHelper;
import com.evveza.adreader.ui.read.quit.ExitRecommendDialog;
import com.evveza.adreader.ui.read.quitRecommend.ExitRecommendContract;
import com.evveza.adreader.ui.read.quitRecommend.ExitRecommendPresenter;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.ChapterView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.GuideView;
import com.evveza.adreader.ui.read.readPage.MarkView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.PayingView;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageCallback;
import com.evveza.adreader.ui.read.voice.VoicePagingManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.BookRecommendDialog2;
import com.evveza.adreader.view.dlg.ListenPermissionDialog;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ShowRecordConf;
import com.evveza.data.conf.SignConf;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.evveza.sea.ad.bean.read.ReadChapterConfig;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;
import com.evveza.sea.ad.scene.AdConfigLoader;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * Reading screen. It hosts the page, menu, cover, detail and pay views and receives callbacks from
 * the menu, page, buy flow, dialogs and presenters. Several handlers run on request callbacks, so
 * view updates are posted with YYHandler.runOnUi.
 */
public class ReadActivity extends BaseActivity implements ReadMenu.MenuCallback, ReadPageCallback,
        BuyFlowHelper.BuyFlowCallback, CoverView.CoverViewListener,
        BookDetailDialogFragment.DetailDialogListener, ReadAwardDialogFragment.ReadAwardListener,
        ExitRecommendDialog.ExitReadListener, ExitRecommendContract.ExitView,
        GoldExchangeDialog.ReadGoldVipListener, BookDetailContract.View2,
        ConfirmDialogFragment.ConfirmDialogListener, IgnoreAdDialog.OnIgnoreAdListener,
        ShareDialogFragment.ShareListener, ReadFlowHelper.ReadFlowListener, BookRecommendDialog2.DlgListener {
    private static final String GOLD_VIP_TAG = "read_gold_vip_tag";
    private int chapterOffset;

    public boolean mIsTmpBook;
    private boolean autoOpenBook;

    private BookShelfItem bookShelfItem;

    private int pageIndexOffset;
    private boolean isFreeReadActive;
    private boolean adShowing;

    private boolean hasFirstPageAd;

    private int configRefreshHours;
    private long lastConfigTime;
    private boolean isExitChecked;
    private boolean isAutoPageDlgShown;
    private boolean detailShown;
    private boolean isVipFreeBook = false;
    private int adolescentMode;
    private int activityHash;
    private boolean adDisabled;
    private boolean autoTurnEnabled = true;

    private String flipUnlockDate;

    private boolean isAutoPaging = false;
    private boolean isAutoPageOn = false;

    private boolean isPageAdShown;
    private BookReadWordsEngine readWordsEngine;
    private long jumpOnNewIntentTime = 0L;
    private boolean isExiting = false;
    private boolean isDetailClickBlocked = false;
    private boolean pendingReload = false;

    // ========== Reader views ==========
    private ReadMenu readMenu;
    private ChapterView chapterView;
    private CoverView coverView;
    private PageView pageView;
    private PageLoader pageLoader;
    VoicePagingManager voiceController;
    private PayingView payingView;
    private MarkView markView;
    private GuideView guideView;
    private AutoPageView autoPageView;
    private BookDetailView bookDetailView;

    // ========== Exit popup fields ==========
    private boolean hasPendingPopup = false;
    private List<NewUserExitCfg.ListBeanX.ListBean> exitRecommendList;
    private ExitRecommendPresenter quitRecommendHelper;

    // ========== TTS ==========
    TtsConfigBean ttsConfig;
    private TtsBtnConfigBean ttsBtnConfig;
    private ListenPermissionDialog listenPermissionDialog;

    // ========== public for PageView ==========
    public final ReadBusiness readBusiness = new ReadBusiness();
    private PopupWindow popupWindow;

    // ========== Controllers ==========
    private BookDetailPresenter bookDetailController;
    ExitRecommendDialog quitController;

    // ========== Misc ==========

    private int lastSkin = 2;

    // ========== Configuration loading ==========

    /**
     * 应用阅读配置
     * <p>
     * 配置项包括：
     * 1. 自动阅读入口（blockCfg）
     * 2. 自动翻页时长（autoPagingLevelBean）
     * 3. 书籍VIP信息（vipInfo）
     * 4. TTS语音配置（ttsCfg）
     * 5. 阅读结束推荐配置（readEndRecomCfg）
     * 6. 翻页时长（flipDuration）
     * 7. 重定位接口（relocateMode）
     *
     * @param value 用户阅读配置数据
     */
    private void applyUserReadCfg(UserReadCfg value) {
        if (value.blockCfg != null && value.blockCfg.vipInfo != null) {
            if (value.blockCfg.vipInfo.autoRead == 1 && readMenu != null) {
                readMenu.hideAutoPageButton();
            }
        }

        // 自动翻页时长配置
        if (value.getAutoPagingLevelBean() != null) {
            final int autoPagingDuration = value.getAutoPagingLevelBean().getIndex();
            final ArrayList autoPagingLevelList = value.getAutoPagingLevelBean().getAutoPagingLevelList();
            if (autoPagingLevelList != null && !autoPagingLevelList.isEmpty()) {
                // The stored index is applied only when it falls inside the level list. For
                // example, index 2 with 3 levels is applied, and index 3 is ignored.
                if (autoPagingDuration < autoPagingLevelList.size()) {
                    YYHandler.getInstance().runOnUi(() -> setAutoPageDurations(autoPagingLevelList, autoPagingDuration));
                }
            }
        }
        if (readMenu != null && readMenu.isSlideVip()) {
            YYHandler.getInstance().runOnUi(() -> showMenuDefaultTab());
        }

        // 新用户首次翻页上报
        if (EvveZaApplication.getInstance().isNewUser && value.getTurnPageCnt() == 0) {
            BiReporter.reportTurnPage(this, bookShelfItem.getBookId(), bookShelfItem.getBookName(), null);
            AppPrefDao.saveActivateData(true, 0);
            EvveZaApplication.getInstance().isNewUser = false;
        }

        setNewUserReportNum(value.getTurnPageCnt());
        // 书籍VIP信息配置
        VipInfo vipInfoBean = value.getVipInfo();
        if (vipInfoBean != null) {
            autoTurnEnabled = (vipInfoBean.getBookIsFee() == 0);
            isVipFreeBook = vipInfoBean.getBookVipFree() == 1;
            // For a paid book that is not VIP-free, the download entry is hidden in the guide and
            // the menu.
            if (!autoTurnEnabled && !isVipFreeBook) {
                guideView.setIsDownloadMenuHide(true);
                YYHandler.getInstance().runOnUi(() -> dismissReadMenu());
            }
            // If VIP became active while the listen permission dialog is open, the dialog is
            // closed and listening starts.
            if (AppPrefDao.isVipActive() && listenPermissionDialog != null && listenPermissionDialog.isShowing()) {
                listenPermissionDialog.dismiss();
                YYHandler.getInstance().runOnUi(() -> launchReadTaskPage());
            }
        }

        // TTS语音配置
        this.ttsConfig = value.getTtsCfg();
        EventBus.getDefault().post(ttsConfig);

        if (ttsConfig != null) {
            applyTtsBtnConfig(ttsConfig.transformTtsConfig(), false);
            // ttsBtnConfig was assigned synchronously by applyTtsBtnConfig on the line above, so
            // it is non-null here.
            guideView.setIsTtsBtnOpen(ttsBtnConfig.ttsBtnOpen());
        }

        // The TTS config is saved and video unlocking kept on only when a config exists and ads
        // are not closed. Otherwise video unlocking is closed.
        if (ttsConfig != null && !value.isAdClosed()) {
            AppPrefDao.saveTtsConfig(ttsConfig);
            payingView.setIsCloseVideoUnlocking(false);
        } else {
            payingView.setIsCloseVideoUnlocking(true);
        }

        // 阅读结束推荐配置
        ReadChapterConfig readEndRecomCfg = value.getReadEndRecomCfg();
        if (null != value.chapterFlipCfgList) {
            pageLoader.setAdConfigBean(readEndRecomCfg);
        }

        pageLoader.setWindowSize(value.getFlipDuration());

        // 重定位接口配置
        ChapterApi.RelocateMode = value.getRelocateMode();

        if (value.readShowVipList != null) {
            YYHandler.getInstance().runOnUi(() -> applyVipList(value));
        }

        // Runs last, after every config value above has been applied.
        tryShowNewUserDialog();
    }

    /**
     * 距上次显示已超过配置的间隔天数时弹出签到弹窗
     */
    private boolean tryShowSignDialog() {
        if (ReaderConfig.instance.getAppMode() != 1) {
            return false;
        }
        // Without a stored show record the dialog is not shown at all.
        if (ShowRecordConf.isEmpty(AppPrefDao.getSignShowRecord())) {
            return false;
        }
        String lastShowDate = ShowRecordConf.parse(AppPrefDao.getSignShowRecord()).date;
        // The dialog is never shown twice on the same calendar day.
        if (Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd").equals(lastShowDate)) {
            return false;
        }
        int intervalDays = com.gallatec.multi.fy0a_2.fy8c.fy9b(SignConf.class).getIntervalDays();
        // Both sides are midnights of whole days. With intervalDays = 2 the dialog waits until the
        // gap reaches 3 days (259,200,000 ms). An interval of 0 or less skips this gap check, so
        // only the same-day rule applies.
        if (intervalDays > 0 && Util.Time.getDayStartTimeMillis(System.currentTimeMillis())
                - Util.Time.string2Millis(lastShowDate, "yyyy-MM-dd") < (intervalDays + 1) * 86400000L) {
            return false;
        }
        resetPageState(false, 2001);
        return true;
    }

    private void dismissReadMenu() {
        readMenu.hideDownloadButton();
    }

    private void applyTtsBtnConfig(TtsBtnConfigBean bean, boolean hideDetailTts) {
        // A null bean is replaced with a default, so refreshTtsButtons and shouldHideTtsButton
        // never read a null config.
        ttsBtnConfig = bean == null ? new TtsBtnConfigBean() : bean;
        YYHandler.getInstance().runOnUi(() -> refreshTtsButtons(hideDetailTts));
    }

    private static void onRefreshResponse(int code, Object data) {
        if (code != 0) {
            return;
        }
        EventBus.getDefault().post(new RefreshEvent(true));
    }

    private void launchReadTaskPage() {
        startSpeech(this, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(),
                bookShelfItem.getBookName(), "ReadActivity", ttsConfig);
    }

    // ========== Ad creation ==========
    private void loadAdScene(boolean isPreload) {
        AdConfigLoader.loadAndApplyConfig(
                bookShelfItem.getBookId(),
                this::onAdRewardResult,
                isPreload,
                autoOpenBook
        );
    }

    private void showToast(String text) {
        ToastUtil.showToast(this, text, 0);
    }

    private void refreshTtsButtons(boolean hideDetailTts) {
        boolean visible = !shouldHideTtsButton(ttsBtnConfig) && adolescentMode != 3;
        readMenu.updateListenState(visible);
        bookDetailView.updateListenState(visible);
        coverView.updateListenState(visible);
        // The forced false must come after the general update, or the visible value would
        // overwrite it.
        if (hideDetailTts) {
            bookDetailView.updateListenState(false);
            coverView.updateListenState(false);
        }
    }

    // ========== Volume key ==========
    private boolean handleVolumeKey(int keyCode) {
        // Returning false leaves the key to the system, which changes the volume. Returning true
        // consumes it as a page action.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            return false;
        }
        if (checkAndShowBaseModeDilog()) return false;
        // A stored unlock date other than today re-enables ads before the ad check below.
        if (flipUnlockDate != null && !AppUtils.DateHelper.today().equals(flipUnlockDate)) {
            adDisabled = false;
        }
        if (AppPrefDao.isTtsShowFloatView()) return false;
        if (readMenu != null && readMenu.isShown()) return false;

        // 检查是否有广告可用
        if (shouldShowAd()) {
            initVoiceHelper();
            return false;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                pageLoader.resumeAdPage();
                reportReadType();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                pageLoader.pauseAdPage();
                reportReadType();
                return true;
        }
        return true;
    }

    /**
     * The in-flight flag is cleared before the result code is checked. A failed request therefore
     * does not block the next scheduled refresh in updateReadConfig.
     */
    private void onReadConfigLoaded(int code, Object data) {
        isAutoPageDlgShown = false;
        if (code != 0) {
            return;
        }
        applyReadConfig((UserReadCfg) data, false);
    }

    private void onAdRewardResult(AdSceneResult result) {
        getFloatDialogController().refresh();
        readBusiness.applySceneConfig(result.config, result.scene);
    }

    private void setPageAdShown(Boolean shown) {
        isPageAdShown = shown;
    }

    private void requestVipInfo() {
        UserApi.instance().getUserVipInfo(this, bookShelfItem.getBookId(), (code, data) -> handleVipInfoResponse(code, data));
    }

    private void addReadTaskFirst(List<ReadTaskBean.ReadAgeBean.ListBean> needGetMap, ReadTaskBean.ReadAgeBean.ListBean taskListBean) {
        receiveReadTimeReward(needGetMap, taskListBean);
    }

    private void requestRewardVipInfo() {
        UserApi.instance().getUserVipInfo(this, bookShelfItem.getBookId(), (code, data) -> handleRewardVipInfo(code, data));
    }

    private void addToBookShelf(boolean fromMenu) {
        // Without a network nothing is changed, not even the local shelf event.
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(this, "网络异常，请检查网络", 0);
            return;
        }
        if (bookShelfItem == null) {
            return;
        }
        if (fromMenu) {
            hideReadMenu();
            if (readMenu != null) {
                readMenu.updateShelfButton();
            }
            // With shelf sync on, the confirmation toast waits for the server response below
            // instead of showing now.
            if (!AppPrefDao.isShelfSyncEnabled()) {
                ToastUtil.showToast(this, "已加入书架", 1);
            }
        }
        // The local shelf event is posted before the server call, so the book is added locally
        // whatever the server returns.
        EventBus.getDefault().post(new IntValueEvent(bookShelfItem.getBookId()));
        CloudyBookReportBean reportBean = new CloudyBookReportBean(bookShelfItem);
        CloudyBookShelfApi.instance()
                .updateCloudyShelf(this, reportBean, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(),
                        bookShelfItem.getDisplayOffset(), Util.Time.millis2String(System.currentTimeMillis()),
                        bookShelfItem.getSource(), new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.getCode() != 0) {
                            return;
                        }
                        AppPrefDao.markBookSynced(reportBean.getBookId());
                        if (fromMenu) {
                            YYHandler.getInstance().runOnUi(
                                    () -> ToastUtil.showToast(ReadActivity.this, "已加入书架", 1));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {}
                });
    }

    private void showReadTaskToast(ReadTaskBean.ReadAgeBean.ListBean bean, String content) {
        // Failures while showing the reward toast are caught so they cannot interrupt the
        // read-time task flow.
        try {
            YYLog.logE("readTimeTask",
                    "未登录状态 toast提示  类型 == " + bean.getType() + "    contentStr == " + content);
            ToastUtil.showRewardToast(getActivity(), bean.getAmount(), content, bean.getType(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean shouldHideTtsButton(TtsBtnConfigBean bean) {
        // During the splash cooldown the button is never hidden.
        if (isInSplashCooldown()) {
            return false;
        }
        CoinExcChangeBean exchangeBean = ReadConfigManager.getInstance().getCoinExchangeBean();
        // Coin exchange counts only with its popup switch at 1 and a non-empty level list.
        boolean canExchangeListen = exchangeBean != null && exchangeBean.getExchangeListenBk() != null
                && exchangeBean.getExchangeListenBk().getListenBkPopupSw() == 1
                && exchangeBean.getExchangeListenBk().getLevelList() != null
                && exchangeBean.getExchangeListenBk().getLevelList().size() > 0;
        // The button is hidden when no listen route exists: no VIP button, no reward video and no
        // coin exchange.
        if (!bean.ttsVipBtnOpen() && !bean.ttsRewardVideoBtnOpen() && !canExchangeListen) {
            return true;
        }
        // Also hidden when reward video is the only route but today's listen rewards are used up
        // or reward ads are disabled.
        if (!canExchangeListen && bean.ttsRewardVideoBtnOpen() && !bean.ttsVipBtnOpen()
                && CacheManager.getInstance().isListenRewardUsedUp()) {
            return true;
        }
        return !canExchangeListen && bean.ttsRewardVideoBtnOpen() && !bean.ttsVipBtnOpen()
                && !AppInfoUtil.isRewardAdEnabled();
    }

    // ========== Exit handlers ==========
    private void exitReader() {
        // Screen mode is restored to 1 before any early return, so every exit path leaves it
        // reset.
        if (ReaderConfig.instance.getScreenMode() != 1) {
            ReaderConfig.instance.setScreenMode(1);
        }
        // While auto paging runs, the first back press only stops it.
        if (autoPageView.isRunning()) {
            autoPageView.stop();
            return;
        }
        // Once exiting has started, back goes straight to the system handler and skips the shelf
        // checks.
        if (isExiting) {
            super.onBackPressed();
            return;
        }
        if (ClickUtil.isFastDoubleClick()) return;

        // Counts chapters read since this screen opened. For example, a day count of 12 with
        // chapterOffset 8 gives 4, which is below the shelf threshold of 5.
        int readChapterCount = AppPrefDao.getTodayChapterCount() - chapterOffset;
        if (EvveZaApplication.playState.equals("iflyPlaying")) {
            handleBackPress(false);
            return;
        }
        if (readChapterCount >= 5) {
            // 阅读超过5章，直接加入书架
            mIsTmpBook = false;
            EventBus.getDefault().post(new IntValueEvent(bookShelfItem.getBookId()));
            YYLog.logD("ExitTag", "当前阅读大于5章，直接加入书架: ");
            handleBackPress(true);
            return;
        }
        // This reduces to: exit not yet checked, current page not a normal page, and reading not
        // yet reported. Only then is a temporary book dropped from the shelf and the screen closed
        // with result 32 without the shelf prompt.
        boolean condition2 = !isExitChecked && !pageLoader.isNormalPage()
                && (isExitChecked || !pageLoader.isReadReported());
        if (!condition2) {
            handleBackPress(false);
        } else {
            YYLog.logD("ExitTag", "进入阅读页未操作，不弹出加书架弹窗: ");
            if (bookShelfItem != null && mIsTmpBook) {
                BookShelfManager.getInstance().removeBookAndSync(bookShelfItem.getBookId(), false);
                try {
                    EventBus.getDefault().post(new ShelfActionEvent("deleteBook", 0, bookShelfItem.getBookId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            setResult(32);
            finish();
        }
    }

    private void addReadTaskSecond(List<ReadTaskBean.ReadAgeBean.ListBean> needGetMap, ReadTaskBean.ReadAgeBean.ListBean taskListBean) {
        receiveReadTimeReward(needGetMap, taskListBean);
    }

    private void postRefreshReadPage(final String book_id) {
        // Posting to the page view runs the refresh on the UI thread after pending layout work.
        pageView.post(() -> refreshReadPage(book_id));
    }

    public static void releaseAd(ReadActivity activity) {
        activity.releaseReadPageAd();
    }

    private void hideCatalog() { applyReadBarStyle(); }
    private void hideGuideView() { if (guideView != null) guideView.hide(); }

    private void showRewardAd59() {
        // Reward scenes 59 and 48 are shown only when RewardPopController reports them available.
        // Scene 61 is shown without that check.
        if (!RewardPopController.getInstance().isAvailable(59)) {
            return;
        }
        new RewardAdHandler(59, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "")
                .show(ReadActivity.this);
    }

    /**
     * 按配置的小时间隔重新拉取阅读页配置
     */
    @SuppressLint("SimpleDateFormat")
    private void updateReadConfig() {
        // VIP users and teenage mode (app mode 3) never refetch the page config.
        if (AppPrefDao.isVipActive()) {
            YYLog.logD("read_config", "用户是VIP，不更新配置");
            return;
        }

        // 青少年模式不更新配置
        if (ReaderConfig.instance.getAppMode() == 3) {
            YYLog.logD("read_config", "青少年模式，不更新配置");
            return;
        }
        // 配置正在拉取或未设置更新间隔时跳过
        if (isAutoPageDlgShown || configRefreshHours <= 0) {
            YYLog.logE("read_config",
                    isAutoPageDlgShown ? "阅读页配置正在拉取。。。" : "配置时间间隔为0，不更新配置");
            return;
        }

        // 检查是否需要更新配置（避免太频繁）
        if (System.currentTimeMillis() - lastConfigTime < configRefreshHours * 3600000L) {
            return;
        }
        YYLog.logD("read_config", "时间间隔已到，开始更新配置");

        // This is set before the request starts and cleared in onReadConfigLoaded. Calls made
        // while a fetch is running return early.
        isAutoPageDlgShown = true;
        ReadApi.instance().getUserReadConfig(this, bookShelfItem.getBookId(),
                (code, data) -> onReadConfigLoaded(code, data));
        // 重新加载广告配置场景
        loadAdScene(false);

        // 刷新其他配置
        loadAppConfig();
        triggerAdScene(bookShelfItem.getBookId());
    }

    private void updatePushState(BookReadHistoryItem item) {
        int pushState;
        if (item != null) {
            pushState = item.pushState;
        } else {
            pushState = 1;
        }
        ReadConfigManager.getInstance().bookPushState = pushState;
        boolean notificationEnabled = AppInfoUtil.isNotificationEnabled(EvveZaApplication.getContext());
        boolean agreePush = DefaultKV.getInstance(EvveZaApplication.getContext())
                .getValue("key_user_agree_push", Boolean.FALSE).booleanValue();
        // 未主动开启且当前未开启通知时，只有书架中的书籍开启推送
        boolean pushOn;
        // Unless the user asked to enable push or it is already on, a temporary book that is not
        // on the shelf never gets push.
        if (!ReadConfigManager.getInstance().pushEnableRequested
                && ReadConfigManager.getInstance().pushEnabled != 1) {
            pushOn = pushState == 1 && notificationEnabled && agreePush && !mIsTmpBook;
        } else {
            pushOn = pushState == 1 && notificationEnabled && agreePush;
        }
        ReadConfigManager.getInstance().pushEnabled = pushOn ? 1 : 0;
        YYLog.logE("pushState",
                "阅读页查询当前书籍通知状态 == " + pushState
                + "    设置通知开关状态 == " + notificationEnabled
                + "    用户是否已经同意打开push == " + agreePush
                + "    是否在书架 == " + !mIsTmpBook);
        if (chapterView != null) {
            chapterView.refreshPushState();
        }
        if (markView != null) {
            markView.refreshPushState();
        }
        // The request flag is consumed once. The toast appears only if push actually ended up on.
        if (ReadConfigManager.getInstance().pushEnableRequested) {
            ReadConfigManager.getInstance().pushEnableRequested = false;
            if (ReadConfigManager.getInstance().pushEnabled == 1) {
                ToastUtil.showToast(this, "已开启更新通知", 0);
            }
        }
    }

    private void showRewardAd61() {
        new RewardAdHandler(61, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "")
                .show(ReadActivity.this);
    }

    private void checkStartupPopups() {
        if (!shouldShowPullActivity()) {
            tryShowSignDialog();
        }
    }

    private void showSuccessiveTaskDialog(int position, List<UserReadCfg.ReadTaskLevelBean> list, UserReadCfg.ReadTaskLevelBean readTaskLevelBean) {
        showSuccessiveReadTimeTask(position, list, readTaskLevelBean);
    }

    private void showRewardAd48() {
        if (!RewardPopController.getInstance().isAvailable(48)) {
            return;
        }
        new RewardAdHandler(48, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "")
                .show(ReadActivity.this);
    }
}
