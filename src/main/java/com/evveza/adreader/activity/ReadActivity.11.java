package com.evveza.adreader.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.service.event.IntValueEvent;
import com.evveza.adreader.service.event.LevelEvent;
import com.evveza.adreader.service.event.TripleEvent;
import com.evveza.adreader.service.event.TypeEvent;
import com.evveza.adreader.share.ShareDialogFragment;
import com.evveza.adreader.ui.bookdetail.BookDetailContract;
import com.evveza.adreader.ui.bookdetail.BookDetailDialogFragment;
import com.evveza.adreader.ui.dialogFragment.ConfirmDialog;
import com.evveza.adreader.ui.read.CoinExchangeDialog;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.IgnoreAdDialog;
import com.evveza.adreader.ui.read.ReadAwardDialogFragment;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.ui.read.ReadFlow;
import com.evveza.adreader.ui.read.quit.QuitReadDialog;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendDialog;
import com.evveza.adreader.ui.read.readPage.AdFloatCoinView;
import com.evveza.adreader.ui.read.readPage.ChapterView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.MarkView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.FloatCoinView;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageCallback;
import com.evveza.adreader.ui.read.readPage.paging.RecomView;
import com.evveza.adreader.ui.recharge.RechargeVipActivity;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.view.AdPopupHelper;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.CatalogGestureLayout;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.ViewPager.YYViewPager;
import com.evveza.adreader.view.dlg.BookRecommendDialog2;
import com.evveza.adreader.view.dlg.RewardDownloadDialog;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import appmode.AppModeManager;
import app.buy.BuyFlowHelper;
import lint.LintSuppress;
import app.model4.FlaggedText;
import app.model4.ValueHolder;

