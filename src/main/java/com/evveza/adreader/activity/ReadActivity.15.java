package com.evveza.adreader.activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.DialogInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.app.TtsBtnConfigBean;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookProgress;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.BookApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.event.BookShelfEvent;
import com.evveza.adreader.service.event.ToggleStateEvent;
import com.evveza.adreader.service.event.TimedTitleEvent;
import com.evveza.adreader.service.event.ImmutableValueEvent;
import com.evveza.adreader.service.event.RangeEvent;
import com.evveza.adreader.service.event.ResetEvent;
import com.evveza.adreader.service.pay.GooglePay;
import com.evveza.adreader.service.shelf.ShelfManager;
import com.evveza.adreader.share.ShareDialogFragment;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.bookdetail.BookDetailContract;
import com.evveza.adreader.ui.bookdetail.BookDetailDialogFragment;
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment;
import com.evveza.adreader.ui.read.CoinExchangeDialog;
import com.evveza.adreader.ui.read.ReadFlowManager;
import com.evveza.adreader.ui.read.IgnoreAdDialog;
import com.evveza.adreader.ui.read.ReadAwardDialogFragment;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.quit.ExitRecommendDialog;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendContract;
import com.evveza.adreader.ui.read.readPage.AdFloatCoinView;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.ChapterView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.GuideView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.PayingView;
import com.evveza.adreader.ui.read.readPage.paging.ReadTimer;
import com.evveza.adreader.ui.read.readPage.paging.ScreenAdView;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageCallback;
import com.evveza.adreader.ui.read.voice.VoicePagingManager;
import com.evveza.adreader.ui.read.WebViewBottomSheetDialog;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.CashSignInDialogHelper;
import com.evveza.adreader.util.FloatViewManager;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.CatalogGestureLayout;
import com.evveza.adreader.view.ContainerView;
import com.evveza.adreader.view.dlg.ProgressJumpDlg;
import com.evveza.adreader.view.dlg.RewardDownloadDialog;
import com.evveza.adreader.view.dlg.BookRecommendDialog2;
import com.evveza.common.TimeTaskLoop;
import com.evveza.common.YYHandler;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.data.conf.UserConfig;
import com.evveza.sdk.AdCache;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.buy.BuyFlowHelper;

