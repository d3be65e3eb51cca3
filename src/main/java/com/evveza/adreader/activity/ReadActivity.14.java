package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.coroutine.handler.CoroutineJob;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.service.event.CountEvent;
import com.evveza.adreader.service.event.EnabledEvent;
import com.evveza.adreader.service.event.FontDialogEvent;
import com.evveza.adreader.service.event.ImmutableTripleEvent;
import com.evveza.adreader.service.event.ProgressEvent;
import com.evveza.adreader.service.event.ValueEvent;
import com.evveza.adreader.service.event.VolumeEvent;
import com.evveza.adreader.service.pay.GooglePay;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.share.ShareDialogFragment;
import com.evveza.adreader.ui.bookdetail.BookDetailContract;
import com.evveza.adreader.ui.bookdetail.BookDetailDialogFragment;
import com.evveza.adreader.ui.main.MainTabState;
import com.evveza.adreader.ui.read.daily.FloatDialogController;
import com.evveza.adreader.ui.read.ExchangeDialogFragment;
import com.evveza.adreader.ui.read.ReadFlow;
import com.evveza.adreader.ui.read.IgnoreAdDialog;
import com.evveza.adreader.ui.read.ReadAwardDialogFragment;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.ChapterView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.GuideView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.FloatCoinView;
import com.evveza.adreader.ui.read.readPage.paging.ScreenAdView;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageCallback;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.ReadTimer;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.adreader.util.ShortcutHelper;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.TtsDownloadToastDialog;
import com.evveza.adreader.view.dlg.ListenPermissionDialog;
import com.evveza.adreader.view.dlg.NewUserExitBookDialog;
import com.evveza.adreader.view.dlg.BookRecommendDialog2;
import com.evveza.common.TimeTaskLoop;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.SignSuccessEvent;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignConfig;
import com.evveza.sea.ad.bean.read.ReadAdBean;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.buy.BuyFlowHelper;
import app.buy.DialogManagerHolder;

/**
 * Reading screen. It receives menu, paging, purchase, dialog and event-bus callbacks for the book
 * being read.
 */