public class ReadActivity extends BaseActivity implements ReadMenu.MenuCallback,
        ReadPageCallback, BuyFlowHelper.BuyFlowCallback,
        CoverView.CoverViewListener, BookDetailDialogFragment.DetailDialogListener,
        ReadAwardDialogFragment.ReadAwardListener, QuitReadDialog.ExitReadListener, QuitRecommendDialog.ExitView,
        GoldExchangeDialog.ReadGoldVipListener, BookDetailContract.View2, ConfirmDialog.ConfirmDialogListener,
        IgnoreAdDialog.OnIgnoreAdListener, ShareDialogFragment.ShareListener, ReadFlow.ReadFlowListener,
        BookRecommendDialog2.DlgListener {

    private BookShelfItem bookShelfItem;
    private int chapterIndex;

    public boolean mIsTmpBook;

    // UI views
    private YYViewPager viewPager;
    private ChapterView chapterView;
    private MarkView markView;
    private PopupWindow popupWindow, adPopupWindow;
    private ReadMenu readMenu;
    private AutoPageView autoPageView;

    private CatalogGestureLayout catalogLayout;

    private ImageView learnBtn;
    private TextView tipTextView;

    private RecomView recomView;
    private FloatCoinView floatCoinView;
    private PageLoader pageLoader;

    private RewardDownloadDialog coinExcDialog;
    private String bookIdKey, sourceTag, bookTitle;
    private boolean adShowing;

    // 听书配置
    TtsConfigBean ttsConfig;


    private AdFloatCoinView adFloatCoinView;
    private DLBookService.BookDownloadApi bookDownloadService;

    private boolean needRefresh;
    private boolean isPageReady;
    private boolean isFirstEnter = true;
    private boolean isCatalogHidden = true;
    private boolean isExitHandled = false;
    private boolean isMenuShown = false;

    // message 11 hides the bottom menu view
    @LintSuppress("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            if (message.what == 11 && bottomMenuView != null) {
                setBottomMenuVisibility(8);
            }
        }
    };

    @Override
    protected void onBaseSetup() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyVipEvent(FlaggedText data) {
        // Unflagged events are ignored. The event text is passed on to the recharge page with the
        // callback URL.
        if (data.isFlag()) {
            ChapterApi.instance().startRechargeWebView(this, 1, "购买会员", ActionUrl.URL_AD_VIP_WITH_CALLBACK, this, data.getText());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBookshelf(IntValueEvent event) {
        // Only an event whose value equals the open book's id clears the temporary-book flag.
        if (event != null && bookShelfItem != null && event.getValue() == bookShelfItem.getBookId()) {
            mIsTmpBook = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickAutoSignEvent(TypeEvent typeEvent) {
        if (typeEvent != null) {
            // Types other than 1 and 2 leave the page state alone.
            if (typeEvent.getType() == 2) {
                resetPageState(true, 2004);
            } else if (typeEvent.getType() == 1) {
                resetPageState(true, 2003);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickIgnoreAdEvent(ValueHolder data) {
        ignoreAd(data.getValue(), 2);
    }

    /**
     * The event carries the book id, the new chapter index and the display offset, in that order.
     * Events for other books are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChapterVersionChange(TripleEvent event) {
        if (event != null && bookShelfItem != null && event.getFirst() == bookShelfItem.getBookId()) {
            try {
                // This return leaves the whole method, so a destroyed activity never reloads. If
                // the toast throws, the exception is swallowed and the reload still runs.
                if (isDestroyed())
                    return;

                ToastUtil.show(getApplicationContext(), "章节内容有更新, 已为您重新加载内容", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            bookShelfItem.setChapterIndex(event.getSecond());
            // Offset type 1 is set together with the display offset before the reload, so the
            // reload reads both.
            bookShelfItem.setOffsetType(1);
            bookShelfItem.setDisplayOffset(event.getThird());
            reloadChapter(null);
        }
    }

    /**
     * The level field is compared as a book id. Events for other books are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChapterContDeleted(LevelEvent event) {
        if (event != null && bookShelfItem != null && event.getLevel() == bookShelfItem.getBookId()) {
            YYLog.logD("ReadActivity", String.format("onChapterContDeleted:  book: %d", event.getLevel()));

            try {
                if (isDestroyed())
                    return;
                ToastUtil.show(getApplicationContext(), "章节内容有更新, 已为您重新加载内容", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 重新启动后台下载任务
            DLBookService.BookDownloadApi api = bookDownloadService;
            // The download is restarted only if a task for this book already has a status above
            // zero. It is removed first so its old progress is dropped.
            if (api != null && api.getTaskStatus(bookShelfItem.getBookId()) > 0) {
                // 预下载任务已经开始, 清空下载进度, 重新开启
                api.removeTask(bookShelfItem.getBookId());
                api.startDownload(bookShelfItem.getBookId(), bookShelfItem.getBookName(), bookShelfItem.getChapterCount(), txtPageType());

                YYLog.logD("ReadActivity", String.format("onChapterContDeleted:  restart download book task: %d, %s", bookShelfItem.getBookId(), bookShelfItem.getBookName()));
            }


        }
    }


    /**
     * This may be called off the UI thread, so the handling is posted there. Only the code is
     * used.
     */
    @Override
    public void loadErrorPage(int code, String msg) {
        YYHandler.getInstance().runOnUi(() -> handleSpecialEvent(code));
    }

    @Override
    public void onAutoPageOn() {
        if (checkAndShowBaseModeDilog())
            return;

        // Auto paging and listening don't run together. While playState is anything other than
        // "iflyStop", only the listen banner is closed and a tip shown, and auto paging is not
        // started. When readMenu is null, start runs regardless of playState.
        if (!EvveZaApplication.playState.equals("iflyStop") && readMenu != null) {
            readMenu.closeListenBanner();
            autoPageView.showTip("自动翻页已开启，听书已关闭");
        } else {
            autoPageView.start();
        }

        if (bookShelfItem != null) {
            HashMap<String, String> qiDianInfo = new HashMap<>();
            qiDianInfo.put("bookId", String.valueOf(bookShelfItem.getBookId()));
            BiStoreEngine.getInstance().addBiData("12-53-2", "show", BiStoreEngine.getInstance().buildQueryMap(bookShelfItem.getBookId(), sourceTag, qiDianInfo));
        }
    }

    @Override
    public void onAutoPageOff() {
        autoPageView.stop();
        BiStoreEngine.getInstance().addBiData("12-53-5", "click", BiStoreEngine.getInstance().buildQueryMap(0, sourceTag, new HashMap<>()));
    }

    @Override
    public void onClickPreChapter() {
        if (checkAndShowBaseModeDilog())
            return;

        pageLoader.flipToFirstChapter();
    }

    @Override
    public void onClickNextChapter() {
        if (checkAndShowBaseModeDilog())
            return;

        if (pageLoader != null) {
            // On the first cover page, the ad page is resumed instead of flipping to the latest
            // chapter.
            if (isFistCoverPage()) {
                pageLoader.resumeAdPage();
            } else {
                pageLoader.flipToLatestChapter();
            }
        }
    }

    @Override
    public void onClickMark() {
        if (!Util.Network.isConnected()) {
            ToastUtil.show(this, "网络异常，请检查网络", 0);
            return;
        }

        // Bookmarks are refused on page types 2, 3 and 7. The network check comes first, so
        // offline users see the network toast instead.
        if (txtPageType() == 2 || txtPageType() == 7 || txtPageType() == 3) {
            ToastUtil.show(this, "当前页面不支持添加书签", 1);
            return;
        }

        pageLoader.toggleBookmark();
        if (readMenu != null)
            readMenu.closeMenu();

        markView.refreshMarkList();
    }

    @Override
    public void onClickListenBook() {
        clickTtsButton(2);
    }

    @Override
    public void onClickLine(int multiple) {
        pageLoader.setLineHeight(multiple);
    }

    @Override
    public void onClickFont(int dp) {
        pageLoader.setFontSize(dp);
    }

    @Override
    public void onClickExcVip() {
        CoinExchangeDialog dialog = CoinExchangeDialog.newInstance(2, "12-56-1");
        dialog.show(getSupportFragmentManager(), "dlg_coin_exc");
    }

    @Override
    public void onClickGoto(float bookProgress) {
        pageLoader.seekToProgress(bookProgress);
    }

    @Override
    public void onClickEyeshield(boolean open) {
        if (open)
            setEyeshield(true);
        else
            setEyeshield(false);
    }

    @Override
    public void onClickBack() {
        exitReader();
    }

    @Override
    public void onClickBookDetail() {
        // While this flag is true, book-detail clicks are ignored.
        if (isDetailClickBlocked)
            return;
        handleBackAction();
    }

    @Override
    public void onClickChapter() {
        hideCatalog();
        isCatalogHidden = false;
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
            chapterView.setCurrentChapter(bookShelfItem.getChapterIndex(), true);
            // The reset is posted, so it runs after setCurrentItem on a later pass of the message
            // loop, not inside this click.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    catalogLayout.reset();
                }
            });
        }
        setFloatingViewVisibility(View.GONE);
    }


    @Override
    public void onClickAddBookShelf() {
        addToBookShelf(true);
    }

    //关闭弹窗
    @Override
    public void onClickCloseAd(int adCode) {
        // Codes 15, 42 and 3 are passed to the page loader's timer handling with 0. Code 3 also
        // dismisses the ad popup, but only when pageLoader exists. Code 5 dismisses the other
        // popup and closes the ad page controller. Any other code does nothing.
        if (adCode == 15
                || adCode == 42
                || adCode == 3) {
            if (pageLoader != null) {
                if (adCode == 3)
                    AdPopupHelper.dismissPopup(adPopupWindow, this);
                pageLoader.handleTimerEvent(adCode, 0);
            }
        } else if (adCode == 5) {
            AdPopupHelper.dismissPopup(popupWindow, this);
            pageLoader.adPageController.close();
        }
    }

    private boolean isDetailClickBlocked = false;

    @Override
    public void loadDetailSuccess(BookDetailFull bookDetailFull, String otherBookID) {
        YYLog.logE("pushState", "阅读页查询书籍连载状态 == " + (bookDetailFull.getBook() != null ? bookDetailFull.getBook().getFullFlag() : 0));
        // The book state is applied on the UI thread. A missing book falls back to full flag 0.
        YYHandler.getInstance().runOnUi(new Runnable() {
            @Override
            public void run() {
                int fullFlag = 0;
                if (bookDetailFull.getBook() != null) {
                    fullFlag = bookDetailFull.getBook().getFullFlag();
                }
                if (chapterView != null) {
                    chapterView.setBookState(fullFlag);
                }
            }
        });
    }

    // 下载全本
    @Override
    public void onClickDownloadBook(boolean forceLoad) {
        if (bookDownloadService == null || bookShelfItem == null)
            return;

        HashMap<String, String> data = new HashMap<>();
        BookShelfItem book = bookShelfItem;
        if (book != null) {
            data.put("bookId", String.valueOf(book.getBookId()));
        }
        BiStoreEngine.getInstance().addBiData("12-29-1", "click", BiStoreEngine.getInstance().buildQueryMap(0, sourceTag, data));

        int excNum = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_coin_exc_download_num", 0).intValue();
        if (excNum > 0) {
            BookShelfItem readBook = bookShelfItem;
            if (readBook != null) {
                AppPrefDao.markCoinDownload(readBook.getBookId());
            }
            showCoinDownloadDialog();
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_download_num", excNum - 1);
            return;
        }

        boolean rewardConfigured = RewardPopController.getInstance().isConfigured(48);
        boolean rewardAvailable = RewardPopController.getInstance().isAvailable(48);
        // With no app config loaded, normal download counts as VIP-gated, so the coin-dialog
        // shortcut below is skipped.
        boolean normalDownloadVIP = AppConfigCache.getInstance().getConfig() == null ? true : AppConfigCache.getInstance().getConfig().isNormalDownloadVip(forceLoad);
        int offLineDlPopupSw;
        if (ReadConfigManager.getInstance().getSettings() != null && ReadConfigManager.getInstance().getSettings().getOffLineDlPopupSw() == 1) {
            offLineDlPopupSw = 1;
        } else {
            offLineDlPopupSw = 0;
        }
        if (offLineDlPopupSw == 0 && (!rewardConfigured || !rewardAvailable) && !normalDownloadVIP) {
            showCoinDownloadDialog();
            return;
        }

        if (!forceLoad && AppPrefDao.needDownloadUnlock(bookShelfItem.getBookId())) {
            // The URL page is used when the reward path can't be offered, or when fee state isn't
            // 1. The reward dialog is shown only for fee state 1 with a usable reward or the popup
            // switch on.
            if ((offLineDlPopupSw == 0 && (!rewardConfigured || !rewardAvailable)) || bookShelfItem.getFeeState() != 1) {
                HashMap<String, String> extras = new HashMap<>();
                BookShelfItem data3 = bookShelfItem;
                if (data3 != null) {
                    extras.put("bookId", String.valueOf(data3.getBookId()));
                }
                extras.put("pageType", String.valueOf(txtPageType()));
                BiStoreEngine.getInstance().addBiData("12-29-6", "click", BiStoreEngine.getInstance().buildQueryMap(0, sourceTag, extras));
                openUrl(BiStoreEngine.getInstance().joinIdentifier(sourceTag, "12-29-6", ""), this);
                return;
            }

            // The coin-exchange button is hidden in running mode 4, even when the reward is
            // configured and available.
            boolean showCoinExchange = rewardConfigured && rewardAvailable && (AppModeManager.instance.getRunningMode() != 4);
            coinExcDialog = RewardDownloadDialog.newInstance(showCoinExchange, true);
            coinExcDialog.setListener(new RewardDownloadDialog.RewardDownloadListener() {
                @Override
                public void onClickVipButton() {
                    if (!Util.Network.isConnected()) {
                        ToastUtil.show(ReadActivity.this, "当前无网络，请稍后再试", 0);
                        return;
                    }
                    RechargeVipActivity.start(ReadActivity.this, "" + bookShelfItem.getBookId(), bookShelfItem.getBookSource());
                    HashMap<String, String> vipParams = new HashMap<>();
                    if (bookShelfItem != null) {
                        vipParams.put("bookId", String.valueOf(bookShelfItem.getBookId()));
                    }
                    vipParams.put("pageType", String.valueOf(txtPageType()));
                    BiStoreEngine.getInstance().addBiData("12-29-3", "click", BiStoreEngine.getInstance().buildQueryMap(0, sourceTag, vipParams));
                }

                @Override
                public void onClickCoinExc() {
                    CoinExchangeDialog dialog = CoinExchangeDialog.newInstance(5, "12-29-7");
                    dialog.show(getSupportFragmentManager(), "dlg_coin_exc");
                }

                @Override
                public void onClickRewardButton() {
                    if (!Util.Network.isConnected()) {
                        ToastUtil.show(ReadActivity.this, "当前无网络，请稍后再试", 0);
                        return;
                    }
                    handleRewardDialog(coinExcDialog);
                    HashMap<String, String> params = new HashMap<>();
                    if (bookShelfItem != null) {
                        params.put("bookId", String.valueOf(bookShelfItem.getBookId()));
                    }
                    params.put("pageType", String.valueOf(txtPageType()));
                    BiStoreEngine.getInstance().addBiData("12-29-4", "click", BiStoreEngine.getInstance().buildQueryMap(0, sourceTag, params));
                }

                @Override
                public void onClose() {
                    BiStoreEngine.getInstance().addBiData("12-29-5", "click", BiStoreEngine.getInstance().buildTrackingMap(0, sourceTag, ""));
                }
            });
            coinExcDialog.show(getSupportFragmentManager(), RewardDownloadDialog.rewardDownloadTag);

            HashMap<String, String> showParams = new HashMap<>();
            BookShelfItem bookItem = bookShelfItem;
            if (bookItem != null) {
                showParams.put("bookId", String.valueOf(bookItem.getBookId()));
            }
            showParams.put("pageType", String.valueOf(txtPageType()));
            BiStoreEngine.getInstance().addBiData("12-29-2", "show", BiStoreEngine.getInstance().buildQueryMap(0, sourceTag, showParams));
            return;
        }

        if (!Util.Network.isConnected()) {
            ToastUtil.show(this, "网络异常，请检查网络", 0);
            return;
        }
        // The book stops being temporary before the download starts. The posted event carries the
        // book id, which this activity's own onAddBookshelf also receives.
        mIsTmpBook = false;
        IntValueEvent intValueEvent = new IntValueEvent(bookShelfItem.getBookId());
        EventBus.getDefault().post(intValueEvent);
        bookDownloadService.startDownload(bookShelfItem.getBookId(), bookShelfItem.getBookName(), bookShelfItem.getChapterCount(), txtPageType());
    }

    /**
     * Priority 80 with POSTING is needed because EventBus lets only a POSTING-mode subscriber
     * cancel delivery. Codes 200 and 1100 are consumed here, so lower-priority subscribers never
     * see them; other codes pass on untouched.
     */
    @Subscribe(priority = 80, threadMode = ThreadMode.POSTING)
    public void onBusStringEvent(BusStringEvent event) {
        if (event.code == 200) {//微信登录
            EventBus.getDefault().cancelEventDelivery(event);
            loginByWeChat(event.code, event.event);
        } else if (event.code == 1100) {
            EventBus.getDefault().cancelEventDelivery(event);
            openUrl(event.event, this);
        }
    }

    @Override
    public void onBuyVipSucceed() {
        removeReadPageAd();
        YYHandler.getInstance().runOnUi(() -> refreshVipState());
    }

    public void loginSuccess() {
        if (floatCoinView != null) {
            floatCoinView.setLoginState(true, bookTitle);
        }
        if (recomView != null) {
            recomView.refresh();
        }
        // Ads are removed and the coin state reloaded only for a VIP user. The VIP info fetch and
        // page restore below run for every login.
        if (AppPrefDao.isUserVip()) {
            reloadCoinState();
            removeReadPageAd();
            if (readMenu != null) {
                readMenu.onMenuHidden();
            }
        }
        fetchUserVipInfo();
        if (pageLoader != null) {
            pageLoader.restoreView();
        }
        ApiListener listener = new ApiListener() {
            private void showLoginRewardToast(ApiResponse response) {
                // The reward is read as a Double and truncated when shown, e.g. 12.7 shows as 12
                // coins.
                double amount = (Double) response.getData();
                ToastUtil.show(ReadActivity.this, "恭喜您获得" + (int) amount + "金币", 0);
            }

            @Override
            public void onResponse(ApiResponse response) {
                // A reward is reported only for code 0 and data above zero. Failures are dropped
                // silently.
                if (response.getCode() != 0) return;
                if (response.getData() != null && (Double) response.getData() > 0.0) {
                    // The response may arrive off the UI thread, so the toast is posted there.
                    YYHandler.getInstance().runOnUi(() -> showLoginRewardToast(response));
                    BiStoreEngine.getInstance().addBiData("12-31-2", "show", new HashMap<>());
                    BusBooleanEvent event = new BusBooleanEvent(1104, Boolean.TRUE);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        };
        ReadApi.instance().getFirstLoginInfo(listener);
        loadUserReadTaskConfig(2);
        // adShowing is set by login(), so this event fires once per login started from here, and
        // not on other logins.
        if (adShowing) {
            adShowing = false;
            BiStoreEngine.getInstance().addBiData("12-35-3", "show", new HashMap<>());
        }
    }


    @Override
    public void login(String source) {
        // This flag is read and cleared in loginSuccess.
        adShowing = true;
        userLoginEvent(source);
    }


    public void logoutSuccess() {
        if (floatCoinView != null) {
            floatCoinView.setLoginState(false, bookTitle);
        }
        if (pageLoader != null) {
            pageLoader.restoreView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 23 triggers the refresh. Other results pass only to the superclass.
        if (requestCode == 23) {
            fetchUserVipInfo();
            loadUserReadTaskConfig(2);
            if (recomView != null)
                recomView.reload();
        }
    }

    /**
     * super.onBackPressed is not called. Every back press goes through exitReader.
     */
    @Override
    @LintSuppress("WrongConstant")
    public void onBackPressed() {
        exitReader();
    }
}
