package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.analytics.BiReporter;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.service.event.IntValueEvent;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.share.ShareDialogFragment;
import com.evveza.adreader.ui.bookdetail.BookDetailContract;
import com.evveza.adreader.ui.bookdetail.BookDetailDialogFragment;
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment;
import com.evveza.adreader.ui.read.ReadFlow;
import com.evveza.adreader.ui.read.IgnoreAdDialog;
import com.evveza.adreader.ui.read.ActionDialog;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.quit.ExitRecommendDialog;
import com.evveza.adreader.ui.read.quitRecommend.ExitRecommendContract;
import com.evveza.adreader.ui.read.quitRecommend.ExitRecommendPresenter;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.ChapterView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.MarkView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.ScreenAdView;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageCallback;
import com.evveza.adreader.util.BasicModeTipManager;
import com.evveza.adreader.util.cache.TtsResourceManager;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.ReadCopySelectView;
import com.evveza.adreader.view.ViewPager.YYViewPager;
import com.evveza.adreader.view.dlg.BookRecommendDialog2;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;
import java.util.HashMap;
import java.util.List;

import app.buy.BuyFlowHelper;
import config.ReaderConfig;
import event.ActionEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * Reading screen. It implements the listener interfaces of the menu, pager, buy flow, dialogs and
 * presenters, so all of them call back into this activity.
 */