public class ReadActivity extends BaseActivity
        implements ReadMenu.MenuCallback,
        ReadPageCallback,
        BuyFlowHelper.BuyFlowCallback,
        CoverView.CoverViewListener,
        BookDetailDialogFragment.DetailDialogListener,
        ReadAwardDialogFragment.ReadAwardListener,
        com.evveza.adreader.ui.read.quit.ExitRecommendDialog.ExitReadListener,
        com.evveza.adreader.ui.read.quitRecommend.QuitRecommendContract.ExitView, GoldExchangeDialog.ReadGoldVipListener,
        BookDetailContract.View2, com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment.ConfirmDialogListener,
        IgnoreAdDialog.OnIgnoreAdListener,
        ShareDialogFragment.ShareListener, ReadFlow.ReadFlowListener, BookRecommendDialog2.DlgListener {

    /**
     * While true, a key press closes the "more" menu instead of its usual action.
     */
    private boolean moreOptionShown;
    private BookShelfItem bookShelfItem;
    private ReadMenu readMenu;

    private GuideView guideView;
    private ServiceConnection serviceConnection = null;
    private PageLoader pageLoader;
    private ChapterView chapterView;
    private String sourceTag;
    private boolean hasPendingRefresh;

    private int adolescentMode;
    private int lastReadState;
    /**
     * Selects what event 1004 triggers: 1 for a read state change, 2 for a page change.
     */
    private int dismissCounter;

    private AutoPageView autoPageView;
    private FloatCoinView floatCoinView;
    private DLBookService.BookDownloadApi bookDownloadService;
    private ListenPermissionDialog dialogA;
    private NewUserExitBookDialog dialogC;
    CoroutineJob coroutineHandler;
    private ImageView signAdFeeView;
    public boolean mIsTmpBook;
    ScreenAdView screenAdView;

    private int autoReadCount = 0;

    GooglePay googlePay;
    private BookDetailView bookDetailView;
    FloatDialogController floatDialog;

    private View bottomMenuView;//底部菜单
    TtsDownloadToastDialog confirmDialog;
    private String bookTipText;
    ReadTaskBean.ReadAgeBean readAgeBean;
    // 听书管理器
    com.evveza.adreader.ui.read.voice.VoicePagingManager voiceController;

    /**
     * Added to the stored total read time in onDestroy, and compared with 300 in onPause.
     */
    public int mThisReadTime = 0;
    private boolean coinExchangeFlag = false;
    private boolean adRewardFlag = false;

    // 消息 11：隐藏底部菜单
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            // What 11 hides the bottom menu; 8 is the value of View.GONE.
            if (message.what == 11 && ReadActivity.this.bottomMenuView != null) {
                ReadActivity.this.setBottomMenuVisibility(8);
            }
        }
    };
    boolean isFirstResume = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (googlePay != null) {
            googlePay.release();
            googlePay = null;
        }
        reportPushState(false);
        MainTabState.getInstance().setTabIndex(0);

        if (bookDetailView != null) {
            bookDetailView.cancelPending();
        }
        if (autoPageView != null) {
            autoPageView.release();
        }
        if (pageLoader != null) {
            pageLoader.release();
            pageLoader = null;
        }
        if (dialogC != null) {
            dialogC.dismiss();
            dialogC = null;
        }
        // unregisterReceiver throws if the receiver was never registered; the exception is caught
        // so the rest of teardown still runs.
        try {
            unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The listener is removed before the service is unbound. An exception from either call
            // ends this block.
            bookDownloadService.removeListener(this);
            unbindService(serviceConnection);
            serviceConnection = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialogA != null) {
            dialogA.dismiss();
        }
        if (pageAnimator != null) {
            pageAnimator.reset();
            // 1103 is posted only if the timer reports a record was sent.
            if (pageAnimator.recordSent) {
                EventBus.getDefault().post(new BusBooleanEvent(1103, true));
            }
        }
        DialogManagerHolder.getInstance().remove(this);
        if (coroutineHandler != null) {
            coroutineHandler.cancel();
            coroutineHandler = null;
        }
        com.evveza.adreader.util.callback.CallbackRegistry.getInstance().clear();
        Dialog dialog = confirmDialog;
        if (dialog != null && dialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (floatCoinView != null) {
            floatCoinView.setViewListener(null);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // 释放听书资源
        voiceController = null;

        // 加上当前这次的阅读时长
        long originTime = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_read_total_time", 0L);
        DefaultKV.getInstance(EvveZaApplication.getContext())
                .putValue("key_user_read_total_time", originTime + mThisReadTime);
        // The shared font size is cleared so the next reader session starts from 0.
        ReadStateManager.getInstance().fontSize = 0;

        com.evveza.adreader.util.BuiltInBookLoader.reset();
        com.evveza.adreader.service.db.AppPrefDao.markDeeplinkFinish();
    }

    private long jumpOnNewIntentTime = 0;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Records when this instance was last reused through a new intent.
        jumpOnNewIntentTime = System.currentTimeMillis();
        String keyBookId = intent.getStringExtra("keyBookId");
        String keyFrom = intent.getStringExtra("keyFrom");
        String keyIsTmpBookTrace = intent.getStringExtra("keyIsTmpBookTrace");
        String isTmpBook = intent.getStringExtra("keyIsTmpBook");
        String keyBookFreeState = intent.getStringExtra("keyBookFreeState");
        String showCover = intent.getStringExtra("showCover");
        // Only the literal "false" clears the temp-book flag; any other non-null value sets it,
        // and a missing extra leaves it unchanged.
        if (isTmpBook != null) {
            if ("false".equals(isTmpBook)) {
                mIsTmpBook = false;
            } else {
                mIsTmpBook = true;
            }
        }
        // With no book loaded there is nothing to compare or refresh, so the activity closes.
        if (null == bookShelfItem) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(keyBookId)) {
            try {
                // Another book was requested: a fresh ReadActivity is started with the same extras
                // and this one finishes. A non-numeric id throws here, is caught and falls
                // through.
                if (Integer.parseInt(keyBookId) != bookShelfItem.getBookId()) {
                    Intent intent1 = new Intent(this, ReadActivity.class);
                    intent1.putExtra("keyBookId", keyBookId + "");
                    intent1.putExtra("keyFrom", keyFrom);
                    intent1.putExtra("keyIsTmpBook", isTmpBook);
                    intent1.putExtra("keyIsTmpBookTrace", keyIsTmpBookTrace);
                    intent1.putExtra("keyBookFreeState", keyBookFreeState);
                    intent1.putExtra("showCover", showCover);
                    startActivity(intent1);
                    finish();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same book: only the chapter index is taken from the shelf record. The digits-only
            // check keeps non-numeric ids away from parseInt.
            if (TextUtils.isDigitsOnly(keyBookId)) {
                BookShelfItem byBookId = BookShelfManager.getInstance().findByBookId(Integer.parseInt(keyBookId));
                this.bookShelfItem.setChapterIndex(byBookId.getChapterIndex());
            }
        }
        pageLoader.resetTracker();

        postK4Action(keyFrom);

        openBookDetail2();
    }

    @Override
    public void onPause() {
        super.onPause();

        autoPageView.pause();
        if (bookShelfItem != null) {
            HashMap<String, String> map2 = new HashMap<String, String>() {{
                put("cid", "" + bookShelfItem.getChapterIndex());
            }};
            BiStoreEngine.getInstance().addBiData("12-1-4", "show", BiStoreEngine.getInstance().buildQueryMap(bookShelfItem.getBookId(), sourceTag, map2));
        }
        // Marks that the page needs a refresh when the activity comes back.
        hasPendingRefresh = true;
        ReadStateManager.getInstance().saveAdCounts();
        pageLoader.refreshAdPage();
        pageLoader.saveProgress();

        // 在activity onpause时暂停计时
        if (pageAnimator != null) {
            pageAnimator.stop();
        }

        // 在activity onpause时暂停阅读手势引导
        if (guideView != null) {
            guideView.hide();
        }
        // 缓存最后一次阅读书信息
        if (mIsTmpBook) {
            ShortcutHelper.getInstance().lastBookOffset = bookShelfItem.getDisplayOffset();
            AppInfoUtil.putIntPref("shortcut_last_book_Offset", bookShelfItem.getDisplayOffset());
            AppInfoUtil.putStringPref("shortcut_last_book", Util.Gson.toJson(bookShelfItem));
        }
        AppInfoUtil.putBooleanPref("shortcut_last_book_is_in_book_shelf", !mIsTmpBook);

        sendUpdateBroadcasts();
        // The shortcut is enabled only after more than 300 units of reading time in this instance.
        if (mThisReadTime > 300) {
            ShortcutHelper.getInstance().setEnabled(true);
        }
        // In adolescent mode 3 the current read state is stored and the timer listener is detached
        // while paused.
        if (adolescentMode == 3) {
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_read_time_in_teen", lastReadState);
            TimeTaskLoop.getInstance().setAdolescentListener(null);
        }
        // Records are flushed after the timer has stopped, so the pause time is included.
        if (pageAnimator != null) {
            pageAnimator.flushRecords();
        }
        reportPushState(true);
    }

    private ReadTimer pageAnimator;

    @Override
    public void onFlipPageMode(int mode, int isFullScreen) {
        try {
            pageLoader.setFlipMode(mode, isFullScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLogin(String from) {
        userLoginEvent(from);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(BusBooleanEvent event) {
        // Codes 1101, 1102 and 1104 go to the base class whatever their success value; any other
        // unmatched code is handled only when success is true.
        if (event.code == 1001) {
            handleOpenVip();
        } else if (event.code == 1004) {
            // Event 1004 acts only when dismissCounter is 1 or 2; any other value ignores it.
            if (dismissCounter == 1) {
                onReadStateChanged(1);
            } else if (dismissCounter == 2) {
                onPageChanged(1);
            }
        } else if (event.code == 1101
                || event.code == 1104
                || event.code == 1102) {
            super.onEventResult(event);
        } else if (event.success) {
            if (event.code == 102 || event.code == 100 || event.code == 104 || event.code == 105) {
                //调用登录
                loginSuccess();
            } else if (event.code == 106) {
                logoutSuccess();
            }
            // The sign entry shows only when the user has not signed today, tip text is present
            // and adolescentMode is 1. This runs for every successful event reaching this branch,
            // not just login and logout.
            signAdFeeView.setVisibility((!SignConfig.isSignedToday(com.evveza.adreader.service.db.AppPrefDao.getUserId()) && !TextUtils.isEmpty(bookTipText)) && adolescentMode == 1 ? View.VISIBLE : View.GONE);
            com.evveza.adreader.util.CashSignInDialogHelper.showRedPacketSignDialog(this, 3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeVipEvent(EnabledEvent event) {
        if (event.isEnabled()) {
            removeReadPageAd();
            reloadCoinState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReleaseAd(ReadAdBean event) {
        // One event can carry several flags; each is checked on its own, so a single event may
        // remove the ad, reload coin state and notify the page loader.
        if (event.getManualPlay()) {
            removeReadPageAd();
        }

        if (event.getAutoPlay()) {
            reloadCoinState();
        }
        if (event.visible) {
            if (pageLoader != null) {
                pageLoader.onRecomClosed();
            }
        }
    }

    /**
     * 金币兑换结果处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelieveH5CoinExc(ImmutableTripleEvent event) {
        if (event == null) {
            return;
        }
        int type = event.getFirst();
        int op = event.getSecond();
        // op 3 silently closes the exchange dialog of the same coin type, op 2 only shows a
        // failure toast, and any other op is handled as success.
        if (op == 3) {
            Fragment fg = getSupportFragmentManager().findFragmentByTag("dlg_coin_exc");
            if (fg instanceof ExchangeDialogFragment && fg.isAdded()) {
                ExchangeDialogFragment ex = (ExchangeDialogFragment) fg;
                if (ex.getCoinType() == type) {
                    ex.dismissAllowingStateLoss();
                }
            }
        } else if (op == 2) {
            ToastUtil.showToast(EvveZaApplication.getContext(), "兑换失败", Toast.LENGTH_LONG);
        } else {
            Fragment fg = getSupportFragmentManager().findFragmentByTag("dlg_coin_exc");
            if (fg instanceof ExchangeDialogFragment && fg.isAdded()) {
                ExchangeDialogFragment ex = (ExchangeDialogFragment) fg;
                if (ex.getCoinType() == type) {
                    ex.dismissAllowingStateLoss();
                    // Type 5 closes its dialog without the success toast.
                    if (type != 5) {
                        ToastUtil.showToast(EvveZaApplication.getContext(), "兑换成功", Toast.LENGTH_LONG);
                    }
                }
            }
            fg = getSupportFragmentManager().findFragmentByTag("goldignoread");
            if (fg instanceof IgnoreAdDialog && fg.isAdded()) {
                IgnoreAdDialog fr = (IgnoreAdDialog) fg;
                fr.dismissAllowingStateLoss();
            }
            if (type == 1) {
                removeReadPageAd();
                reloadCoinState();
            } else if (type == 4) {
                adRewardFlag = true;
                onResume();
            } else if (type == 2) {
                UserApi.instance().getUserVipInfo(this, 0, this::onPageAdCallback);
            } else if (type == 5) {
                if (null != bookShelfItem) {
                    com.evveza.adreader.service.db.AppPrefDao.addRewardDownloadBook(bookShelfItem.getBookId());
                }
                coinExchangeFlag = true;
                onResume();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontDialogDismiss(FontDialogEvent event) {
        if (event == null) return;
        hideReadMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceDeleteBookEvent(VolumeEvent event) {
        if (event == null) {
            return;
        }
        if (null == bookShelfItem) return;
        if (event.getVolume() == bookShelfItem.getBookId()) {
            showBookOffShelf();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontDownload(CountEvent event) {
        if (event == null) return;
        List<String> font = AppConfigCache.getInstance().getFontLibrary();
        // An empty or missing font list is reported to the user as no network, and no download
        // starts.
        if (font == null || font.size() == 0) {
            ToastUtil.showToast(EvveZaApplication.getContext(), "当前无网络，请稍后再试", Toast.LENGTH_SHORT);
            return;
        }
        int size = event.getCount();
        // The count is 1-based: a count of 3 picks entry 2, and a count of 1, 0 or below all pick
        // entry 0.
        String url = font.get(size - 1 > 0 ? size - 1 : 0);
        ReadApi.instance().downloadFontGzip(this, url, size,
                (code, path) -> applyFontSizeOnUi(size, code, path));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSwitch(ProgressEvent event) {
        if (event == null) return;
        int path = event.getProgress();
        if (pageLoader != null) {
            pageLoader.setFontType(path);
        }
        if (readMenu != null) {
            readMenu.setFont(path);
        }
    }

    @Override
    public void onMenuHeightChange(boolean is_simple, boolean is_more, boolean is_more_more) {
        // Margins are applied only while the bottom menu is visible.
        if (bottomMenuView.getVisibility() != View.VISIBLE) return;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bottomMenuView.getLayoutParams();
        int bottomMargin = 0;
        if (ImmersionBar.hasNavigationBar(this)) {
            bottomMargin = DensityUtil.dpToPx(40);
        }
        // is_simple wins over is_more, and is_more over is_more_more. For example, is_more with a
        // navigation bar gives 403 + 40 = 443 dp.
        if (is_simple){
            params.bottomMargin = DensityUtil.dpToPx(194) + bottomMargin;
        }else {
            if (is_more){
                params.bottomMargin = DensityUtil.dpToPx(403) + bottomMargin;
            }else if(is_more_more){
                params.bottomMargin = DensityUtil.dpToPx(300) + bottomMargin;
            }else {
                params.bottomMargin = DensityUtil.dpToPx(148) + bottomMargin;
            }
        }
        bottomMenuView.setLayoutParams(params);
    }

    @Override
    public void onOpenChapter(int chapterId) {
        if (pageLoader != null) {
            pageLoader.openChapter(chapterId, true);
        }
    }

    @Override
    public void onPageAnimationFinish() {
        if (readMenu != null) {
            readMenu.checkFlipModeFallback();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ValueEvent event) {
        if (chapterView != null) {
            chapterView.markDownloaded(event.getValue());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSignSuccessEvent(SignSuccessEvent event) {
        if (event == null || signAdFeeView == null) return;
        signAdFeeView.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are checked first. An open "more" menu is then closed and consumes the key,
        // but only if readMenu exists.
        if (handleVolumeKey(keyCode)) return true;
        if (moreOptionShown) {
            if (readMenu != null) {
                readMenu.closeMoreMenu();
                return true;
            }
        }
        // Back is swallowed while the gesture guide is shown.
        if (guideView != null && guideView.isShown() && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
