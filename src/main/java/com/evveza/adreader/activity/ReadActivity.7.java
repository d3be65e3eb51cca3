package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.buy.BuyFlowHelper;
import app.model6.NextPageContentBean;
import store.ReaderConfig;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.fylo_2;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.DialogInfo;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookProgress;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.bean.read.CoinExcIgnoreAdBean;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.analytics.BiReporter;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.share.ShareDialogFragment;
import com.evveza.adreader.ui.bookdetail.BookDetailContract;
import com.evveza.adreader.ui.bookdetail.BookDetailDialogFragment;
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment;
import com.evveza.adreader.ui.read.CoinExcDialog;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.IgnoreAdDialog;
import com.evveza.adreader.ui.read.ReadAwardDialogFragment;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.ui.read.ReadFlowManager;
import com.evveza.adreader.ui.read.daily.DailyRewardSheetFragment;
import com.evveza.adreader.ui.read.quit.ExitRecommendDialog;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendContract;
import com.evveza.adreader.ui.read.readPage.AdFloatCoinView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageCallback;
import com.evveza.adreader.ui.read.voice.VoicePagingManager;
import com.evveza.adreader.ui.main.welfare.WelfareFragment;
import com.evveza.adreader.ui.teenager.TeenagerPasswordActivity;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.ViewPager.YYViewPager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.ProgressJumpDlg;
import com.evveza.adreader.view.dlg.ListenExpireDialog;
import com.evveza.adreader.view.dlg.ListenPermissionDialog;
import com.evveza.adreader.view.dlg.NewUserExitBookDialog;
import com.evveza.adreader.view.dlg.BookRecommendDialog2;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ReadConfig;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ReadActivity extends BaseActivity implements ReadMenu.MenuCallback, ReadPageCallback, BuyFlowHelper.BuyFlowCallback, CoverView.CoverViewListener, BookDetailDialogFragment.DetailDialogListener, ReadAwardDialogFragment.ReadAwardListener, ExitRecommendDialog.ExitReadListener, QuitRecommendContract.ExitView, GoldExchangeDialog.ReadGoldVipListener, BookDetailContract.View2, ConfirmDialogFragment.ConfirmDialogListener, IgnoreAdDialog.OnIgnoreAdListener, ShareDialogFragment.ShareListener, ReadFlowManager.ReadFlowListener, BookRecommendDialog2.DlgListener {
    private BookShelfItem bookShelfItem;
    public boolean mIsTmpBook;

    private PageLoader pageLoader;
    VoicePagingManager voiceController;

    private long lastCoinTipTime;
    private PopupWindow popupWindow;
    private PopupWindow adPopupWindow;
    private CloudyBookProgress cloudProgress;
    private ProgressJumpDlg cloudyProgressDlg;
    private UserReadCfg.GoingReadConfigBean goingReadConfig;
    private int autoBuy;
    private String rightClickCacheRange;


    ReadTaskBean.ReadAgeBean readAgeBean;
    UserReadCfg.SevenSignLayer sevenSignLayer;

    private ListenPermissionDialog listenPermissionDialog;
    private ListenExpireDialog listenExpireDialog;
    private NewUserExitBookDialog newUserExitBookDialog;

    private AutoPageView autoPageView;
    private ReadMenu readMenu;
    private YYViewPager viewPager;
    private AdFloatCoinView adFloatCoinView;
    private int adolescentMode;

    com.gallatec.coroutine.handler.fyeh_2 coroutineHandler;
    private boolean isFreeReadActive;
    private boolean adDisabled;

    /**
     * The tip is shown only when the bottom menu and the floating coin view are hidden and the
     * running mode is 1.
     */
    private void showIgnoreAdTip() {

        if (bottomMenuView.getVisibility() == View.VISIBLE) {
            return;
        }

        if (adFloatCoinView != null && adFloatCoinView.isFloatVisible()) {
            return;
        }

        if (ReaderConfig.instance.getRunningMode() != 1) {
            return;
        }

        // The tip is considered only when the hung-up tips config is present; otherwise nothing
        // happens.
        if (ReadConfigManager.getInstance().getExchangeChange() != null && ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds() != null && ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getTipsHungUpSw() != null) {
            CoinExcIgnoreAdBean bean = ReadConfigManager.getInstance().getIgnoreAdBean();
            CoinExcChangeBean.ExchangeFreeAdsBean.TipsHungUpSwBean tipsHungUpSwBean = ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getTipsHungUpSw();
            if (tipsHungUpSwBean.getStatus() == 2) {
                return;
            }
            //读龄不满足
            if (ReadConfigManager.getInstance().getReadAge() < tipsHungUpSwBean.getReadAge()) {
                return;
            }
            //时间间隔 不满足
            if (System.currentTimeMillis() - bean.lastTime <= tipsHungUpSwBean.getInterval() * (1000 * 60 * 60)) {
                return;
            }
            //达到次数限制不显示
            int count = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_coin_exc_ignore_ad_count", 0);
            // A daily count of -1 means no limit. The counter compared here is the stored key
            // value, not bean.count.
            if (ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getDailyExchangeCnt() != -1) {
                if (count >= ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getDailyExchangeCnt()) {
                    return;
                }
            }

            //是VIP不显示
            if (AppPrefDao.isVipActive()) {
                return;
            }

            boolean isActiveFreeAd = RewardPopController.getInstance().isAdFreeActive();
            if (isActiveFreeAd) {
                return;
            }

            //配置项为空不显示
            if (ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getLevelList() == null || ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getLevelList().size() <= 0) {
                return;
            }
            // Filters a new list built from the configured levels, not the config's own list.
            List<CoinExcChangeBean.LevelListBean> levelListBeans = new ArrayList<>();
            levelListBeans.addAll(ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getLevelList());

            //判断用户的金币数量，去掉不显示的兑换档位
            int coinNum = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_coin_num", 0);
            CoinExcChangeBean.LevelListBean tmpBean = null;
            // Keeps the costliest level the user can afford, because pickLevel is called with
            // needMin true. Null entries and levels costing more than coinNum are skipped. For
            // example, 250 coins with levels costing 100, 200 and 500 picks the 200 level.
            for (int i = 0; i < levelListBeans.size(); i++) {
                CoinExcChangeBean.LevelListBean levelChange = levelListBeans.get(i);
                if (levelChange != null) {
                    //首次兑换时候
                    if (levelChange.getIsFirst() == 1) {
                        if (levelChange.getFirstCoins() <= coinNum) {
                            tmpBean = pickLevel(tmpBean, levelChange, true);
                        }
                    } else {
                        if (levelChange.getCoins() <= coinNum) {
                            tmpBean = pickLevel(tmpBean, levelChange, true);
                        }
                    }
                }
            }

            if (tmpBean == null) {
                return;
            }

            ignoreAdContent.setText(getResources().getString(R.string.read_ignore_ad_widget_content, String.valueOf(tmpBean.getAmount())));
            hideFloatingView2(View.VISIBLE);

            // The tip hides itself after 8 seconds unless a click removes this message first.
            handler.sendEmptyMessageDelayed(MSG_HIDE_TIP, 1000 * 8);
            BiStoreEngine.getInstance().addBiData("63-1-1", "show", new HashMap<>());

            // The interval and count only advance after the tip has actually been shown; every
            // earlier return leaves them untouched.
            bean.lastTime = System.currentTimeMillis();
            bean.count += 1;
            ReadConfigManager.getInstance().setIgnoreAdBean(bean);
        }

    }

    /**
     * Returns whichever level costs more, keeping tmpBean on a tie. The cost is getFirstCoins()
     * when getIsFirst() is 1 and getCoins() otherwise. With needMin false the smaller cost wins
     * instead, and ties go to levelChange. A null tmpBean always yields levelChange. For example,
     * with needMin true, a tmpBean costing 100 and a levelChange costing 300 gives levelChange.
     */
    private CoinExcChangeBean.LevelListBean pickLevel(CoinExcChangeBean.LevelListBean tmpBean, CoinExcChangeBean.LevelListBean levelChange, boolean needMin) {
        if (tmpBean == null) {
            return levelChange;
        } else {
            int tmpCoin = 0;
            if (tmpBean.getIsFirst() == 1) {
                tmpCoin = tmpBean.getFirstCoins();
            } else {
                tmpCoin = tmpBean.getCoins();
            }
            int levelCoin = 0;
            if (levelChange.getIsFirst() == 1) {
                levelCoin = levelChange.getFirstCoins();
            } else {
                levelCoin = levelChange.getCoins();
            }

            if (tmpCoin < levelCoin) {
                return needMin ? levelChange : tmpBean;
            } else {
                return !needMin ? levelChange : tmpBean;
            }
        }

    }

    private AppCompatImageView backButton2;
    private View bottomMenuView;
    private TextView ignoreAdContent;
    private FrameLayout errorContainer;
    private boolean isCatalogHidden = true;


    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            //关闭提示
            if (msg.what == MSG_HIDE_TIP && bottomMenuView != null) {
                hideFloatingView2(View.GONE);
            }
        }
    };

    private void onSecondPageClick(View v) {
        viewPager.setCurrentItem(1);
        BiStoreEngine.getInstance().addBiData("12-46-4", "click", new HashMap<>());
    }

    /**
     * Reports the last-read position only when adolescentMode is 1 and detail clicks are not
     * blocked. It also only reports for pages that have both content and a next chapter id.
     */
    private void reportPushState(boolean isFinish) {
        if (adolescentMode != 1) {
            return;
        }

        if (isDetailClickBlocked){
            return;
        }
        NextPageContentBean bean = getPageInfo();
        if (bean != null && !TextUtils.isEmpty(bean.getContentValue()) && !TextUtils.isEmpty(bean.getNextChapterIdValue())) {
            boolean isOpenNotify = AppInfoUtil.isNotificationEnabled(EvveZaApplication.getContext());
            boolean isOpenPush = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_agree_push", false);
            // pushState is 1 only when pageCount is 1, system notifications are enabled, push
            // consent is stored, and the book is not temporary.
            int pushState = (ReadConfigManager.getInstance().pageCount == 1 && isOpenNotify && isOpenPush && !mIsTmpBook) ? 1 : 0;
            bean.setPushState(pushState);
            YYLog.logE("pushState", "readActivity BI上报 通知状态 == " + pushState);
            // When finishing below 80 percent, a report goes out once per chapter. If the stored
            // chapter id matches, nothing is reported, even if the percent has changed.
            if (isFinish && bean.getCurPagePercentValue() < 80) {
                String tmpChapterId = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_lase_push_read_content_chapter_id", "0");
                if (!TextUtils.isEmpty(bean.getChapterId()) && !bean.getChapterId().equals(tmpChapterId)) {
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_lase_push_read_content_chapter_id", bean.getChapterId());
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_lase_push_read_content_page_percent", bean.getCurPagePercentValue());
                    BiReporter.reportLastReadBean(getActivity(), bean);
                }
            } else {
                String chapterId = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_lase_push_read_content_chapter_id", "0");
                int percentValue = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_lase_push_read_content_page_percent", 0);
                if (!bean.getChapterId().equals(chapterId) || percentValue != bean.getCurPagePercentValue()) {
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_lase_push_read_content_chapter_id", bean.getChapterId());
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_lase_push_read_content_page_percent", bean.getCurPagePercentValue());
                    BiReporter.reportLastReadBean(getActivity(), bean);
                }
            }
        }
    }

    private void checkNewBookDialog() {
        long lastLookDlgTime = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_pull_act_new_book_dlg_time", 0L);
        // Only runs within 24 hours (86,400,000 ms) of the stored dialog time. The default of 0
        // keeps a first launch outside the window.
        if (System.currentTimeMillis() - lastLookDlgTime < 24 * 60 * 60 * 1000L) {
            ReadConfig config = com.gallatec.multi.fy0a_2.fy8c.fy9b(ReadConfig.class);
            int tmpBookId = config.getLastReadBookId();
            // Requires the last read book id to be below 60000000 and different from the open
            // book.
            if (tmpBookId < 60000000 && tmpBookId != bookShelfItem.getBookId()) {
                getReaderNewAwardConfig();
            }
        }
    }

    private void checkTeenagerPassword() {
        if (AppUtils.NightPasswordHelper.shouldConfirmPasswordAtNight()) {
            TeenagerPasswordActivity.start(this, 5);
        }
    }

    private void reportReadType() {
        int readStatus = getReadStatus();
        String today = AppUtils.DateHelper.getTodayString();
        // The in-memory pair skips a repeat for the same day and status. lastReportedDate starts
        // as null, so the first call always proceeds.
        if (today.equals(lastReportedDate) && readStatus == lastReportedType) {
            return;
        }

        String[] saveKeys = AppPrefDao.getReadVoiceButtonPaging();
        // A stored record must hold exactly a date and a status. Any other non-null length stops
        // reporting without saving anything.
        if (saveKeys != null && saveKeys.length != 2) {
            return;
        }

        // A null record counts as never reported.
        if (saveKeys == null || !today.equals(saveKeys[0]) || !(readStatus + "").equals(saveKeys[1])) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", readStatus + "");
            BiStoreEngine.getInstance().addBiData("12-41-1", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", map));
            AppPrefDao.saveReadVoiceButtonPaging(readStatus);
            // The memory guard is set only after a report is saved.
            lastReportedDate = today;
            lastReportedType = readStatus;
        }
    }

    private String lastReportedDate;
    private int lastReportedType;
    private boolean hasPendingPopup;
    private boolean hasPendingRefresh;

    private void onFloatViewClose(View v) {
        // Closing clears the background and message as well as hiding the container.
        errorContainer.setVisibility(View.GONE);
        errorContainer.setBackground(null);
        setErrorMessage(null);
    }

    /**
     * Returns null when no record is stored.
     */
    private DialogInfo getDialogInfo() {
        String dialogInfoString = AppPrefDao.getDialogRecord();
        DialogInfo info = null;
        if (dialogInfoString != null && dialogInfoString.length() > 0) {
            info = Util.Gson.fromJson(dialogInfoString, DialogInfo.class);
            String date = AppUtils.DateHelper.getTodayString();
            if (info != null && info.getDialogList() != null) {
                Iterator<DialogInfo.DialogListBean> iterator = info.getDialogList().iterator();
                while (iterator.hasNext()) {
                    // Drops every entry not dated today, then writes the pruned record back, so
                    // the stored record only keeps today's entries.
                    if (!date.equals(iterator.next().getDate())) {
                        iterator.remove();
                    }
                }
                AppPrefDao.setDialogRecord(Util.Gson.toJson(info));
            }
        }
        return info;
    }

    /**
     * -1 means no level is pending.
     */
    private int awardLevelIndex = -1;//档位下标

    private void updateBackButton() {
        // The second back button is shown only while the current page is bookmarked.
        if (pageLoader != null && pageLoader.isBookmarked()) {
            backButton2.setVisibility(View.VISIBLE);
        } else {
            backButton2.setVisibility(View.GONE);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void applyCloseScreenTime() {
        int closeScreenTime = ReadConfigManager.getInstance().getReadSettings().getCloseScreenTime();
        scheduleSleepTimer(closeScreenTime);
    }

    private void loadBookHistory() {
        ReadActivity activity = this;
        // The history query runs on the IO dispatcher, and the result is passed to updatePushState
        // on the main dispatcher.
        com.gallatec.coroutine.handler.fy9b_2.fy9b(new fylo_2<BookReadHistoryItem>() {
            @Override
            public BookReadHistoryItem submit() {
                return AppDatabase.getInstance().getReadHistoryDao()
                        .findByBookId(bookShelfItem.getBookId());
            }
        }).subscribe(Dispatcher.MAIN, (BookReadHistoryItem item) ->
                activity.updatePushState(item)).execute(Dispatcher.IO);
    }

    private long lastReadTimestamp = 0;
    private int newUserReportNum = 0;
    private int latestChapterCount = 0;
    private boolean isDetailClickBlocked = false;
    private boolean isDialogPending = false;
    private long lastCheckTime = 0;
    private boolean isFirstEnter = true;
    private String pendingText = "";

    private void onBenefitClick(View view) {
        if (!Util.Network.isConnected()) {
            ToastUtil.show(this, R.string.http_error, 0);
            return;
        }

        String benefitUrl = BiStoreEngine.getInstance().buildEventUrl(null, "63-1-2", bookShelfItem != null ? String.valueOf(bookShelfItem.getBookId()) : "", new HashMap<>());
        BenefitActivity.startBenefitActivity(this, benefitUrl);
        hideFloatingView2(View.GONE);
        // Cancels the pending auto-hide, since the tip has just been closed.
        handler.removeMessages(MSG_HIDE_TIP);
        BiStoreEngine.getInstance().addBiData("63-1-2", "click", new HashMap<>());

    }

    private void scheduleSleepTimer(int closeScreenTime) {
        long blockTimeInMillis = Util.Device.getSleepDuration();
        long period = 0;
        // Settings 1, 2 and 3 map to 5, 15 and 30 minutes (300,000, 900,000 and 1,800,000 ms).
        // Setting 4 keeps the screen on with no exit timer. Any other value leaves period at 0.
        switch (closeScreenTime) {
            case 1:
                period = 5 * 60 * 1000;
                break;
            case 2:
                period = 15 * 60 * 1000;
                break;
            case 3:
                period = 30 * 60 * 1000;
                break;
            case 4:
                AppUtils.keepScreenOnAsync(this);
                return;
            default:
                break;
        }
        // When the device's sleep duration already covers the period, the screen is simply kept on
        // and no exit timer is set.
        if (blockTimeInMillis >= period) {
            AppUtils.keepScreenOn(this);
        } else {
            AppUtils.keepScreenOnAsync(this);
            // Any earlier handler goes through fy0a before the field is replaced, so
            // coroutineHandler only ever holds the newest timer.
            if (coroutineHandler != null) {
                coroutineHandler.fy0a();
            }
            // After period ms, onExitReader runs on the main dispatcher.
            coroutineHandler = com.gallatec.coroutine.handler.fy9b_2.fyad(Dispatcher.MAIN, () -> {
                onExitReader();
            }, period);
        }
    }

    /**
     * Any blocking state sets hasPendingPopup and returns, leaving the popup for a later call.
     * Blocking states are a pending refresh, an open catalog, another read mode, chapter index 2,
     * or a visible popup, menu, dialog or auto-paging view.
     */
    private void checkShowPopups() {
        if (hasPendingRefresh) {
            hasPendingPopup = true;
            return;
        }

        if (!isCatalogHidden) {
            hasPendingPopup = true;
            return;
        }

        if (ReaderConfig.instance.getReadMode() != 1) {
            hasPendingPopup = true;
            return;
        }

        if (pageLoader != null && pageLoader.getCurrentPage() != null
                && pageLoader.getCurrentPage().currentChapterIndex == 2) {
            hasPendingPopup = true;
            return;
        }

        if (popupWindow != null && popupWindow.isShowing()) {
            hasPendingPopup = true;
            return;
        }


        if (adPopupWindow != null && adPopupWindow.isShowing()) {
            hasPendingPopup = true;
            return;
        }

        // 菜单层
        if (readMenu != null && readMenu.getVisibility() == View.VISIBLE) {
            hasPendingPopup = true;
            return;
        }

        if (listenPermissionDialog != null && listenPermissionDialog.isShowing()) {
            hasPendingPopup = true;
            return;
        }
        if (listenExpireDialog != null && listenExpireDialog.isShowing()) {
            hasPendingPopup = true;
            return;
        }

        if (cloudyProgressDlg != null && cloudyProgressDlg.isShowing()) {
            hasPendingPopup = true;
            return;
        }

        // Any DialogFragment with a showing dialog blocks, whatever its type.
        Collection<Fragment> fragments = getSupportFragmentManager().getFragments();
        Iterator<Fragment> iterator = fragments.iterator();
        while (iterator.hasNext()) {
            Fragment fragment = iterator.next();
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing()) {
                    hasPendingPopup = true;
                    return;
                }
            }
        }

        if (voiceController != null && voiceController.isDialogShowing()) {
            hasPendingPopup = true;
            return;
        }


        if (newUserExitBookDialog != null && newUserExitBookDialog.isShowing()) {
            hasPendingPopup = true;
            return;
        }

        //自动阅读页
        if (autoPageView != null && (autoPageView.getState() == 1 || autoPageView.getState() == 2)) {
            hasPendingPopup = true;
            return;
        }
        // These tagged fragments block merely by being found under their tag, whether or not their
        // dialogs are showing.
        Fragment ignoreDialog = getSupportFragmentManager().findFragmentByTag("goldignoread");
        if (ignoreDialog instanceof IgnoreAdDialog) {
            hasPendingPopup = true;
            return;
        }


        Fragment coinDialog = getSupportFragmentManager().findFragmentByTag("dlg_coin_exc");
        if (coinDialog instanceof CoinExcDialog) {
            hasPendingPopup = true;
            return;
        }

        Fragment sigFragment = getSupportFragmentManager().findFragmentByTag("daily_reward_sheet_fragment");
        if (sigFragment instanceof DailyRewardSheetFragment) {
            hasPendingPopup = true;
            return;
        }

        Fragment welfareFragment = getSupportFragmentManager().findFragmentByTag(WelfareFragment.class.getName());
        if (welfareFragment instanceof WelfareFragment) {
            hasPendingPopup = true;
            return;
        }

        //判断VIP弹窗是否显示
        if (tryShowGoldVipDialog()) {
            return;
        }

        //判断免广告弹窗是否显示
        if (tryShowGoldFreeAdDialog()) {
            return;
        }
        //签到页面优先级在最后
        tryShowSignDialog();
    }

    private void onFinishClick(View v) {
        finish();
    }

    private void sendUpdateBroadcasts() {
        Intent localIntent = new Intent("action_update");
        // setPackage limits delivery to receivers in this app.
        localIntent.setPackage(getPackageName());
        sendBroadcast(localIntent);

        Intent benefitIntent = new Intent("action_benefit_update");
        benefitIntent.setPackage(getPackageName());
        sendBroadcast(benefitIntent);
    }

    private void updateReadTaskLevel() {
        if (readAgeBean == null || readAgeBean.getList() == null || readAgeBean.getList().isEmpty()) {
            return;
        }
        // Reset first, so a list with no status-0 level leaves -1. An empty or missing list
        // returns early and keeps the previous index.
        awardLevelIndex = -1;
        for (int i = 0; i < readAgeBean.getList().size(); i++) {
            ReadTaskBean.ReadAgeBean.ListBean item = (ReadTaskBean.ReadAgeBean.ListBean) readAgeBean.getList().get(i);
            YYLog.logE("readTimeTask", "获取配置  阅读时长任务档位状态 == " + item.getStatus());
            if (item.getStatus() == 0) {
                awardLevelIndex = i;
                break;
            }
        }
        YYLog.logE("readTimeTask", "获取配置  阅读时长任务当前档位下标 == " + awardLevelIndex);
    }

    private void onHideTipClick(View v) {
        hideFloatingView2(View.GONE);
        handler.removeMessages(MSG_HIDE_TIP);
    }

    private static final int MSG_HIDE_TIP = 11;

    private void loadPageLoadingImage(int readMode, boolean isNight) {
        // Picks the night or day loading animation; nothing is loaded while loadingImage is null.
        if (isNight) {
            if (loadingImage != null) {
                ImageLoader.loadGifResource(this, R.drawable.page_loading_night, loadingImage);
            }
        } else {
            if (loadingImage != null) {
                ImageLoader.loadGifResource(this, R.drawable.page_loading, loadingImage);
            }
        }
    }

    private ImageView loadingImage;
}