public class ReadActivity extends BaseActivity implements
        ReadMenu.MenuCallback, ReadPageCallback, BuyFlowHelper.BuyFlowCallback,
        CoverView.CoverViewListener, BookDetailDialogFragment.DetailDialogListener, ActionDialog.ReadAwardListener,
        ExitRecommendDialog.ExitReadListener, ExitRecommendContract.ExitView, GoldExchangeDialog.ReadGoldVipListener,
        BookDetailContract.DetailView, ConfirmDialogFragment.ConfirmDialogListener, IgnoreAdDialog.OnIgnoreAdListener,
        ShareDialogFragment.ShareListener, ReadFlow.ReadFlowListener, BookRecommendDialog2.DialogListener {
    private BookShelfItem bookShelfItem;
    private DLBookService.BookDownloadApi bookDownloadService;
    private ServiceConnection serviceConnection = null;
    private BookDetailView bookDetailView;
    private MarkView markView;
    private View bottomBar;
    private View bottomBar2;
    private ChapterView chapterView;
    private TextView markTab;
    private TextView chapterTab;
    private TextView markTab2;
    private AppCompatImageView backButton2;
    private ImageView backImage;
    private ImageView topSignImage;
    public boolean mIsTmpBook;
    private PopupWindow popupWindow;
    private PopupWindow adPopupWindow;
    private ExitRecommendPresenter quitRecommendHelper;
    private int latestChapterCount = 0;
    private YYViewPager viewPager;
    private PageLoader pageLoader;
    ScreenAdView screenAdView;
    private int autoReadCount = 0;
    private int lastSkin = 2;

    private ReadMenu readMenu;

    private boolean isExiting = false;
    private boolean coinExchangeFlag = false;
    private boolean dialogShowing = false;

    private boolean hasPendingPopup;
    private AutoPageView autoPageView;

    private ImageView loadingImage;

    TtsConfigBean ttsConfig;

    private int adolescentMode;
    private boolean fullScreenRead;//全屏阅读
    private ReadCopySelectView copySelectView;
    private boolean moreOptionShown;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 11 && bottomMenuView != null) {
                hideFloatingView2(View.GONE);
            }
        }
    };
    private String sourceTag;
    private boolean adDisabled;

    /**
     * Missing read settings fall back to the day loading animation. The night animation is used
     * only when settings exist and report night mode.
     */
    private void refreshLoadingImage() {
        ReadSettingInfo readSettings = ReadConfigManager.getInstance().getReadSettings();
        if (readSettings != null && readSettings.isNight()) {
            ImageLoader.loadGifResource(this,
                    R.drawable.page_loading_night,
                    loadingImage);
        } else {
            ImageLoader.loadGifResource(this,
                    R.drawable.page_loading,
                    loadingImage);
        }
    }

    private void resetPageState(boolean checkIsMin, int type) {

    }

    /**
     * Returns true when the mode tip was shown, so the caller should stop its own action. It
     * applies the same rule as checkAndShowBaseModeDilog.
     */
    private boolean dismissBaseModeDialog() {
        if (adolescentMode == 2) {
            BasicModeTipManager.showModeTip(getSupportFragmentManager());
            return true;
        }
        return false;
    }

    private void hideSystemUi() {
        applyReadBarStyle();
    }

    /**
     * The tint is drawn as the decor view's foreground, so it covers every child view. If the
     * decor view is not a FrameLayout, nothing happens.
     */
    private void setEyeshield(boolean isEye) {
        Window window = getWindow();
        View decorView = window.getDecorView();
        if (decorView instanceof FrameLayout) {
            FrameLayout content = (FrameLayout) window.getDecorView();
            if (isEye) {
                content.setForeground(new ColorDrawable(getEyeshieldColor(30)));
            } else {
                content.setForeground(null);
            }
        }
    }

    private void onBackClicked(View view) {
        // The click is recorded after onBackPressed. It is still recorded when going back finishes
        // the activity.
        onBackPressed();
        BiStoreEngine.getInstance().addBiData("12-57-1", "click", BiStoreEngine.getInstance().buildQueryMap(0, sourceTag, new HashMap<>()));
    }

    /**
     * Themes 2 and 7 share one set of resources, and so do 4 and 8. Any other value sets every
     * color and resource id to -1, and those values are still applied at the end.
     */
    private void applyReadTheme(int theme) {
        markView.setTheme(theme, readMenu.isNight());
        chapterView.setTheme(theme, readMenu.isNight());
        setFloatViewTheme(theme);
        updateWidgetTheme(theme);
        autoPageView.setTheme(theme);
        int menuInactiveColor, menuActiveColor;
        int bottomBarColor;
        int cacheId;
        int pageBgId;
        int highlightId;

        switch (theme) {
            case 1:
                menuInactiveColor = ContextCompat.getColor(this, R.color.color_262C1F);
                menuActiveColor = ContextCompat.getColor(this, R.color.color_80867A);
                bottomBarColor = ContextCompat.getColor(this, R.color.color_EAF4DF);
                topSignImage.setImageResource(R.mipmap.icon_read_top_sign_green);
                cacheId = R.drawable.vector_mark_green;
                highlightId = R.drawable.bg_rectangle_line_button_8_green;
                pageBgId = R.drawable.vector_read_left_back_green;
                break;
            case 2:
            case 7:
                menuInactiveColor = ContextCompat.getColor(this, R.color.color_462E0C);
                menuActiveColor = ContextCompat.getColor(this, R.color.color_B9A685);
                bottomBarColor = ContextCompat.getColor(this, R.color.color_FFF7E6);
                topSignImage.setImageResource(R.mipmap.icon_read_top_sign_parchment);
                cacheId = R.drawable.vector_mark_parchment;
                highlightId = R.drawable.bg_rectangle_line_button_8_yellow;
                pageBgId = R.drawable.vector_read_left_back_parchment;
                break;
            case 3:
                menuInactiveColor = ContextCompat.getColor(this, R.color.color_222222);
                menuActiveColor = ContextCompat.getColor(this, R.color.color_666666);
                bottomBarColor = ContextCompat.getColor(this, R.color.color_F6F6F6);
                topSignImage.setImageResource(R.mipmap.icon_read_top_sign_gray);
                cacheId = R.drawable.vector_mark_gray;
                pageBgId = R.drawable.vector_read_left_back_gray;
                highlightId = R.drawable.bg_rectangle_line_button_8_gray;
                break;
            case 4:
            case 8:
                menuInactiveColor = ContextCompat.getColor(this, R.color.color_4D1A23);
                menuActiveColor = ContextCompat.getColor(this, R.color.color_9F5F57);
                bottomBarColor = ContextCompat.getColor(this, R.color.color_FFF7F6);
                topSignImage.setImageResource(R.mipmap.icon_read_top_sign_pink);
                cacheId = R.drawable.vector_mark_pink;
                highlightId = R.drawable.bg_rectangle_line_button_8_pink;
                pageBgId = R.drawable.vector_read_left_back_pink;
                break;
            case 5:
                menuInactiveColor = ContextCompat.getColor(this, R.color.color_B4A79F);
                menuActiveColor = ContextCompat.getColor(this, R.color.color_988D88);
                bottomBarColor = ContextCompat.getColor(this, R.color.color_3E3936);
                topSignImage.setImageResource(R.mipmap.icon_read_top_sign_brown);
                cacheId = R.drawable.vector_mark_brown;
                pageBgId = R.drawable.vector_read_left_back_brown;
                highlightId = R.drawable.bg_rectangle_line_button_8_gray;
                break;
            case 6:
                menuInactiveColor = ContextCompat.getColor(this, R.color.color_707070);
                menuActiveColor = ContextCompat.getColor(this, R.color.color_565656);
                bottomBarColor = ContextCompat.getColor(this, R.color.color_222222);
                topSignImage.setImageResource(R.mipmap.icon_read_top_sign_night);
                cacheId = R.drawable.vector_mark_night;
                pageBgId = R.drawable.vector_read_left_back_night;
                highlightId = R.drawable.bg_rectangle_line_button_8_gray;
                break;
            default:
                menuInactiveColor = menuActiveColor = bottomBarColor = -1;
                cacheId = highlightId = pageBgId = -1;
                break;
        }

        // ColorStateList returns the first entry whose states match. The empty state set matches
        // everything, so it must stay last, or the selected and pressed colors would never show.
        int[][] states = new int[3][];
        int[] colors = new int[3];

        states[0] = new int[]{android.R.attr.state_selected};
        colors[0] = menuInactiveColor;

        states[1] = new int[]{android.R.attr.state_pressed};
        colors[1] = menuInactiveColor;

        states[2] = new int[0];
        colors[2] = menuActiveColor;

        ColorStateList colorStateList = new ColorStateList(states, colors);

        chapterTab.setTextColor(colorStateList);
        markTab2.setTextColor(colorStateList);
        bottomBar.setBackgroundColor(bottomBarColor);
        bottomBar2.setBackgroundColor(bottomBarColor);
        backButton2.setImageResource(cacheId);
        markTab.setBackgroundResource(highlightId);
        backImage.setImageResource(pageBgId);
    }

    /**
     * The flag is cleared before checkShowPopups runs, so a nested call cannot show the popups
     * twice.
     */
    @Override
    public void CheckReadAwardDlg() {
        if (hasPendingPopup) {
            hasPendingPopup = false;
            checkShowPopups();
        }
    }

    /**
     * Status 2 triggers a refresh of the VIP info. The toast is posted to the UI thread, so this
     * can be called from a background thread.
     */
    public void CloseGoldExchangeVipDialog(int buyVlipStatus, String msg) {
        if (buyVlipStatus == 2) {
            UserApi.instance().getUserVipInfo(ReadActivity.this, 0, ReadActivity::notifyLoginSuccess);
        }

        if (!TextUtils.isEmpty(msg)){
            YYHandler.getInstance().runOnUi(()->showToast2(msg));
        }
        Fragment popup = getSupportFragmentManager().findFragmentByTag("goldvipDialog");
        // A missing tag gives null, which fails the instanceof check, so nothing is dismissed.
        if ( popup instanceof BaseDialog){
            ((BaseDialog) popup).dismiss();
        }
    }

    /**
     * Does nothing until loadingImage has been bound.
     */
    public void LoadingShowOrHide(boolean bl){
        if (loadingImage != null){
            if (bl){
                loadingImage.setVisibility(View.VISIBLE);
            }else {
                loadingImage.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void addBookInShelf(NewUserExitCfg.ListBeanX.ListBean listBean) {
        BookInfo bookInfo = new BookInfo();
        bookInfo.setName(listBean.getBookName());
        bookInfo.setSiteBookID(listBean.getBookId());
        bookInfo.setImageUrl(listBean.getImageUrl());
        bookInfo.setCopyrightName(listBean.getCopyrightName());
        bookInfo.setAuthor(listBean.getAuthorName());
        // Source 1 maps to the first label; every other value maps to the second.
        bookInfo.setSource(listBean.getSource() == 1 ? "人工" : "推荐");
        // A null first chapter id becomes 0. A non-numeric id makes Integer.parseInt throw, and
        // the book is then not added.
        int id = Integer.parseInt(listBean.getFirstChapterId() != null ? listBean.getFirstChapterId() : "0");
        BookShelfManager.getInstance().addBookToShelf(bookInfo, id, true, true, true);
        quitRecommendHelper.removeShownBooks();
    }


    /**
     * 绑定下载服务
     */
    public void bindDLBookService() {
        //如果已经绑定过，直接返回
        if (serviceConnection != null) {
            return;
        }
        //初始化一个ServiceConnection
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                //判断是否为符合预期的接口类
                if (!(service instanceof DLBookService.BookDownloadApi)) {
                    return;
                }
                //保存下载服务的下载管理接口
                bookDownloadService = (DLBookService.BookDownloadApi) service;
                //注册下载状态变化监听器
                bookDownloadService.startDownload(ReadActivity.this, bookShelfItem.getBookId(), new DLBookService.DownloadListener() {
                    @Override
                    public void onDownloadResponse(int bookId, int status, int code, int currentProgress, String msg) {
                        // The service can report progress for other books, so only events for the
                        // open book update the menu.
                        if (bookId != bookShelfItem.getBookId()) {
                            return;
                        }

                        boolean hasUpdates = bookDownloadService.hasUpdates(bookShelfItem.getBookId(), bookShelfItem.getChapterCount());
                        String downloadInfoStr = bookDownloadService.getStatusText(bookShelfItem.getBookId(), bookShelfItem.getChapterCount());
                        readMenu.updateDownloadStatus(currentProgress, hasUpdates, downloadInfoStr);

                        // The toast is shown only while the activity is running.
                        if (isRunning) {
                            ToastUtil.show(ReadActivity.this, msg, android.widget.Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onDownloadChange(int bookId, int sIdx, int eIdx, int currentProgress) {
                        if (bookId != bookShelfItem.getBookId()) {
                            return;
                        }
                        boolean hasUpdates = bookDownloadService.hasUpdates(bookShelfItem.getBookId(), bookShelfItem.getChapterCount());
                        String downloadInfoStr = bookDownloadService.getStatusText(bookShelfItem.getBookId(), bookShelfItem.getChapterCount());
                        readMenu.updateDownloadStatus(currentProgress, hasUpdates, downloadInfoStr);
                    }
                });

                // Listeners only fire on the next change, so the current status is pushed to the
                // menu right after registering.
                int dlStatus = bookDownloadService.getTaskStatus(bookShelfItem.getBookId());
                boolean hasUpdates = bookDownloadService.hasUpdates(bookShelfItem.getBookId(), bookShelfItem.getChapterCount());
                String downloadInfoStr = bookDownloadService.getStatusText(bookShelfItem.getBookId(), bookShelfItem.getChapterCount());
                readMenu.updateDownloadStatus(dlStatus, hasUpdates, downloadInfoStr);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        //绑定该Service
        Intent intent = new Intent(this, DLBookService.class);
        intent.putExtra("source", "ReadActivity");
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

    }


    @Override
    public void buySucceed(int buyFrom) {
        // Clearing the temporary flag keeps clickExitRead from deleting the book now that it has
        // been bought.
        mIsTmpBook = false;
        // buyFrom 1 only removes the page ad. buyFrom 3 removes it and also notifies. Every other
        // value notifies without removing the ad.
        if (buyFrom == 1) {
            removeReadPageAd();
        } else {
            if (buyFrom == 3) {
                removeReadPageAd();
            }
            EventBus.getDefault().post(new IntValueEvent(bookShelfItem.getBookId()));

            if (pageLoader != null) {
                pageLoader.resetAdsState();
                // The "buySucceed" action is posted only when a page loader exists, because it
                // needs the target chapter.
                EventBus.getDefault().post(new ActionEvent("buySucceed", pageLoader.getTargetChapter(), bookShelfItem.getBookId()));
            }
        }
    }

    /**
     * Same branches as buySucceed, but no "buySucceed" ActionEvent is posted.
     */
    public void buySucceedWithoutSpeechEvent(int buyFrom) {
        mIsTmpBook = false;

        if (buyFrom == 1) {
            removeReadPageAd();
        } else {
            if (buyFrom == 3) {
                removeReadPageAd();
            }
            EventBus.getDefault().post(new IntValueEvent(bookShelfItem.getBookId()));

            if (pageLoader != null) {
                pageLoader.resetAdsState();
            }
        }
    }


    @Override
    public boolean canShowMenuExcVip() {
        if (ReadConfigManager.getInstance().getExchangeChange() == null || ReadConfigManager.getInstance().getExchangeChange().getExchangeVip() == null
                || ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getMenuTipsHungUpSw() == null
                || ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getLevelList() == null
                || ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getLevelList().size() <= 0) {
            return false;
        }
        if (2 == ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getMenuTipsHungUpSw().getStatus()) {
            return false;
        }
        //运行模式为3或2时不显示
        if (ReaderConfig.instance.getRunningMode() == 3 || ReaderConfig.instance.getRunningMode() == 2) {
            return false;
        }

        //用户阅读时长不足
        if (autoReadCount < ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getMenuTipsHungUpSw().getReadAge()) {
            return false;
        }

        //用户已经成为VIP的情况下，无需展示该弹窗
        if (AppPrefDao.isVipActive()) {
            return false;
        } else {
            List<CoinExcChangeBean.LevelListBean> beanList = ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getLevelList();

            // A missing coin value counts as 0 coins.
            int coins = DefaultKV.getInstance(this).getValue("key_user_coin_num", 0);

            CoinExcChangeBean.LevelListBean currentBean = null;
            // First-time levels are compared by firstCoins and the others by coins. Only null
            // versus non-null is checked on the result, so one affordable level is enough.
            // Example: 50 coins and a level with isFirst 1 and firstCoins 30 gives true, even if
            // its coins value is 100.
            for (int i = 0; i < beanList.size(); i++) {
                //首次兑换少于等于用户金币数量，显示首次兑换
                CoinExcChangeBean.LevelListBean bean = beanList.get(i);
                if (bean != null) {
                    if (bean.getIsFirst() == 1) {
                        if (bean.getFirstCoins() <= coins) {
                            currentBean = pickLevel(currentBean, bean, true);
                        }
                    } else {
                        if (bean.getCoins() <= coins) {
                            currentBean = pickLevel(currentBean, bean, true);
                        }
                    }

                }
            }

            return currentBean != null;
        }
    }


    /**
     * 修改阅读界面的全屏阅读状态
     * @param isFullScreen true-全屏阅读
     */
    @Override
    public void changeFullScreenReadState(boolean isFullScreen) {
        // The new state is only stored here. The catalog is closed so it does not stay open across
        // the layout change.
        fullScreenRead = isFullScreen;
        hideCatalog();

    }


    @Override
    public boolean checkAndShowBaseModeDilog() {
        if (adolescentMode == 2) {
            BasicModeTipManager.showModeTip(getSupportFragmentManager());
            return true;
        }
        return false;
    }


    @Override
    public void clickExitRead(boolean isAdd) {
        if (mIsTmpBook) {
            // A temporary book is removed from the shelf, and deletion is broadcast, before the
            // activity finishes.
            BookShelfManager.getInstance().deleteBook(bookShelfItem.getBookId(), false);
            // An exception while posting is caught, so finish() still runs.
            try {
                EventBus.getDefault().post(new ActionEvent("deleteBook", 0, bookShelfItem.getBookId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    @Override
    public void clickJump(BookShelfRecommend._$5Bean.ListBeanXXX listBeanXXX, int position, String from) {
    }


    @Override
    public void clickListenButton() {
        clickTtsButton(1);
    }


    @Override
    public void clickReadButton(BookShelfRecommend._$5Bean.ListBeanXXX listBeanXXX, int position, String from) {
        BiReporter.reportRecommendTop(this, "104", "reader", listBeanXXX.getBookId(), "" + position);
        BookInfo bookInfo = new BookInfo();
        bookInfo.setName(listBeanXXX.getBookName());
        bookInfo.setSiteBookID(listBeanXXX.getBookId());
        bookInfo.setImageUrl(listBeanXXX.getBookCover());
        bookInfo.setCopyrightName(listBeanXXX.getCopyrightName());
        bookInfo.setAuthor(listBeanXXX.getAuthor());
        bookInfo.setSource(listBeanXXX.getSource());
        bookInfo.setInformation(listBeanXXX.getSource());
        bookInfo.setTips(listBeanXXX.getTips());

        try {
            // A null or non-numeric first chapter id throws. The book is then neither added nor
            // opened, and only the stack trace is printed.
            int begin;
            begin = Integer.parseInt(listBeanXXX.getFirstChapterId());
            BookShelfManager.getInstance().addBookToShelf(bookInfo, begin, true, true, true);
            // isReadDirect only switches the fourth openReadBook argument.
            if (listBeanXXX.isReadDirect) {
                openReadBook(bookInfo.getSiteBookID(), from, false, true, false);
            } else {
                openReadBook(bookInfo.getSiteBookID(), from, false, false, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void clickTtsButton(int clickFrom) {
        // The click is reported before any check, so blocked attempts are counted too.
        BiReporter.reportTts(this, bookShelfItem.getBookId(), bookShelfItem.getBookType(), 1, "click", "", bookShelfItem.getSource());

        boolean vipActive = AppPrefDao.isVipActive();
        boolean inCoolDownPeriod = isInSplashCooldown();

        // Users who are neither VIP nor in the splash cooldown get the unlock dialog instead of
        // speech.
        if (!vipActive && !inCoolDownPeriod) {
            showUnlockDialog(clickFrom);
        } else {
            // Offline start is allowed only when the TTS resources are already ready.
            if (!Util.Network.isConnected() && !TtsResourceManager.getInstance().isResourceReady(this)) {
                ToastUtil.show(this, "插件准备失败，请检查网络", android.widget.Toast.LENGTH_SHORT);
                return;
            }
            // Speech and auto paging do not run together, so the tip announces that auto paging is
            // off.
            autoPageView.showTip("听书已开启，自动翻页已关闭");
            startSpeech(this, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), bookShelfItem.getBookName(), "ReadActivity", ttsConfig);
            if (readMenu != null) {
                readMenu.closeMenu();
            }
        }
    }


    @Override
    public void closeCopyMode() {
        // Safe to call before the copy view exists.
        if (copySelectView != null) {
            copySelectView.hide();
        }
    }

    @Override
    public void closeMoreOption() {
        // The flag is cleared before the catalog is hidden.
        moreOptionShown = false;
        hideCatalog();
    }

    /**
     * 关闭阅读页菜单业务逻辑
     */
    @Override
    public void closeReadMenu() {
        // Also hides the book detail tips when that view exists.
        hideCatalog();
        if (bookDetailView != null) {
            bookDetailView.hideTipsView();
        }
    }
}