public class ReadActivity extends BaseActivity implements ReadMenu.MenuCallback, ReadPageCallback,
        BuyFlowHelper.BuyFlowCallback, CoverView.CoverViewListener, BookDetailDialogFragment.DetailDialogListener,
        ReadAwardDialogFragment.ReadAwardListener, ExitRecommendDialog.ExitReadListener,
        QuitRecommendContract.ExitView,
        GoldExchangeDialog.ReadGoldVipListener, BookDetailContract.View2, ConfirmDialogFragment.ConfirmDialogListener,
        IgnoreAdDialog.OnIgnoreAdListener, ShareDialogFragment.ShareListener, ReadFlowManager.ReadFlowListener,
        BookRecommendDialog2.DlgListener {

    // ================================== Constants ==================================

    private static final String GOLD_FREE_AD_TAG = "fragment_read_gold_free_ad_tag";
    /**
     * This field is static, so a pending dismissal set by any instance is consumed by the next
     * instance to resume.
     */
    private static boolean isCoinDialogDismissPending;

    // ================================== Core Dependencies ==================================

    private String bookIdKey;

    private ConstraintLayout constraintLayout;

    // Pagination Engine
    private PageLoader pageLoader;
    private PageView pageView;

    // Animators & Helpers
    private ReadTimer pageAnimator;
    private AutoPageView autoPageView;
    VoicePagingManager voiceController;

    // UI Components - Menus & Dialogs
    private ReadMenu readMenu;
    private CatalogGestureLayout catalogLayout;
    private ContainerView containerView;
    private ChapterView chapterView;
    private RewardDownloadDialog coinExcDialog;

    // UI Components - Overlays
    private BookDetailView bookDetailView; // Book detail overlay
    ScreenAdView screenAdView; // Screen Ad
    private FrameLayout errorContainer;

    private GuideView guideView;       // Novice guide
    private PayingView payingView;       // Paying view
    private TextView errorText;
    private ImageView errorImage;
    private AppCompatImageView backButton2;
    private ImageView signAdFeeView;
    private AdFloatCoinView adFloatCoinView;

    // ================================== Data Models ==================================

    private BookShelfItem bookShelfItem;
    ReadTaskBean.ReadAgeBean readAgeBean;
    private TtsBtnConfigBean ttsBtnConfig;

    // ================================== Feature Flags ==================================

    private boolean hasFirstPageAd; // VIP check
    private boolean adDisabled;
    private String flipUnlockDate;


    // Feature Toggles
    private int autoBuy;

    // Ad Managers
    GooglePay googlePay;


    // ================================== State & Metrics ==================================

    // App state
    boolean isFirstResume = true;
    private boolean hasPendingRefresh;
    private boolean isBookLoaded;
    private boolean isMenuShown = false;
    private boolean isPendingTimeSync = false;

    // Page Data
    private boolean isPageAdShown = false;
    private String bookTipText;

    public boolean mIsTmpBook;

    // Reading Stats & Timers
    private long lastReadTimestamp = 0L;
    private long lastCoinTipTime;
    private int newUserReportNum = 0;
    private int latestChapterCount = 0;
    private int autoReadCount = 0;
    private int lastSkin = 2;
    private int adolescentMode;
    private int lastReadState;

    // Listeners & Tracking
    private TimeTaskLoop.TaskListener adolescentListener;
    private CloudyBookProgress cloudProgress;

    // Updates
    private String lastReportedDate;
    private int lastReportedType;

    private boolean coinExchangeFlag = false;

    /**
     * Compared against ImmutableValueEvent values to tell this reader apart from other instances.
     */
    private int activityHash;

    // ============= Cloudy Book Shelf =============
    private ProgressJumpDlg cloudyProgressDlg;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelieveLoadChapterError(ResetEvent event) {
        if (event == null || errorContainer == null) {
            return;
        }
        // The error overlay is skipped while the reading content layout is visible. Night mode
        // takes precedence over skin 5, and every other skin falls back to the normal icons.
        if (constraintLayout != null && constraintLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        ReadSettingInfo settingInfo = ReadStateManager.getInstance().getReadSettings();
        Drawable errorDrawable;
        int ivId; // 返回按钮图标
        if (settingInfo.isNight()) {
            errorDrawable = ResourceUtils.getContextDrawable(
                    EvveZaApplication.getContext(), R.drawable.icon_no_net_night);
            errorText.setTextColor(getResources().getColor(R.color.color_707070));
            ivId = R.drawable.vector_back_night;
        } else if (settingInfo.getSkin() == 5) {
            errorDrawable = ResourceUtils.getContextDrawable(EvveZaApplication.getContext(),
                    R.drawable.icon_no_net_brown);
            errorText.setTextColor(getResources().getColor(R.color.color_B4A79F));
            ivId = R.drawable.vector_back_brown;
        } else {
            errorDrawable = ResourceUtils.getContextDrawable(EvveZaApplication.getContext(),
                    R.drawable.icon_no_net_normal);
            errorText.setTextColor(getResources().getColor(R.color.color_666666));
            ivId = R.drawable.vector_back_parchment;
        }
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the intrinsic size
        // is applied first.
        errorDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth(), errorDrawable.getIntrinsicHeight());
        errorText.setCompoundDrawables(null, errorDrawable, null, null);
        errorContainer.setVisibility(View.VISIBLE);

        // Skins 2 and 7 use the bitmap background. All other skins use the plain background colour
        // from the settings.
        if (settingInfo.getSkin() == 2 || settingInfo.getSkin() == 7) {
            errorContainer.setBackgroundResource(R.mipmap.yy_read_skin);
        } else {
            errorContainer.setBackgroundColor(settingInfo.getBgColor());
        }

        errorImage.setImageResource(ivId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelieveReadTime(ImmutableValueEvent event) {
        // Only the instance whose activityHash matches the event value resets its state, so other
        // open readers are unaffected.
        if (activityHash == event.getValue()) {
            lastReadState = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme is reapplied only when the stored skin differs from lastSkin.
        if (lastSkin != ReadStateManager.getInstance().getReadSettings().getSkin()
                && readMenu != null) {
            readMenu.applyTheme();
        }
        if (pageLoader != null) {
            int newPageMode = ReadStateManager.getInstance().getReadSettings().getFlipPageMode();
            if (readMenu != null) {
                readMenu.selectFlipMode(newPageMode, false);//选中状态刷新下
            }
            // Flip mode and font size are pushed to the loader only when they differ from what it
            // already has.
            if (pageLoader.getFlipPageMode() != newPageMode) {// 翻页方式
                pageLoader.setFlipPageMode(newPageMode, lastSkin);
            }
            // 字号改变
            int newFontSize = ReadStateManager.getInstance().getReadSettings().getFontSize();
            if (pageLoader.getFontSize() != newFontSize) {
                pageLoader.setFontSize(newFontSize);
            }
        }
        boolean isAgeOk = UserConfig.isAgeOk(AppPrefDao.getUserId());
        // The fee icon shows only when the age check fails, tip text exists and adolescentMode is
        // 1. Every other case hides it.
        if (!isAgeOk && !TextUtils.isEmpty(bookTipText) && adolescentMode == 1) {
            signAdFeeView.setVisibility(View.VISIBLE);
        } else {
            signAdFeeView.setVisibility(View.GONE);
        }

        if (isAgeOk && pageLoader != null) {
            pageLoader.refreshAgeState();
        }
        if (bookShelfItem != null) {
            // The chapter index is reported as a string under "cid".
            HashMap<String, String> extendMap = new HashMap<String, String>() {
                {
                    put("cid", bookShelfItem.getChapterIndex() + "");
                }
            };
            BiStoreEngine.getInstance().addBiData("12-1-5", "show",
                    BiStoreEngine.getInstance().buildQueryMap(bookShelfItem.getBookId(), "12",
                            extendMap));
        }

        //成为VIP或者取消自动续订回调
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment1 = fragmentManager.findFragmentByTag("vipDialog");
        // On return from signing, a visible VIP sheet or ignore-ad dialog is told to continue.
        // This happens only while mSuccessionSignState is set.
        if (fragment1 instanceof WebViewBottomSheetDialog && fragment1.isVisible()
                && EvveZaApplication.mSuccessionSignState) {
            ((WebViewBottomSheetDialog) fragment1).runContractPayCallback();
        }
        Fragment fragment2 = fragmentManager.findFragmentByTag("goldignoread");
        if (fragment2 instanceof IgnoreAdDialog && fragment2.isVisible()
                && EvveZaApplication.mSuccessionSignState) {
            ((IgnoreAdDialog) fragment2).onReady();
        }
        // Any pending refresh is cleared on every resume, even when no book is loaded.
        hasPendingRefresh = false;
        // Guide step 4 triggers the sign-in dialog with argument 3.
        if (AppPrefDao.getReadGuideStep() == 4) {
            CashSignInDialogHelper.showSignInDialog(ReadActivity.this, 3);
        }
        // With no shelf item, everything below is skipped, including timer resume, VIP refresh,
        // the pending-order check and the ad removal.
        if (bookShelfItem == null) {
            return;
        }

        //恢复计时器
        if (pageLoader != null) {
            pageLoader.resume();
        }
        if (pageAnimator != null) {
            pageAnimator.start();
        }
        if (readMenu != null) {
            readMenu.onResumeVip();
        }
        //恢复漂浮
        FloatViewManager.getInstance().showDelayed(this, 50L);

        if (AppPrefDao.isVipActive() && coinExcDialog != null) {
            coinExcDialog.dismiss();
        }
        // 从金币兑换下载返回后，关闭弹窗并重新展示
        if (isCoinDialogDismissPending || coinExchangeFlag) {
            if (coinExcDialog != null) coinExcDialog.dismiss();
            // The stored download counter is decremented only when coinExchangeFlag is set. For
            // example, 3 becomes 2.
            if (coinExchangeFlag) {
                DefaultKV kv = DefaultKV.getInstance(EvveZaApplication.getContext());
                int count = kv.getValue("key_coin_exc_download_num", 0);
                kv.putValue("key_coin_exc_download_num", count - 1);
            }
            showCoinDownloadDialog();
            isCoinDialogDismissPending = false;
            coinExchangeFlag = false;
        }
        if (voiceController != null) {
            voiceController.restorePageTurn(this);
        }
        // These are re-read on each resume, so VIP or voice-paging changes made elsewhere take
        // effect here. flipUnlockDate is only overwritten on days when paging ads are disabled.
        hasFirstPageAd = AppPrefDao.isVipActive();
        adDisabled = AppPrefDao.isReadVoicePagingToday();
        if (adDisabled) {
            flipUnlockDate = AppUtils.DateHelper.getTodayDate();
        }

        hideFloatingView();
        readMenu.refreshBookCover();

        if (adolescentMode == 3) {
            TimeTaskLoop.getInstance().setAdolescentListener(adolescentListener);
        }

        autoPageView.resume();

        // A timestamp saved by onSpeechGetPermissionEvent while the activity was not running is
        // replayed here. It is then zeroed so it shows only once.
        if (lastCoinTipTime > 0) {
            isPendingTimeSync = true;
            showVipDialog(lastCoinTipTime);
            lastCoinTipTime = 0;
        }

        dismissPendingDialogs();

        loadBookHistory();

        checkTaskOrUpdate();

        // A new GooglePay instance is created on every resume, and it checks for pending orders
        // each time.
        googlePay = GooglePay.newInstance(this);
        googlePay.setAutoCheckCallback(() -> postSignRefreshEvent())
                .autoCheckPendingOrder();

        // Page ads are removed only when the user is VIP and the ad cache is enabled.
        if (AppPrefDao.isVipActive() && AdCache.getInstance().isEnabled()) {
            removeReadPageAd();
        }
    }

    @Override
    public void onScrollAnimFinish() {
        updateReadConfig();
        updateBackButton();
        showIgnoreAdTip();

        if (adFloatCoinView != null) adFloatCoinView.onPageTurn();

        // The VIP end-time check is skipped on the first completed page turn. The flag is cleared
        // after it.
        if (!isFirstResume) {
            checkVipEndTime();
        }

        getFloatDialogController().onPageTurned();
        isFirstResume = false;
    }

    @Override
    public void onShowOptionMenu() {
        hideCatalog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechBookShelfItemEvent(BookShelfEvent event) {
        BookShelfItem book = event.getBook();
        pageLoader.syncListenProgress(book.getBookId(), book.getListenChapterIndex(),
                book.getListenOffset(), event.getIndex(), event.isSelected());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechEvent(RangeEvent data) {
        try {
            // Only events whose start index equals the current book id are forwarded. Exceptions
            // are printed and swallowed.
            if (data != null && bookShelfItem != null
                    && data.getStartIndex() == bookShelfItem.getBookId()
                    && readMenu != null) {
                YYHandler.getInstance().runOnUi(() -> onFeeStateEvent(data));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechFloatingEvent(ToggleStateEvent event) {
        boolean isShowFloating = event.isEnabled();
        if (readMenu != null) {
            if (isShowFloating) {
                readMenu.refreshBookCover();
            } else {
                readMenu.hideListenBanner();
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechGetPermissionEvent(TimedTitleEvent event) {
        try {
            // Only the "requestPermission" title is handled. Any other title is ignored.
            if (event.getTitle().equals("requestPermission")) {
                applyTtsBtnConfig(ttsBtnConfig, false);
                // When the activity is not running, the timestamp is stored instead and shown on
                // the next onResume.
                if (isRunning) {
                    showVipDialog(event.getTimestamp());
                } else {
                    lastCoinTipTime = event.getTimestamp();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideCatalog();
        }
    }

    @Override
    public void openBookDetail(int type) {
        hideReadMenu();
        // A temporary book that has reached chapter 5 or later is opened in the detail page as a
        // regular book.
        if (getThisValidChapterNo() >= 5) {
            mIsTmpBook = false;
        }
        BookDetailActivity.startForResult(this, bookShelfItem.getBookId(), "12", mIsTmpBook);
    }

    // ================================== Intent Factory & Navigation ==================================

    public void openReadBook(int bookId, String traceInfo, boolean autoStartBook, boolean isTmpBook, boolean animateOpen) {
        // Repeated calls in quick succession are dropped. The optional flags are added only when
        // true, so a reader must treat a missing key as false.
        if (AppUtils.isRapidRepeatCall()) 
            return;

        if (getActivity() == null) return;


        Map<String, Object> extras = new HashMap<>();
        extras.put("keyBookId", bookId);
        extras.put("keyIsTmpBookTrace", traceInfo);
        if (animateOpen){
            extras.put("keyOpenBookAnim", "true");
        }
        if (isTmpBook) {
            extras.put("keyIsTmpBook", "true");
        }
        if (autoStartBook) {
            extras.put("keyAutoOpenBook", "TRUE");
        }

        AppInfoUtil.startActivityWithExtras(getActivity(), ReadActivity.class, extras);
    }

    // ================================== Data Refresh Strategies ==================================

    @Override
    public int readTime() {
        return ReadStateManager.getInstance().getReadTime();
    }

    @Override
    public void rechargeSuccess() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recharge, the VIP sheet and the ignore-ad dialog are closed. The coin-exchange
        // dialog is refreshed only while it is still added, and VIP info is then reloaded.
        Fragment fragment = fragmentManager.findFragmentByTag("vipDialog");
        if (fragment instanceof WebViewBottomSheetDialog) {
            ((WebViewBottomSheetDialog) fragment).close();
        }
        Fragment fragment2 = fragmentManager.findFragmentByTag("goldignoread");
        if (fragment2 instanceof IgnoreAdDialog) {
            ((IgnoreAdDialog) fragment2).dismissAllowingStateLoss();
        }
        Fragment fragment3 = getSupportFragmentManager().findFragmentByTag("dlg_coin_exc");
        if (fragment3 instanceof CoinExchangeDialog && fragment3.isAdded()) {
            UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(),
                    (code, data) -> notifyFragmentRefresh(fragment3, code, data), 31);
        }
        UserApi.instance().getUserVipInfo(this, 0,
                this::onUserInfoResult);
    }

    @Override
    public void refreshChapterCount() {
        // A count of zero or less is never written to the shelf.
        if (latestChapterCount > 0) {
            ShelfManager.getInstance().updateChapterCount(bookShelfItem.getBookId(), latestChapterCount, "");
        }
    }

    // ================================== UI Rendering Helpers ==================================

    public void removeReadPageAd() {
        if (pageLoader != null) {
            pageLoader.removeAd();
            pageLoader.invalidatePage();
        }
    }

    @Override
    public void rightGet(int type) {
        // Type 1 is treated as a read-state change, and any other type as a page change, both with
        // argument 0.
        if (type == 1) {
            onReadStateChanged(0);
        } else {
            onPageChanged(0);
        }
    }

    public void saveSuperUnlockRange(int start, int end, boolean needSync, boolean isInitData) {
        if (pageLoader != null) {
            // When needSync is set, the range is synced. Otherwise it is saved against the current
            // chapter list.
            if (needSync) {
                pageLoader.syncUnlockRange(start, end);
            } else {
                pageLoader.saveUnlockRange(chapterView.getChapterList(), start, end, isInitData);
            }
        }
    }

    @Override
    public void sendFlipPageEvent(boolean next) {
        // Simulates a tap on the page: a DOWN then an UP at the same point, sent through this
        // activity's own touch dispatch. The x position is 1/5 of the width for the previous page
        // and 4/5 for the next. The division is integer, so a width of 1080 gives 216 or 864. The
        // y position is fixed at 10.
        float startX = pageView.getWidth() / 5;
        if (next) {
            startX = pageView.getWidth() * 4 / 5;
        }
        float startY = 10.0f;
        MotionEvent downEvent = MotionEvent.obtain(System.currentTimeMillis(),
                System.currentTimeMillis() + 100, MotionEvent.ACTION_DOWN,
                startX, startY, 0);
        dispatchTouchEvent(downEvent);

        MotionEvent upEvent = MotionEvent.obtain(System.currentTimeMillis(),
                System.currentTimeMillis() + 100, MotionEvent.ACTION_UP,
                startX, startY, 0);
        dispatchTouchEvent(upEvent);
        //回收事件源
        downEvent.recycle();
        upEvent.recycle();
    }

    // ================================== Utilities & Helpers ==================================

    public void setContentToClipboard(String shareContent) {
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip label is empty, and only the plain text is stored.
        ClipData textCd = ClipData.newPlainText("", shareContent);
        myClipboard.setPrimaryClip(textCd);
    }

    public void setDialogCount(DialogInfo dialogInfo, int id) {
        // A null record or list is replaced with an empty one. The first entry with a matching id
        // gets its count increased by one, otherwise a new entry with count 1 and today's date is
        // appended. For example, [{id 3, count 2}] with id 3 becomes count 3, and with id 5 it
        // gains {5, 1, today}. The date of an existing entry is left unchanged.
        if (dialogInfo == null) {
            dialogInfo = new DialogInfo();
        }
        if (dialogInfo.getDialogList() == null) {
            dialogInfo.setDialogList(new ArrayList<>());
        }
        boolean isUpdate = false;
        for (int i = 0; i < dialogInfo.getDialogList().size(); i++) {
            if (dialogInfo.getDialogList().get(i).getId() == id) {
                dialogInfo.getDialogList().get(i).setCount(
                        dialogInfo.getDialogList().get(i).getCount() + 1);
                isUpdate = true;
                break;
            }
        }
        if (!isUpdate) {
            DialogInfo.DialogListBean dialog = new DialogInfo.DialogListBean();
            dialog.setId(id);
            dialog.setCount(1);
            dialog.setDate(AppUtils.DateHelper.getTodayDate());
            dialogInfo.getDialogList().add(dialog);
        }
        // The whole record is serialized and stored on every call.
        AppPrefDao.setDialogRecord(Util.Gson.toJson(dialogInfo));
    }

    public void setIsAutoBuy(int autoBuy) {
        // Repeating the current value makes no request. The new value is kept locally whatever the
        // request returns.
        if (this.autoBuy == autoBuy) {
            return;
        }
        this.autoBuy = autoBuy;
        BookApi.instance().updateAutoBuyState(this, AppPrefDao.getUserId(),
                bookShelfItem.getBookId(), autoBuy, new ApiListener() {
                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onResponse(ApiResponse response) {

                    }
                });
    }

    public void setLatestChapterCount(int chapterCount) {
        latestChapterCount = chapterCount;
    }

    public void setNewUserReportNum(int newUserReportNum) {
        this.newUserReportNum = newUserReportNum;
    }

}
