package com.evveza.adreader.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import app.ads.listener.AdCallback;
import ad.reward.AdCallbackDispatcher;
import admodel.AdItem;
import app.buy.BuyFlowHelper;
import events.BookEvent;
import app.model6.NextPageContentBean;
import app.store.AppConfigHolder;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.BaseFlow;
import com.gallatec.coroutine.flow.Task;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.gallatec.multi.MultiConfigHub;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.DialogInfo;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookProgress;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.analytics.BiReporter;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.event.IntValueEvent;
import com.evveza.adreader.service.pay.GooglePay;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.share.ShareDialogFragment;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.bookdetail.BookDetailContract;
import com.evveza.adreader.ui.bookdetail.BookDetailDialogFragment;
import com.evveza.adreader.ui.bookdetail.BookDetailPresenter;
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.IgnoreAdDialog;
import com.evveza.adreader.ui.read.ReadAwardDialogFragment;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.ui.read.ReadFlow;
import com.evveza.adreader.ui.read.daily.FloatDialogController;
import com.evveza.adreader.ui.read.quit.ExitRecommendDialog;
import com.evveza.adreader.ui.read.quitRecommend.ExitRecommendPresenter;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendContract;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.GuideView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageCallback;
import com.evveza.adreader.ui.recharge.RechargeVipActivity;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.util.cache.BookExposureCache;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.CatalogGestureLayout;
import com.evveza.adreader.view.dlg.BookRecommendDialog2;
import com.evveza.adreader.view.dlg.ListenExpireDialog;
import com.evveza.adreader.view.dlg.NewUserExitBookDialog;
import com.evveza.adreader.view.dlg.RewardDownloadDialog;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.manager.dialog.DialogJob;
import com.evveza.common.ui.manager.dialog.DialogManagerCompat;
import com.evveza.common.util.Util;
import com.evveza.data.conf.FontConfig;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class ReadActivity extends BaseActivity implements ReadMenu.MenuCallback, ReadPageCallback,
        BuyFlowHelper.BuyFlowCallback, CoverView.CoverViewListener, BookDetailDialogFragment.DetailDialogListener,
        ReadAwardDialogFragment.ReadAwardListener, ExitRecommendDialog.ExitReadListener,
        QuitRecommendContract.ExitView,
        GoldExchangeDialog.ReadGoldVipListener,
        BookDetailContract.View2,
        ConfirmDialogFragment.ConfirmDialogListener,
        IgnoreAdDialog.OnIgnoreAdListener,
        ShareDialogFragment.ShareListener,
        ReadFlow.ReadFlowListener,
        BookRecommendDialog2.DlgListener{
    private boolean autoTurnEnabled = true;
    private RelativeLayout contentLayout;

    private AutoPageView autoPageView;
    private boolean isAutoPageOn = false;
    private FrameLayout errorContainer;

    private PageLoader pageLoader;
    GooglePay googlePay;

    private BookDetailView bookDetailView;

    // 观看视频后
    private boolean isPendingTimeSync = false;
    private long jumpOnNewIntentTime = 0L;

    private RewardDownloadDialog coinExcDialog;
    private ListenExpireDialog dialogB;
    private NewUserExitBookDialog dialogC;
    boolean isFirstResume = true;

    private BookShelfItem bookShelfItem;
    private int chapterIndex;
    private int startChapterId;
    ReadTaskBean readTask;
    ReadTaskBean.ReadAgeBean readAgeBean;
    FloatDialogController floatDialog;
    UserReadCfg.SevenSignLayer sevenSignLayer;
    private CloudyBookProgress cloudProgress;
    public boolean mIsTmpBook;
    public boolean isCloudyBookProgress = false; // 云书架进度是否有效
    private AppCompatTextView titleView;
    private AppCompatImageView backButton2;
    private View bottomMenuView;
    private ReadMenu readMenu;
    private GuideView guideView;
    private CatalogGestureLayout catalogLayout;
    private ConstraintLayout constraintLayout;
    private boolean isExiting = false;
    private String sourceTag;

    private BookDetailPresenter bookDetailController;
    TtsConfigBean ttsConfig;
    private String bookTitle;

    private boolean isDetailClickBlocked = false;
    private boolean isDialogPending = false;

    private boolean isPageAdShown;
    private TextView ignoreAdContent;
    private ImageView signAdFeeView;

    private boolean openedVipPage = false;
    private boolean isFreeReadActive;
    private List<NewUserExitCfg.ListBeanX.ListBean> exitRecommendList;
    private ExitRecommendPresenter quitRecommendHelper;
    ExitRecommendDialog quitController;

    /**
     * Only code 0 is handled; on that path p must be a UserReadCfg. The config is applied first
     * and then refreshed with the flag set to true.
     */
    private void applyUserConfig(int code, Object p) {
        if (code != 0) {
            return;
        }
        UserReadCfg userReadCfg = (UserReadCfg) p;
        applyReadConfig(userReadCfg);
        refreshReadConfig(userReadCfg,true);
    }

    /**
     * Sets isExiting before touching the views, then hides the reader, menu and guide, locks the
     * catalog and shows only the off-shelf layout with the title text. The back button and error
     * container are hidden too.
     */
    private void showBookOffShelf() { //书籍下架
        isExiting = true;
        this.titleView.setText(getString(R.string.book_already_off));
        this.contentLayout.setVisibility(View.GONE);
        this.readMenu.setVisibility(View.GONE);
        this.guideView.setVisibility(View.GONE);
        this.catalogLayout.lockCatalog();
        this.constraintLayout.setVisibility(View.VISIBLE);
        this.backButton2.setVisibility(View.GONE);
        this.errorContainer.setVisibility(View.GONE);
    }


    private void uploadNewBookId() {
        ReadApi.instance().UploadNewBookId(bookShelfItem.getBookId(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {

                if (response.getCode() != 0) {
                    return;
                }
                // isFreeReadActive is cleared only on a code 0 response; a failure leaves it
                // unchanged.
                isFreeReadActive = false;
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Skipped while isDetailClickBlocked is set. The presenter is created once and then reused.
     * The query has the form "<KEY_BOOK_ID>=<id>&<KEY_TRACE>=<url-encoded trace>", and any
     * exception is only logged.
     */
    private void loadBookDetail() {
        if (isDetailClickBlocked) {
            return;
        }
        if (bookDetailController == null) {
            bookDetailController = new BookDetailPresenter(this);
        }
        try {
            getIntent().getStringExtra("keyBookId");
            String trace = getIntent().getStringExtra("keyIsTmpBookTrace");
            String params = BookDetailActivity.KEY_BOOK_ID + "=" + bookShelfItem.getBookId() + "&" + BookDetailActivity.KEY_TRACE + "="
                    + AppInfoUtil.urlEncode(trace);
            bookDetailController.requestDetail(params, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onReadMenuClick(View menu) {
        this.toggleMenu();
        HashMap<String, String> extraMap = new HashMap<>();
        BiStoreEngine.getInstance().addBiData("12-39-1", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", extraMap));
    }

    private void showExitDialog(boolean showDlgPage) {
        if (bookShelfItem == null) {
            return;
        }
        YYLog.logD("ExitTag", "曝光阅读页退出弹窗: ");

        // Auto paging is paused while the exit dialog is up. Both cancel paths resume it, while
        // confirming an exit leaves it paused.
        if (autoPageView != null) {
            autoPageView.pauseAutoPage();
        }

        // Style 3 uses the new-user dialog, which is shown without checking isRunning. Every other
        // style uses the fragment dialog and requires the activity to be running.
        final int recommendStyle = quitRecommendHelper.getStyle();
        if (recommendStyle == 3) {
            dialogC = NewUserExitBookDialog.showAddBookDialog(this, bookShelfItem.getBookName(), !mIsTmpBook, quitRecommendHelper.getRecommendCount(), this.bookShelfItem.getBookId(), exitRecommendList, new NewUserExitBookDialog.ExitListener() {
                @Override
                public void clickAddBookToBookshelf() {
                    // The book is added to the cloud shelf and mIsTmpBook is cleared as soon as
                    // the request is sent, without waiting for the response. Only a code 0
                    // response marks the book as reported.
                    final CloudyBookReportBean bean = new CloudyBookReportBean(bookShelfItem);
                    EventBus.getDefault().post(new IntValueEvent(bookShelfItem.getBookId()));
                    CloudyBookShelfApi.instance().updateCloudyShelf(ReadActivity.this, bean, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), bookShelfItem.getDisplayOffset(), Util.Time.millis2String(System.currentTimeMillis()), bookShelfItem.getSource(), new ApiListener() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            if (response.getCode() != 0) {
                                return;
                            }
                            AppPrefDao.markCloudyBookReported(bean.getBookId());
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMessage) {

                        }
                    });
                    mIsTmpBook = false;
                }

                @Override
                public void clickExitCancel() {
                    if (autoPageView != null) {
                        autoPageView.resumeAutoPage();
                    }
                }

                @Override
                public void clickExitRead() {
                    // A temporary book is removed from the shelf and a deleteBook event is posted
                    // before finish(). This keeps it from surviving on the shelf after exit.
                    if (mIsTmpBook) {
                        BookShelfManager.getInstance().removeBookAndSync(bookShelfItem.getBookId(), false);
                        try {
                            EventBus.getDefault().post(new BookEvent("deleteBook", 0, bookShelfItem.getBookId()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    finish();
                }

                @Override
                public void clickJump(int type, String url) {
                    // Always uses the first recommendation, so exitRecommendList must hold at
                    // least one entry when this callback fires.
                    AppInfoUtil.openUrlWithTab(ReadActivity.this, exitRecommendList.get(0).getJumpUrl(), "", url);

                    //拉新用户退出引导页面自定义的曝光计算页面
                    if(exitRecommendList.get(0).getActId() == 0&& exitRecommendList.get(0).getBookId() != 0) {
                        BookExposureCache.INSTANCE.getSlot("5005").
                                recordClick(exitRecommendList.get(0).getBookId()+"");
                    }
                }

                @Override
                public void exitSystem() {
                    // Ends the whole process, not just this activity.
                    System.exit(0);
                }
            });
        } else {
            // Showing a DialogFragment after the activity has stopped can throw, so the dialog is
            // only shown while the activity is running.
            if (!isRunning) {
                return;
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            quitController = ExitRecommendDialog.newInstanceWithStyle(bookShelfItem.getBookName(),
                    bookShelfItem.getBookId(),
                    quitRecommendHelper.getRecommendCount(),
                    !mIsTmpBook,
                    sourceTag,
                    exitRecommendList,
                    quitRecommendHelper.getConfigStyle());
            quitController.setExitRead(showDlgPage);
            quitController.setDismissCallback(new ExitRecommendDialog.DismissCallback() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                    if (autoPageView != null) {
                        autoPageView.resumeAutoPage();
                    }
                }
            });
            quitController.show(fragmentManager, "read_new_quit_tag");
        }
    }

    /**
     * 加载：云书架进度
     */
    private void loadCloudyProgress() {
        // Every path below sets isDialogPending and ends in either tryShowNewUserDialog or the
        // cloud progress dialog, including parse errors and network failure. Without user
        // permission the network call is skipped entirely.
        if (!AppPrefDao.isUserPermissionGranted()) {
            isDialogPending = true;
            this.tryShowNewUserDialog();
            return;
        }

        CloudyBookShelfApi.instance().getCloudyBookProgress(this.bookShelfItem.getBookId(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {

                if (response.getCode() != 0) {
                    isDialogPending = true;
                    tryShowNewUserDialog();
                    return;
                }
                try {
                    CloudyBookProgress bean = (CloudyBookProgress) AppInfoUtil.toBeanViaJson(response.getData(), CloudyBookProgress.class);
                    isCloudyBookProgress = bean != null && bean.getChapterId() != 0;
                    if (isCloudyBookProgress) {
                        // The cloud progress is offered only when its chapter id is non-zero and
                        // differs from both the shelf chapter index and the current chapterIndex.
                        // It must also not have been reported for this book yet.
                        if (bean.getChapterId() != bookShelfItem.getChapterIndex() && bean.getChapterId() != chapterIndex) {
                            // 判断是否需要展示阅读进度
                            if (AppPrefDao.isCloudyBookNotReported(bookShelfItem.getBookId())) {
                                // applyProgress touches views, so it is posted to the UI thread.
                                // The return skips the fallback dialog because the progress dialog
                                // replaces it.
                                YYHandler.getInstance().runOnUi(() -> applyProgress(bean));
                                return;
                            }
                        }
                    }
                    isDialogPending = true;
                    tryShowNewUserDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    isDialogPending = true;
                    tryShowNewUserDialog();
                }
            }

            private void applyProgress(CloudyBookProgress bean) {
                // Step 4 marks the guide as finished and hides it so it cannot overlap the
                // progress dialog. refreshMenuState waits for this same step.
                AppPrefDao.setReadGuideStep(4);
                ReadActivity.this.guideView.hide();
                cloudProgress = bean;
                isDialogPending = true;
                // 云书架阅读进度
                showCloudyProgressDialog();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                isDialogPending = true;
                tryShowNewUserDialog();
            }
        });

    }


    // 设置文字大小
    private void applyFontSize(int i) {
        // Loader and menu may not exist yet, so each is updated only if present. The persisted
        // font config is always updated, and the click is reported with the chosen type.
        if (pageLoader != null) {
            pageLoader.setFontType(i);
        }
        if (readMenu != null) {
            readMenu.setFont(i);
        }
        MultiConfigHub.INSTANCE.get(FontConfig.class).setFontType(i);
        HashMap<String, String> extraMap = new HashMap<>();
        extraMap.put("type", i + "");
        extraMap.put("action", "1");
        BiStoreEngine.getInstance().addBiData("12-69-4", "click", BiStoreEngine.getInstance().buildQueryMap(i, sourceTag, extraMap));
    }

    /**
     * Free minutes default to 30 and are replaced only by a positive unlockMinute. A jump URL
     * without "http" is treated as a relative path and gets the host prefixed.
     */
    private void showVipDialog(long showDialogInterval) {
        String str = ActionUrl.URL_AD_VIP;
        int freeMin = 30;
        if (ttsConfig != null) {
            if (ttsConfig.getUnlockMinute() > 0) {
                freeMin = ttsConfig.getUnlockMinute();
            }
            if (ttsConfig.getVipJumpUrl().length() > 0) {
                if (ttsConfig.getVipJumpUrl().contains("http")) {
                    str = ttsConfig.getVipJumpUrl();
                } else {
                    str = "https://reader.example" + ttsConfig.getVipJumpUrl();
                }

                if (str.contains("?")) {
                    bookShelfItem.getBookId();
                } else {
                    bookShelfItem.getBookId();
                }
            }
        }
        // A copy of freeMin is kept for the callbacks below, since Java lambdas and anonymous
        // classes need an effectively final value.
        int finalFreeMin = freeMin;
        // Only one expiry dialog exists at a time. The dismiss listener clears dialogB so that the
        // next call can build a fresh one.
        if (dialogB == null || !dialogB.isShowing()) {
            dialogB = ListenExpireDialog.newInstance(this, bookShelfItem, freeMin, showDialogInterval,
                    new ListenExpireDialog.ListenExpireListener() {
                        @Override
                        public void clickOpenVipButton() {
                            openedVipPage = true;
                            RechargeVipActivity.start(ReadActivity.this, bookShelfItem.getBookId()+"", bookShelfItem.getBookSource());

                        }

                        @Override
                        public void clickRewardVideo(ListenExpireDialog dialog) {
                            String readTaskJson = AppUtils.buildTaskReportJson(ReadActivity.this, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex());
                            RewardAdHandler handler = new RewardAdHandler(22, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), readTaskJson);
                            handler.setAdListener(new AdCallback() {
                                @Override
                                public void onAdPreload() {
                                    AdCallbackDispatcher.dispatchPreload(this);
                                }

                                @Override
                                public void onAdShow(AdItem ad) {
                                    AdCallbackDispatcher.onRewardGranted(this, ad);
                                }

                                @Override
                                public void onAdHide() {
                                    AdCallbackDispatcher.onAdComplete(this);
                                }

                                @Override
                                public void onError(int code, String message) {

                                }

                                @Override
                                public void onAdClose(boolean isReward, boolean isError) {
                                    AdCallbackDispatcher.showRewardHint(this, isReward, isError);
                                    // Re-runs the resume logic only for a rewarded close while the
                                    // activity is still running, so the unlocked state is picked
                                    // up.
                                    if (isReward && isRunning) {
                                        ReadActivity.this.onResume();
                                    }
                                }

                                @Override
                                public void onReward(Context context, AdRequest2 adRequest) {
                                    // Stores the time until which listening is unlocked. For
                                    // example, 30 minutes gives now + 30 × 60 × 1000 = now +
                                    // 1,800,000 ms; the 1000L makes the product a long.
                                    AppPrefDao.setTtsRewardVideoViewTime(finalFreeMin * 60 * 1000L + System.currentTimeMillis());
                                    if (dialogB != null) {
                                        try {
                                            dialogB.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    isPendingTimeSync = true;
                                    AppPrefDao.incrementTtsRewardVideoCount();
                                    BiReporter.reportTts(ReadActivity.this, bookShelfItem.getBookId(), bookShelfItem.getBookType(), 15, "show", finalFreeMin + "", bookShelfItem.getSource());
                                }
                            });
                            handler.show(ReadActivity.this);
                        }

                        @Override
                        public void onClose() {
                        }
                    });
            dialogB.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialogB = null;
                }
            });
        }
    }

    /**
     * Returns 0 when the info, its list or a matching id is missing. Otherwise the count of the
     * first entry with that id is returned.
     */
    private int getDialogCount(DialogInfo dialogInfo, int id) {
        if (dialogInfo == null || dialogInfo.getDialogList() == null || dialogInfo.getDialogList().size() <= 0) {
            return 0;
        }
        for (int i = 0; i < dialogInfo.getDialogList().size(); i++) {
            if (dialogInfo.getDialogList().get(i).getId() == id) {
                return dialogInfo.getDialogList().get(i).getCount();
            }
        }
        return 0;
    }

    // 在主线程设置文字大小
    private void applyFontSizeOnUi(int step, String name, String baseUrl) {
        // Posted to the UI thread because applyFontSize updates views.
        YYHandler.getInstance().runOnUi(() -> applyFontSize(step));
    }

    /**
     * The menu only pops up once the read guide has reached step 4 and the loader is on the
     * recommendation page. The flag passed to showMenu is true when auto paging is in state 1 or
     * 2, and auto paging is then paused.
     */
    private void refreshMenuState() {
        // 引导顺序弹
        if (AppPrefDao.getReadGuideStep() < 4) {
            return;
        }

        if (readMenu == null || pageLoader == null || !pageLoader.isRecomPage()) {
            return;
        }
        readMenu.showMenu(autoPageView.getState() == 1
                || autoPageView.getState() == 2);
        if (bookDetailView != null) {
            bookDetailView.showTipsView();
        }
        autoPageView.pauseAutoPage();
    }


    // 阅读皮肤颜色的转换
    private int getSkinBgColor(int skin) {
        // A skin of 0 means the saved reading setting is used. Skins 2 and 7 share a colour, as do
        // 4 and 8, and any unlisted value falls back to black.
        if (skin == 0) {
            skin = ReadConfigManager.getInstance().getReadSettings().getSkin();
        }
        if (skin == 1) {
            return R.color.color_E0EDD3;
        } else if (skin == 2 || skin == 7) {
            return R.color.color_FCF1D8;
        } else if (skin == 3) {
            return R.color.color_FFFFFF;
        } else if (skin == 4 || skin == 8) {
            return R.color.color_FFEFED;
        } else if (skin == 5) {
            return R.color.color_2B2623;
        } else {
            return R.color.color_000000;
        }
    }

    private void dismissPageAd() {
        // The ad is removed before the coin state is reloaded.
        removeReadPageAd();
        reloadCoinState();
    }

    // 广告宫格点击
    private void onAdGridClick(AdSiteConfig config, int localTitleIndex, View v) {
        HashMap<String, String> extra = new HashMap<>();
        int gridType = pageLoader.gridAdState.getGridType();
        String adType = pageLoader.gridAdState.isLive()?"live":"other";
        extra.put("gridType",String.valueOf(gridType));
        extra.put("adType",adType);
        BiStoreEngine.getInstance().addBiData("12-23-1", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", extra));
        // After the click is reported, the grid click goes through the same path as ignoring the
        // ad, with type 1.
        ignoreAd(localTitleIndex, 1);
    }

    private void onPageChanged(int curChapterIndex) {
    }

    private void onPageAdCallback(int action, Object obj) {
        // Only action 0 dismisses the page ad, and the dismissal runs on the UI thread.
        if (action != 0) return;
        YYHandler.getInstance().runOnUi(() -> dismissPageAd());
    }

    private void showRecommendDialog() {

        // Nothing is shown in audit mode, with an empty recommendation list, or on the first login
        // while a deeplink is still unfinished.
        if (AppConfigHolder.instance.isAuditMode()) {
            return;
        }

        List<BookShelfRecommend.RecommendBean> recommendBeanList = AppConfigCache.getInstance().getShelfRecommendList();
        if (recommendBeanList == null || recommendBeanList.isEmpty()) {
            return;
        }
        if ("1".equals(AppPrefDao.getLoginCount()) && AppPrefDao.isDeeplinkNotFinish()) {
            return;
        }
        DialogInfo dialogInfo = getDialogInfo();


        for (int i = 0; i < recommendBeanList.size(); i++) {
            final BookShelfRecommend.RecommendBean n = recommendBeanList.get(i);
            int showCount = getDialogCount(dialogInfo, n.getId());
            // Only entries shown fewer times than their popCount are considered. Each check below
            // returns from the whole method, so one failing entry stops the scan of later entries.
            if (showCount < n.getPopCount()) {
                String line = n.getPopPosition();
                if (!line.contains(String.valueOf(6))) {
                    return;
                }

                if (n.getList() == null || n.getList().isEmpty() || n.getList().get(0) == null) {
                    return;
                }

                // 阅读页展示什么样式
                if (n.getList().get(0).getType() != 1 && AppConfigHolder.instance.getReadPageStyle() == 4) {
                    return;
                }

                BaseFlow<BookShelfRecommend.RecommendBean> flow = CoroutineHandler.createFlow(new Task<BookShelfRecommend.RecommendBean>() {
                    @Override
                    public BookShelfRecommend.RecommendBean submit() {
                        return n;
                    }
                });
                // Every entry that passes all checks is queued, so more than one dialog can be
                // offered in a single call. The offer is posted to the main thread.
                DialogJob<BookRecommendDialog2> dialogJob = DialogJob
                        .Create(BookRecommendDialog2.class, flow.thread(Dispatcher.MAIN), 2);
                dialogJob.setOnSuccessListener(dialog -> onRecommendDialogShown(n, dialog));
                CoroutineHandler.post(Dispatcher.MAIN, new Runnable() {
                    @Override
                    public void run() {
                        DialogManagerCompat.getDialogManagerCompat(ReadActivity.this).offer(dialogJob);
                    }
                });

            }
        }
    }

    private NextPageContentBean getPageInfo() {
        // Returns null while there is no page loader.
        return pageLoader == null ? null : pageLoader.getCurrentPageInfo();
    }

}
