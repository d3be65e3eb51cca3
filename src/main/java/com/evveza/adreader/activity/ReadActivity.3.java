package com.evveza.adreader.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.TtsBtnConfigBean;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.read.ReadTaskNewBookBean;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.model.BookMarkItem;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.ShelfApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.service.event.AdEnabledEvent;
import com.evveza.adreader.service.read.MarkEngine;
import com.evveza.adreader.share.ShareDialogFragment;
import com.evveza.adreader.ui.bookdetail.BookDetailContract;
import com.evveza.adreader.ui.bookdetail.BookDetailDialogFragment;
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.IgnoreAdDialog;
import com.evveza.adreader.ui.read.ReadAwardDialogFragment;
import com.evveza.adreader.ui.read.ReadFlowDialog;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.ui.read.RefreshableFragment;
import com.evveza.adreader.ui.read.quit.ExitRecommendDialog;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendContract;
import com.evveza.adreader.ui.read.readPage.ChapterView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.MarkView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageCallback;
import com.evveza.adreader.ui.read.readPage.paging.ReadTimer;
import com.evveza.adreader.ui.read.readPage.paging.ScreenAdView;
import com.evveza.adreader.ui.read.voice.VoicePagingManager;
import com.evveza.adreader.ui.recharge.RechargeVipActivity;
import com.evveza.adreader.util.ChapterCache;
import com.evveza.adreader.util.TeenagerUtil;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.util.cache.TtsResourceManager;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.CatalogGestureLayout;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.ViewPager.ViewListAdapter;
import com.evveza.adreader.view.ViewPager.YYViewPager;
import com.evveza.adreader.view.dlg.BookRecommendDialog2;
import com.evveza.adreader.view.dlg.RewardDownloadDialog;
import com.evveza.adreader.view.dlg.TtsDownloadToastDialog;
import com.evveza.common.ClickUtil;
import com.evveza.common.TimeTaskLoop;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.sdk.AdCache;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;
import core.AdView;
import ad.reward.AdCallbackDispatcher;
import reward.RewardAdCallback;
import app.buy.BuyFlowHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class ReadActivity extends BaseActivity implements ReadMenu.MenuCallback, ReadPageCallback,
        BuyFlowHelper.BuyFlowCallback, CoverView.CoverViewListener, BookDetailContract.View2,
        ReadAwardDialogFragment.ReadAwardListener, ExitRecommendDialog.ExitReadListener,
        QuitRecommendContract.ExitView, GoldExchangeDialog.ReadGoldVipListener,
        BookDetailDialogFragment.DetailDialogListener, ConfirmDialogFragment.ConfirmDialogListener,
        IgnoreAdDialog.OnIgnoreAdListener, ShareDialogFragment.ShareListener, ReadFlowDialog.ReadFlowListener,
        BookRecommendDialog2.DlgListener {

    private static final String TAG = "ReadActivity";
    private static final String GOLD_VIP_TAG = "read_gold_vip_tag";
    private static final String SIGN_TAG = "read_sign_tag";
    private static final String GOLD_FREE_AD_TAG = "fragment_read_gold_free_ad_tag";

    private AutoPageView autoPageView;

    private BookShelfItem bookShelfItem;

    private YYViewPager viewPager;

    private ReadTimer pageAnimator;

    private PageLoader pageLoader;

    private ReadMenu readMenu;
    private CatalogGestureLayout catalogLayout;

    private PageView pageView;

    ImageView backImage;
    private ImageView backImage2;

    private DLBookService.BookDownloadApi bookDownloadService;

    private ChapterView chapterView;

    private AppCompatTextView titleView;

    private static final int MSG_HIDE_TIP = 11;

    private int chapterOffset;
    private int pageIndexOffset;

    private int adolescentMode;
    private TimeTaskLoop.TaskListener adolescentListener;

    private String sourceTag;


    private TextView markTab2;
    ScreenAdView screenAdView;
    private TextView chapterTab;

    private MarkView markView;
    private AppCompatImageView backButton2;
    private boolean isAutoPaging = false;
    private int autoReadCount = 0;
    ReadTaskNewBookBean newBookTask;

    private TtsBtnConfigBean ttsBtnConfig;
    TtsDownloadToastDialog confirmDialog;

    VoicePagingManager voiceController;

    private UserReadCfg.GoingReadConfigBean goingReadConfig;

    private int dismissCounter;
    private boolean isDetailClickBlocked = false;

    private boolean adDisabled;
    private boolean hasFirstPageAd;
    private boolean readStarted;
    private long lastCoinTipTime;

    private String flipUnlockDate;

    private boolean isDialogPending = false;

    private static boolean isCoinDialogDismissPending;

    /**
     * Every element passed in must be a RefreshableFragment, or the cast throws
     * ClassCastException; only refresh() is called on it.
     */
    private static void notifyFragmentRefresh(Fragment element, int volumeId, Object volume) {
        ((RefreshableFragment) element).refresh();
    }

    private void showSuccessiveReadTimeTask(int currentMinute, List<UserReadCfg.ReadTaskLevelBean> successiveReadTimeTask, UserReadCfg.ReadTaskLevelBean robTimeRewardLevelBean) {
        ReadApi.instance().requestSuccessiveReadTimeTask(getActivity(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response != null) {
                    // A nonzero code leaves the task open and logs nothing, so none of the steps
                    // below run.
                    if (response.getCode() != 0) {
                        return;
                    }
                    // Once the activity is no longer running, the reward is neither toasted nor
                    // recorded.
                    if (!isRunning) {
                        return;
                    }
                    //单个任务连续阅读奖励
                    String contentStr;
                    // currentMinute indexes the level list. While a later level exists, the toast
                    // names the next level's minutes and coins: with 3 levels and currentMinute 0
                    // it shows "2" and the coins of element 1. The last level shows only
                    // currentMinute + 1.
                    if (currentMinute < successiveReadTimeTask.size() - 1) {
                        contentStr = getResources().getString(R.string.toast_succession_read_time_and_coin, String.valueOf(currentMinute + 2), String.valueOf(successiveReadTimeTask.get(currentMinute + 1).getCoins()));
                    } else {
                        contentStr = getResources().getString(R.string.toast_succession_read_time, String.valueOf(currentMinute + 1));
                    }

                    // The toast is posted to the UI handler rather than shown from inside this
                    // network callback.
                    YYHandler.getInstance().runOnUi(() -> showContentToast(contentStr, response));
                    //关闭任务
                    goingReadConfig.setLevelId(-1);
                    robTimeRewardLevelBean.setStatus(2);
                    //连续阅读时间任务显示 12-55-2
                    {
                        HashMap<String, String> bag = new HashMap<>();
                        bag.put("uid", AppPrefDao.getUserId());
                        bag.put("time", String.valueOf(currentMinute + 1));
                        bag.put("coin", String.valueOf(robTimeRewardLevelBean.getCoins()));
                        BiStoreEngine.getInstance().addBiData("12-55-2", "show",
                                BiStoreEngine.getInstance().buildQueryMap(bookShelfItem.getBookId(), "", bag));
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }

            private void showContentToast(String contentStr, ApiResponse response) {
                //领取奖励显示
                try {
                    YYLog.logE("readTimeTask", "连续阅读任务 toast提示 领取回调" + " 类型 == " + 1 + "    contentStr == " + contentStr);
                    // The reward amount must arrive as a Double. Any other type throws, the catch
                    // swallows it, and no toast appears.
                    ToastUtil.showRewardToast(getActivity(), ((Double) response.getData()).intValue(), contentStr,
                            1, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The checks run in priority order: a first-page ad gives 1 even when ads are closed or
     * disabled; closed ads give 2, then adDisabled gives 3, and 4 only when none apply.
     */
    private int getReadStatus() {
        if (hasFirstPageAd) {
            return 1;
        }
        if (AppConfigCache.getInstance().isAdClosed()) {
            return 2;
        }
        if (adDisabled) {
            return 3;
        }
        return 4;
    }


    private void reloadCoinState() {
        if (pageLoader != null) {
            pageLoader.resumeRecomIfAd();
        }
    }

    private void applyBookDetail(String readPageKind, int childId, Object seatId) {
        // A null result still writes empty strings rather than null. That lets the null check in
        // refreshReadPage pass on the next call, so the detail is not fetched again.
        BookInfo bookInfo = seatId != null ? (BookInfo) seatId : null;
        if (bookInfo != null) {
            bookShelfItem.setAuthor(bookInfo.getAuthor());
            bookShelfItem.setCopyrightName(bookInfo.getCopyrightName());
        } else {
            bookShelfItem.setAuthor("");
            bookShelfItem.setCopyrightName("");
        }

        // The page refresh is posted to the UI handler because this runs from the detail request
        // callback.
        YYHandler.getInstance().runOnUi(() -> refreshPage(readPageKind));
    }

    private void onStatusUpdate(int newMode) {
    }

    private void refreshReadPage(String readPageKind) {
        if (bookShelfItem == null) {
            return;
        }

        if (bookShelfItem.getAuthor() == null || bookShelfItem.getCopyrightName() == null) {
            ShelfApi.instance().getBookDetail(this, bookShelfItem.getBookId(),
                    bookShelfItem.getChapterIndex(), (childId, seatId) -> applyBookDetail(readPageKind, childId, seatId));
            return;
        }

        if (pageLoader != null) {
            // The last flag is true unless pageIndexOffset is -1.
            pageLoader.openBook(bookShelfItem, readPageKind, pageIndexOffset != -1);
            // The catalog pager is built after openBook, so the chapter and mark views receive the
            // opened book.
            initChapterViewPager();

            bindDLBookService();
            chapterView.setCurrentChapter(bookShelfItem.getChapterIndex(), false);
            if (pageAnimator != null) {
                // The timer starts last, only after the book, catalog and download service are set
                // up.
                pageAnimator.startTimer(); //开启计时器
            }
        }
    }

    private void initReadPageData() {
        showRewardAd14();
        showRewardAd48();
        showRewardAd55();

        showRewardAd59();
        showRewardAd61();

        showRewardAd64();

        AdManager.getInstance().notifyHandler(bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), 667);
        AdManager.getInstance().notifyHandler(bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), 51);
    }


    /**
     * 章节目录和书签列表ViewPager初始化
     */
    private void initChapterViewPager() {

        viewPager = findViewById(R.id.chapter_view_pager);


        // These tabs are the only way to switch pages, because swiping is disabled below.
        chapterTab.setOnClickListener((view) -> {
            resetToFirstPage(view);
        });

        markTab2.setOnClickListener((view) -> {
            onSecondPageClick(view);
        });


        ArrayList<View> pageViews = new ArrayList<>();

        ChapterView.CatalogListener listener = new ChapterView.CatalogListener() {
            @Override
            public void gotoChapter(int i) {
                // In state 2 auto paging is stopped first, so it does not keep flipping from the
                // old position after the jump.
                if (autoPageView.getState() == 2) {
                    autoPageView.stop();
                }

                // A blocked chapter only shows the toast. The page, menu, cache and read state are
                // all left unchanged.
                if (!isCanFlipChapter(bookShelfItem.getBookId(), i, bookShelfItem.getFeeState())) {
                    ToastUtil.showToast(ReadActivity.this, "只有会员才可以离线看书", 0);
                    return;
                }

                // The catalog hides only when openChapter reports success. The menu index, chapter
                // cache and read state below are updated either way.
                if (pageLoader.openChapter(i, true)) {
                    catalogLayout.hide();
                }
                if (readMenu != null) {
                    readMenu.setCurChapterIndex(i - bookShelfItem.getBookId() - 1);
                }

                //加载指定章节缓存
                ChapterCache.instance.cacheChapterAsync(viewPager.getContext(), AppPrefDao.getUserId(),
                        String.valueOf(bookShelfItem.getBookId()), String.valueOf(i));
                updateChapterReadState(i);

            }

            @Override
            public void gotoMark(BookMarkItem bookMarkItem) {
                catalogLayout.hide();
                pageLoader.gotoBookMark(bookMarkItem);
            }

            @Override
            public int getDLCurrentChapterId() {
                // Returns 0 while no download service is bound.
                if (bookDownloadService != null) {
                    return bookDownloadService.getCurrentChapterId(bookShelfItem.getBookId());
                }
                return 0;
            }

            @Override
            public MarkEngine getMarkEngine() {
                return pageLoader.getAdCache();
            }

            @Override
            public void checkTopMark() {
                onScrollAnimFinish();
            }

            @Override
            public boolean isFinished() {
                return bookShelfItem.isFinished();
            }

            @Override
            public void changePushState() {
                String msg;
                if (ReadStateManager.getInstance().fontSize == 1) {
                    msg = "已开启更新通知";
                } else {
                    msg = "已关闭更新通知";
                }

                ToastUtil.showToast(ReadActivity.this, msg, 0);

                if (chapterView != null) {
                    chapterView.refreshPushState();
                }
                if (markView != null) {
                    markView.refreshPushIcon();
                }
            }

            @Override
            public void setChapterCount(int i) {
                if (pageLoader != null) {
                    pageLoader.setSelectedIndex(i);
                    pageLoader.adPageController.chapterCount = i;
                }
                if (readMenu != null) {
                    readMenu.refreshProgressMax();
                }
            }

            @Override
            public void setMarkState(String markId, int curIndex, int size) {
                if (markView != null) {
                    markView.showChapterStatus(markId, curIndex, size);
                }
            }

            @Override
            public void toBookDetailPage() {
                // In adolescentMode 2 or 3 the detail click is ignored completely and no BI event
                // is sent.
                if (adolescentMode != 2 && adolescentMode != 3) {

                    if (isDetailClickBlocked) {
                        return;
                    }

                    catalogLayout.hide();

                    handleBackAction();
                    BiStoreEngine.getInstance().addBiData("12-46-3", "click", new HashMap<>());
                }
            }
        };

        chapterView.setBookData(bookShelfItem);
        chapterView.setCatalogListener(listener);
        markView.setBookData(bookShelfItem);
        markView.setCatalogListener(listener);


        pageViews.add(chapterView);
        pageViews.add(markView);
        viewPager.setAdapter(new ViewListAdapter(pageViews));
        // The limit equals the page count (2), so both the chapter and mark views stay alive when
        // tabs switch.
        viewPager.setOffscreenPageLimit(pageViews.size());
        viewPager.setDisableScroll(true);

        ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {


                if (viewPager.getCurrentItem() == 0) {
                    chapterTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    markTab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    markTab2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    chapterTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }


                chapterTab.setSelected(viewPager.getCurrentItem() == 0);
                markTab2.setSelected(viewPager.getCurrentItem() == 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        viewPager.addOnPageChangeListener(changeListener);
        // ViewPager does not call onPageSelected for the starting item. This call styles the tabs
        // for item 0, and the listener reads getCurrentItem() rather than its argument.
        changeListener.onPageSelected(0); //立即更新标签状态
    }

    private void onUserInfoResult(int childId, Object seatId) {

        // Any nonzero childId leaves the ad state and the pay page untouched. VIP state is checked
        // only after a zero childId.
        if (childId !=0){
            return;
        }
        if (AppPrefDao.isVipActive()) {
            if (AdCache.getInstance().isEnabled()) {
                // The event is posted only when the user is VIP and AdCache reports ads as
                // enabled.
                EventBus.getDefault().post(new AdEnabledEvent(true));
            }

            if (pageLoader != null) {
                pageLoader.onPayPageClick();
            }
        }
    }

    private void initTimeTaskListener() {
        adolescentListener = () -> onAdolescentTask();
    }

    private void onExitReader() {
        TeenagerUtil.finishReaders(this);
    }

    private void initVoiceHelper() {
        if (voiceController == null) {
            voiceController = new VoicePagingManager(new VoicePagingManager.VoicePagingCallback() {


                @Override
                public void clickOpenVipButton() {
                    // The flag is set before the VIP page opens, so it is already true when this
                    // activity resumes.
                    isAutoPaging = true;
                    RechargeVipActivity.start(ReadActivity.this, "" + bookShelfItem.getBookId(), bookShelfItem.getBookSource());

                }

                @Override
                public void onCoinExcSuccess(String coin) {
                    // With adDisabled true, getReadStatus returns 3 unless a first-page ad or the
                    // closed-ad config takes precedence. The unlock is stamped with today's date.
                    adDisabled = true;

                    flipUnlockDate = TeenagerUtil.DateHelper.todayString();
                    ToastUtil.showToast(ReadActivity.this, "今日翻页功能已开启", Toast.LENGTH_SHORT);

                    {
                        HashMap<String, String> bag = new HashMap<>();
                        bag.put("coin", coin);
                        BiStoreEngine.getInstance().addBiData("12-41-5", "click", BiStoreEngine.getInstance()
                                .buildQueryMap(bookShelfItem != null? bookShelfItem.getBookId() : 0,"", bag));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    // A completed video unlocks flipping the same way as a coin exchange, but
                    // shows no toast and sends no BI event.
                    adDisabled = true;
                    flipUnlockDate = TeenagerUtil.DateHelper.todayString();
                }

                @Override
                public void onLogin(String tag) {
                    userLoginEvent(tag);
                }

            });
        }

        voiceController.showDialog(this, bookShelfItem);
    }


    final void startSpeech(Context context, int id, int offset, String bookName, String bookAuthor, TtsConfigBean ttsConfig) {
        // When speech resources are ready, the speech page opens at once and no download or dialog
        // is started.
        if (TtsResourceManager.getInstance().isSpeechAvailable(this)) {
            SpeechActivity2.start(context, id, offset, bookName, bookAuthor, isInBookShelf(), ttsConfig);
            overridePendingTransition(R.anim.anim_activity_in_from_up, 0);
            return;
        }

        // Being offline only shows a toast. Execution continues and the download is still
        // attempted.
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(context, "插件准备失败，请检查网络", Toast.LENGTH_SHORT);
        }

        // Rapid repeat taps return here, before a second dialog or download can start.
        if (ClickUtil.isFastDoubleClick(1)) {
            return;
        }
        // A one-element array lets the dialog's cancel lambda set a flag that the lambda can
        // capture.
        final boolean[] isCancel = {false};
        confirmDialog = TtsDownloadToastDialog.show(this, () -> markFlagTrue(isCancel));

        // The download result is observed on the Android main thread, so dismissing the dialog and
        // starting the activity happen on the UI thread.
        TtsResourceManager.getInstance().downloadAllPackages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // The dialog may already be null. The speech page is then still started.
                        if (confirmDialog != null) {
                            confirmDialog.dismiss();
                        }
                        SpeechActivity2.start(context, id, offset, bookName, bookAuthor, isInBookShelf(), ttsConfig);
                    }
                });
    }

    /**
     * The id must name a view in the current layout, or findViewById returns null and this throws.
     * The result is the x position within the window, not the screen.
     */
    private int getViewLocationX(int id) {
        int[] location1 = new int[2];
        View view1 = findViewById(id);
        view1.getLocationInWindow(location1); //获取在当前窗口内的绝对坐标
        return location1[0];
    }

    private void handleRewardDialog(RewardDownloadDialog dlg) {
        if (dlg == null) {
            return;
        }
        RewardAdHandler handler = new RewardAdHandler(48,
                bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "");

        handler.setCallback(new RewardAdCallback() {
            @Override
            public void onReward(Context st, AdRequest2 mAdRequest2) {
                // The flag is static, so it is shared by every ReadActivity instance and outlives
                // this one.
                isCoinDialogDismissPending = true;
                // bookShelfItem is checked here although the handler above already read it. The
                // download mark is skipped if it was cleared by the time the reward arrives.
                if (bookShelfItem != null) {
                    AppPrefDao.addRewardDownloadBook(bookShelfItem.getBookId());
                }

                // The success toast is posted to the UI handler and uses the application context,
                // so it does not depend on this activity.
                YYHandler.getInstance().runOnUi(() -> showWatchSuccess());
            }


            private static void showWatchSuccess() {
                ToastUtil.showToast(EvveZaApplication.getContext(), "视频观看成功", Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(int stageOne, String stageTwo) {

            }

            @Override
            public void onAdPreload() {
                AdCallbackDispatcher.dispatchPreload(this);
            }

            @Override
            public void onAdShow(AdView mAdView) {
                AdCallbackDispatcher.onRewardGranted(this, mAdView);
            }

            @Override
            public void onAdHide() {
                AdCallbackDispatcher.onAdComplete(this);
            }

            @Override
            public void onAdClose(boolean isReward, boolean isSkipped) {
                AdCallbackDispatcher.showRewardHint(this, isReward, isSkipped);
                // onResume is re-run only when the ad granted a reward and the activity is still
                // running. A skipped or unrewarded close leaves the state as it is.
                if (isReward && isRunning) {
                    onResume();
                }
            }
        });

        handler.show(this);
    }

    private void showLevelRewardAd(String levelId, int type) {


        RewardAdHandler handler = new RewardAdHandler(type,
                bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), levelId);

        handler.setCallback(new RewardAdCallback() {
            @Override
            public void onReward(Context st, AdRequest2 mAdRequest2) {
                // Only dismissCounter values 1 and 2 send an event. Any other value grants the
                // reward with no BI record.
                if (dismissCounter == 1) {
                    HashMap<String, String> bag = new HashMap<>();
                    bag.put("levelId", "");
                    BiStoreEngine.getInstance().addBiData("12-30-10", "show",
                            BiStoreEngine.getInstance().buildQueryMap(0,sourceTag, bag));

                } else if (dismissCounter == 2) {

                    BiStoreEngine.getInstance().addBiData("12-33-5", "show",
                            new HashMap<>());
                }

            }

            @Override
            public void onError(int stageOne, String stageTwo) {

            }

            @Override
            public void onAdPreload() {
                AdCallbackDispatcher.dispatchPreload(this);
            }

            @Override
            public void onAdShow(AdView mAdView) {
                AdCallbackDispatcher.onRewardGranted(this, mAdView);

            }

            @Override
            public void onAdHide() {
                AdCallbackDispatcher.onAdComplete(this);
            }

            @Override
            public void onAdClose(boolean isReward, boolean isSkipped) {
                AdCallbackDispatcher.showRewardHint(this, isReward, isSkipped);

                // As in the download reward, state refreshes only for a granted reward while the
                // activity is running.
                if (isReward && isRunning) {
                    onResume();
                }

            }
        });

        handler.show(this);
    }

}
