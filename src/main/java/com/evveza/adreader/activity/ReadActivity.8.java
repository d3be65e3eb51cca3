package com.evveza.adreader.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.bean.read.ReadTaskNewBookBean;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.bean.user.VipInfo;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.share.ShareDialogFragment;
import com.evveza.adreader.ui.bookdetail.BookDetailContract;
import com.evveza.adreader.ui.bookdetail.BookDetailDialogFragment;
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment;
import com.evveza.adreader.ui.read.CoinExchangeDialog;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.IgnoreAdDialog;
import com.evveza.adreader.ui.read.ReadAwardDialogFragment;
import com.evveza.adreader.ui.read.ReadFlow;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.ui.read.SignRewardDialog;
import com.evveza.adreader.ui.read.quit.ExitRecommendDialog;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendContract;
import com.evveza.adreader.ui.read.readPage.AdFloatCoinView;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.data.ReadReportData;
import com.evveza.adreader.ui.read.readPage.paging.FloatCoinView;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageCallback;
import com.evveza.adreader.ui.read.readPage.paging.RecomView;
import com.evveza.adreader.ui.read.readPage.paging.ScreenAdView;
import com.evveza.adreader.ui.read.voice.VoicePagingManager;
import com.evveza.adreader.ui.teenager.TeenagerPasswordActivity;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.adreader.view.dlg.BookRecommendDialog2;
import com.evveza.adreader.view.dlg.ListenExpireDialog;
import com.evveza.adreader.view.dlg.ListenPermissionDialog;
import com.evveza.adreader.view.dlg.UnlockAutoPageDialog;
import com.evveza.adreader.view.dlg.base.DialogQueue;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignConfig;
import java.util.List;

import app.buy.BuyFlowHelper;
import event.ReadEvent;

/**
 * Reader screen. It counts read time both per session (mThisReadTime) and per day (autoReadCount,
 * reset at a day change), and uses those counts to drive the sign, task, VIP and listen dialogs.
 */
public class ReadActivity extends BaseActivity implements ReadMenu.MenuCallback, ReadPageCallback, BuyFlowHelper.BuyFlowCallback, CoverView.CoverViewListener, BookDetailDialogFragment.DetailDialogListener, ReadAwardDialogFragment.ReadAwardListener, ExitRecommendDialog.ExitReadListener, QuitRecommendContract.ExitView, GoldExchangeDialog.ReadGoldVipListener, BookDetailContract.View2, ConfirmDialogFragment.ConfirmDialogListener, IgnoreAdDialog.OnIgnoreAdListener, ShareDialogFragment.ShareListener, ReadFlow.ReadFlowListener, BookRecommendDialog2.DlgListener
{
    ReadTaskBean readTask;
    private BookShelfItem bookShelfItem;
    //浮层
    ReadTaskBean.ReadAgeBean readAgeBean;
    private ReadMenu readMenu;
    UserReadCfg.SevenSignLayer sevenSignLayer;
    private boolean isMenuShow;
    private boolean newBookTaskEnabled;
    ScreenAdView screenAdView;
    ReadTaskNewBookBean newBookTask;
    private RecomView recomView;
    private int newBookTaskReadTime;
    private FloatCoinView floatCoinView;
    private ListenPermissionDialog dialogA;
    private ListenExpireDialog dialogB;
    VoicePagingManager voiceController;
    TtsConfigBean ttsConfig;
    private FrameLayout errorContainer;
    private int adolescentMode;
    //无网络错误提示
    private TextView errorText;
    private ImageView errorImage;
    private int teenagerReadTime;
    private int teenagerFrom;
    private String taskContent;
    private View bottomMenuView;
    private ImageView coinIconView;
    private TextView ignoreAdTitle;
    private TextView ignoreAdContent;
    private UserReadCfg.GoingReadConfigBean goingReadConfig;
    private boolean hasPendingRefresh;
    private boolean showPauseVideo;
    private AdFloatCoinView adFloatCoinView;
    private boolean fullScreenRead;
    private int todayCount;
    private int actionCode;
    private int exitCurrentTime;
    private CoverView coverView;
    private long cancelTime;
    private boolean isExitChecked;
    private boolean moreOptionShown;
    private BookDetailView bookDetailView;
    private String weekDay;
    private boolean autoTurnEnabled = true;// 书籍是否为免费书
    private boolean isVipFreeBook = false;
    private boolean isAutoPaging = false;
    private boolean isAutoPageOn = false;
    private boolean isPageAdShown = false;
    private boolean isPendingTimeSync = false;
    /**
     * Session total in seconds. The day change does not reset it.
     */
    public int mThisReadTime = 0;
    // 当日阅读时长
    private int autoReadCount = 0;
    private int lastSkin = 2;
    private boolean needBackShelf = false;
    private boolean adRewardFlag = false;
    /**
     * Starts at -1 and becomes 0 at the first day change seen by addReadTime.
     */
    private int awardLevelIndex = -1;
    private long lastReadTickTime = 0L;
    // 当前统计阅读时长的日期 yyyyMMdd
    private String today = "";

    private void addReadTime(int seconds) {
        mThisReadTime += seconds;
        // 跨天时重置当日统计
        if (!today.equals(Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd"))) {
            autoReadCount = 0;
            today = Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd");
            // On a day change, per-day state is cleared here: the award index, the today count
            // shared with ReadStateManager, and the status of every read-age item. Only then is
            // updateReadAgeTask asked to refresh.
            awardLevelIndex = 0;
            todayCount = 0;
            ReadStateManager.getInstance().setTodayCount(todayCount);
            ReadTaskBean.ReadAgeBean ageBean = readAgeBean;
            if (ageBean != null && ageBean.getList() != null && readAgeBean.getList().size() > 0) {
                for (ReadTaskBean.ReadAgeBean.ListBean item : readAgeBean.getList()) {
                    if (item != null) {
                        item.setStatus(0);
                    }
                }
            }
            updateReadAgeTask(2);
        }
        autoReadCount += seconds;
        // Teenager time accumulates before the mode 2 return. Neither mode 2 nor mode 3 reaches
        // the recommendation, task, sign and level checks below.
        if (adolescentMode == 3) {
            teenagerReadTime += seconds;
        }
        if (adolescentMode == 2) {
            return;
        }
        if (adolescentMode == 3) {
            // 青少年模式阅读满 2400 秒
            if (teenagerReadTime >= 2400) {
                TeenagerPasswordActivity.open(this, 4, teenagerFrom);
            }
            return;
        }
        if (recomView != null) {
            recomView.setReadTime(seconds);
        }
        ReadStateManager.getInstance().addReadTime(seconds);
        if (newBookTaskEnabled) {
            // times and maxTimes are unboxed, so both must be set when the task object is present.
            if (newBookTask != null && newBookTask.getTimes().intValue() < newBookTask.getMaxTimes().intValue()) {
                if (floatCoinView != null && floatCoinView.canShowCoin() && mThisReadTime > newBookTaskReadTime) {
                    showNewBookFloatCoin();
                }
            }
        }
        updateReadTaskProgress();
        checkShowSignLayer();
        checkReadTaskLevel();
        // Only ticks that reach the end of the full path update this timestamp. Teenager-mode
        // ticks leave it unchanged.
        lastReadTickTime = System.currentTimeMillis();
    }

    /**
     * Only event code 113008 is acted on; every other code is ignored.
     */
    private void handleSpecialEvent(int eventCode) {
        switch (eventCode) {
            case 113008:
                showBookOffShelf();
                break;
            default:
                break;
        }
    }

    private void applyReadBarStyle() {
        //系统状态栏颜色
        boolean isFullScreen = readMenu.isShown() ? true : false;
        // Every skin except 5 and 6 gets dark status and navigation icons.
        boolean statusBarDarkFont = ((lastSkin != 5) &&(lastSkin != 6));
        if (isFullScreen) {
            ImmersionBar.with(ReadActivity.this)
                    .reset()
                    .fullScreen(true)
                    .statusBarDarkFont(statusBarDarkFont)
                    .navigationBarDarkIcon(statusBarDarkFont)
                    .navigationBarColor(getSkinBgColor(lastSkin), 0.0F)
                    .init();
            if (readMenu != null) {
                readMenu.setFullScreen(true);
            }
        } else {
            ImmersionBar.with(ReadActivity.this)
                    .reset()
                    .fullScreen(true)
                    .statusBarDarkFont(statusBarDarkFont)
                    .navigationBarColor(getSkinBgColor(lastSkin), 0.0F)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .init();
        }

    }

    /**
     * setStatusBarColor and setNavigationBarColor have no effect while the translucent flags are
     * set, or without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. For that reason the flags are cleared and
     * added before the colors are applied.
     */
    public static void setStatusNavBarColor(Activity activity, int statusColor, int navColor) {
        Window window = activity.getWindow();
        // 清除原有标志，确保绘制系统栏背景
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // 设置系统UI可见性，内容延伸到系统栏下方
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );

        // 确保系统栏背景绘制
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // 设置颜色
        window.setStatusBarColor(statusColor);
        window.setNavigationBarColor(navColor);
    }

    private void checkVipEndTime() {
        //显示之前是否有设置
        long vipEndTime = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_last_date_act_vip_end_time",0L).longValue();
        if (vipEndTime != 0L && vipEndTime < System.currentTimeMillis() && !AppPrefDao.isVipActive()) {
            DialogQueue.getInstance().showGuideVipDialog(getSupportFragmentManager());
            DefaultKV.getInstance(EvveZaApplication.getContext()).remove("key_last_date_act_vip_end_time");
        }
    }

    /**
     * Restarts speech at the chapter currently held by bookShelfItem, so bookShelfItem must be
     * set.
     */
    private void reloadBookChapter() {
        startSpeech(this, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), bookShelfItem.getBookName(),
                "ReadActivity", ttsConfig);
    }

    private void applyNonFullScreenBar() {
        boolean statusBarDarkFont = ((lastSkin != 5) &&(lastSkin != 6));
        ImmersionBar.with(ReadActivity.this)
                .reset()
                .fullScreen(false)
                .statusBarDarkFont(statusBarDarkFont)
                .navigationBarDarkIcon(statusBarDarkFont)
                .navigationBarColor(getSkinBgColor(lastSkin), 0.0F)
                .init();
        if (readMenu != null) {
            readMenu.setFullScreen(false);
        }
    }

    /**
     * 显示签到浮层 :true 显示 false 未显示
     */
    private boolean tryShowSignDialog() {
        if (sevenSignLayer == null || sevenSignLayer.getPrize() == null) {
            YYLog.logE("read_sign","签到浮层 无配置 == ");
            return false;
        }
        //是否今日已签到
        String nowDate = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        // The sign record date must use the dashed yyyy-MM-dd form for this match. The other day
        // checks in this class use yyyyMMdd.
        if (nowDate.equals(SignConfig.getSignRecord(AppPrefDao.getUserId()).date)) {
            YYLog.logE("read_sign","签到浮层 今日已签到 == ");
            return false;
        }
        //是否达到展示时间
        if (autoReadCount < sevenSignLayer.getReadeAge()) {
            YYLog.logE("read_sign","签到浮层 当日阅读时间不满足 当前阅读时间 == " + autoReadCount
                      + "    配置阅读时间 == " + sevenSignLayer.getReadeAge());
            return false;
        }
        //全局展示上限
        int maxSignCount = AppPrefDao.getReadSignMaxCount();
        // A total count of -1 means no lifetime cap.
        if (sevenSignLayer.getShowTotalCnt() != -1 && maxSignCount >= sevenSignLayer.getShowTotalCnt()) {
            YYLog.logE("read_sign","签到浮层 达到最大展示次数 当前次数 == " + maxSignCount
                    + "    配置总次数 == " + sevenSignLayer.getShowTotalCnt());
            return false;
        }
        //单日限制
        int currentCount = DefaultKV.getInstance(this).getValue("key_read_sign_every_day_count" + AppPrefDao.getUserId(), 0).intValue();
        long currentDay = DefaultKV.getInstance(this).getValue("key_read_sign_every_day_date" + AppPrefDao.getUserId(), 0L).longValue();
        long nowTime = System.currentTimeMillis();
        String currentDayStr = Util.Time.millis2String(nowTime, "yyyyMMdd");
        // The stored date is compared by calendar day, not by elapsed time. On a new day the daily
        // counter restarts from 0 before the limit check.
        if (TextUtils.isEmpty(currentDayStr) || !currentDayStr.equals(Util.Time.millis2String(currentDay, "yyyyMMdd"))) {
            //不是当日
            currentCount = 0;
            //当日后台配置次数为0 跳过
            if (sevenSignLayer.getCurDayShowCnt() <= 0 && sevenSignLayer.getCurDayShowCnt() != -1) {
                YYLog.logE("read_sign","签到浮层 后台配置没次数 == ");
                return false;
            }
        } else {
            //判断单日次数 是不是大于配置
            if (currentCount >= sevenSignLayer.getCurDayShowCnt() && sevenSignLayer.getCurDayShowCnt() != -1) {
                YYLog.logE("read_sign","签到浮层 单日弹出次数超过限制 == ");
                return false;
            }
        }
        //时间间隔够不够
        long intervalTime = (nowTime - currentDay) / 1000 / 60;
        if (intervalTime < sevenSignLayer.getInterval()) {
            YYLog.logE("read_sign","签到浮层 间隔时长不满足 == ");
            return false;
        }
        // The counters and the last-shown time are written only once every check has passed, just
        // before the dialog opens. They are keyed per user id.
        DefaultKV.getInstance(this).putValue("key_read_sign_max_count" + AppPrefDao.getUserId(), maxSignCount + 1);
        DefaultKV.getInstance(this).putValue("key_read_sign_every_day_count" + AppPrefDao.getUserId(), currentCount + 1);
        DefaultKV.getInstance(this).putValue("key_read_sign_every_day_date" + AppPrefDao.getUserId(), nowTime);
        SignRewardDialog signRewardDialog = SignRewardDialog.newInstance(sevenSignLayer.getPrize(), sevenSignLayer.getBtnText(), sevenSignLayer.id + "", sevenSignLayer.getNextDrawBntText());
        signRewardDialog.show(getSupportFragmentManager(), "read_sign_tag");
        return true;
    }

    private void handleVipInfoResponse(int code, Object data) {
        // Responses with a non-zero code leave the current flags unchanged.
        if (code != 0) return;

        try {
            VipInfo vipInfo = (VipInfo) AppInfoUtil.toBeanViaJsonType(data,
                    new TypeToken<VipInfo>() {
                    }.getType());
            if (vipInfo == null) return;

            if (AppPrefDao.isVipActive()) {
                YYHandler.getInstance().runOnUi(this::removeReadPageAd);
            }

            // A book counts for auto turning only when its fee flag is 0. The download button is
            // hidden for fee books that are not VIP-free.
            autoTurnEnabled = vipInfo.getBookIsFee() == 0;
            isVipFreeBook = vipInfo.getBookVipFree() == 1;

            if (!autoTurnEnabled && !isVipFreeBook) {
                readMenu.hideDownloadButton();
            }

            if (AppPrefDao.isVipActive()) {
                // The listen permission dialog is dismissed only if it is showing, and speech then
                // restarts from the current chapter on the UI thread.
                if (dialogA != null && dialogA.isShowing()) {
                    dialogA.dismiss();
                    YYHandler.getInstance().runOnUi(this::reloadBookChapter);
                }
                if (voiceController != null && voiceController.isDialogShowing()) {
                    voiceController.dismissDialog();
                }
                //关闭金币兑换浮层
                Fragment goldExchangeFragment=getSupportFragmentManager().findFragmentByTag("dlg_coin_exc");
                // The fragments are looked up by tag and dismissed with state loss allowed,
                // because this can run after the activity state was saved.
                if(goldExchangeFragment instanceof CoinExchangeDialog && goldExchangeFragment.isAdded()) {
                    ((CoinExchangeDialog) goldExchangeFragment).dismissAllowingStateLoss();
                }
                //关闭金币免广告浮层
                Fragment fragment=getSupportFragmentManager().findFragmentByTag("goldignoread");
                if(fragment instanceof IgnoreAdDialog && fragment.isAdded()){
                    ((IgnoreAdDialog)fragment).dismissAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateWidgetTheme(int skinId) {
        // While the widget is hidden nothing is themed. hideFloatingView2 re-applies the skin when
        // the widget is shown again.
        if (bottomMenuView.getVisibility() != View.VISIBLE) {
            return;
        }

        int coinIcon = R.drawable.icon_read_widget_coin_normal;

        switch (skinId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
                bottomMenuView.setBackgroundResource(R.drawable.icon_read_widget_bg_normal);
                coinIconView.setImageResource(R.drawable.icon_read_widget_close_normal);
                break;
            case 5:
                bottomMenuView.setBackgroundResource(R.drawable.icon_read_widget_bg_brown);
                coinIconView.setImageResource(R.drawable.icon_read_widget_close_brown);
                coinIcon = R.drawable.icon_read_widget_coin_brown;
                break;
            case 6:
                bottomMenuView.setBackgroundResource(R.drawable.icon_read_widget_bg_night);
                coinIconView.setImageResource(R.drawable.icon_read_widget_close_night);
                coinIcon = R.drawable.icon_read_widget_coin_night;
                break;
            // Unknown skins keep the current background and close icon but get the normal coin
            // icon.
            default:
                break;
        }

        Drawable coinDrawable = androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), coinIcon, null);
        if (coinDrawable != null) {
            coinDrawable.setBounds(0, 0, coinDrawable.getIntrinsicWidth(),
                    coinDrawable.getIntrinsicHeight());
            ignoreAdTitle.setCompoundDrawables(coinDrawable, null, null, null);
        }
    }

    // 检查阅读任务等级
    private void checkReadTaskLevel() {
        if (goingReadConfig == null ||
                goingReadConfig.getLevelId() <= 0 ||
                goingReadConfig.getList() == null ||
                goingReadConfig.getList().isEmpty() ||
                goingReadConfig.getLevelId() > goingReadConfig.getList().size()) {
            return;
        }

        List<UserReadCfg.ReadTaskLevelBean> list = goingReadConfig.getList();
        // levelId is 1-based. The guard above keeps the index in range; for example, levelId 3
        // with three entries gives index 2.
        int index = goingReadConfig.getLevelId() - 1;
        UserReadCfg.ReadTaskLevelBean taskLevelBean = list.get(index);

        // Nothing is dispatched until today's read time reaches the configured duration, and never
        // for a level whose reward flag is 2.
        if (autoReadCount < goingReadConfig.getDuration() ||
                taskLevelBean.getIsRewared() == 2) {
            return;
        }

        // The report is flushed first, so the level dispatch 600 ms later runs after the read data
        // has been sent.
        ReadReportData.getInstance().flushReport();

        YYHandler.getInstance().runOnUiDelayed(() -> {


            dispatchTaskLevel(index, list, taskLevelBean);
        }, 600);
    }

    private void handleRewardVipInfo(int code, Object data) {
        if (code != 0) return;

        try {
            VipInfo vipInfo = (VipInfo) AppInfoUtil.toBeanViaJsonType(data,
                    new TypeToken<VipInfo>() {
                    }.getType());
            if (vipInfo == null) return;

            autoTurnEnabled = vipInfo.getBookIsFee() == 0;
            isVipFreeBook = vipInfo.getBookVipFree() == 1;

            if (!autoTurnEnabled && !isVipFreeBook) {
                readMenu.hideDownloadButton();
            }

            if (AppPrefDao.isVipActive()) {
                // dialogB is dismissed whenever it exists, and only then is the reward success
                // event posted.
                if (dialogB != null) {
                    dialogB.dismiss();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ReadEvent("rewardSuccess", 0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideFloatingView2(int visibility) {
        bottomMenuView.setVisibility(visibility);
        coinIconView.setVisibility(visibility);
        ignoreAdTitle.setVisibility(visibility);
        ignoreAdContent.setVisibility(visibility);

        // Theming must follow the visibility change, since updateWidgetTheme returns early unless
        // the widget is visible.
        if (visibility == View.VISIBLE) {
            updateWidgetTheme(lastSkin);
        }
    }

    private void loadUserReadConfig() {
        ReadApi.instance().getUserReadTaskConfig(new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                // Failures and non-zero codes leave previously cached coin and exchange values in
                // place.
                if (apiResponse.getCode() != 0) return;
                UserReadCfg userReadCfg = (UserReadCfg) AppInfoUtil.toBeanViaJsonType(apiResponse.getData(), new TypeToken<UserReadCfg>() {
                }.getType());
                if (userReadCfg == null) return;
                // The exchange config is passed on even when null. The cached counts are written
                // only when their parts are present.
                ReadStateManager.getInstance().setExchangeChange(userReadCfg.getCoinExchange());
                if (userReadCfg.getCoinExchange() != null && userReadCfg.getCoinExchange().getExchangeFreeAds() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_ignore_ad_count", userReadCfg.getCoinExchange().getExchangeFreeAds().getUserDailyExchangeCnt());
                }
                if (userReadCfg.getAcct() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_coin_num", userReadCfg.getAcct().getCoins());
                }
            }

            @Override
            public void onFailure(int errCode, String message) {

            }
        });
    }

    /**
     * True for VIP users or during the splash cooldown. It is used to close dialogB.
     */
    private boolean shouldShowPayDialog() {
        boolean isVip = AppPrefDao.isVipActive();
        boolean inCooldown = isInSplashCooldown();
        return isVip || inCooldown;
    }

    private void refreshAfterVip() {
        Fragment f = getSupportFragmentManager().findFragmentByTag("UnlockAutoPageDlg");
        if (f instanceof UnlockAutoPageDialog && f.isAdded()) {
            ((UnlockAutoPageDialog) f).refreshContent();
        }
    }

    private void updateNoNetTheme(int nightMode) {
        // Theming is skipped unless the no-network view is visible.
        if (errorContainer == null || errorContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        int iconRes;
        Drawable drawable;
        switch (nightMode) {
            case 5:
                drawable = ResourceUtils.getContextDrawable(EvveZaApplication.getContext(), R.drawable.icon_no_net_brown);
                errorText.setTextColor(getResources().getColor(R.color.color_B4A79F));
                iconRes = R.drawable.vector_back_brown;
                break;
            case 6:
                drawable = ResourceUtils.getContextDrawable(EvveZaApplication.getContext(), R.drawable.icon_no_net_night);
                errorText.setTextColor(getResources().getColor(R.color.color_707070));
                iconRes = R.drawable.vector_back_night;
                break;
            case 2:
            case 7:
            // Every skin other than 5 and 6 uses the normal icons and text color. Only 2 and 7
            // also get the textured background.
            default:
                drawable = ResourceUtils.getContextDrawable(EvveZaApplication.getContext(), R.drawable.icon_no_net_normal);
                errorText.setTextColor(getResources().getColor(R.color.color_666666));
                iconRes = R.drawable.vector_back_parchment;
                break;
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            errorText.setCompoundDrawables(null, drawable, null, null);
        }
        if (nightMode == 2 || nightMode == 7) {
            errorContainer.setBackgroundResource(R.mipmap.yy_read_skin);
        } else {
            errorContainer.setBackgroundColor(ReadStateManager.getInstance().getReadSettings().getBgColor());
        }
        errorImage.setImageResource(iconRes);
    }

    private void dismissPendingDialogs() {
        try {
            // Each flag is cleared before its action runs, so a pending result is handled once.
            if (isAutoPaging) {
                isAutoPaging = false;
                fetchVipInfo();
            }

            if (isAutoPageOn) {
                isAutoPageOn = false;
                fetchRewardVipInfo();
            }

            if (isPendingTimeSync) {
                isPendingTimeSync = false;
                org.greenrobot.eventbus.EventBus.getDefault().post(new ReadEvent("rewardSuccess", 0));
            }

            // Speech restarts only after the permission dialog is dismissed. Both reward flags are
            // then cleared together.
            if ((adRewardFlag || isPageAdShown) && dialogA != null) {
                dialogA.dismiss();
                startSpeech(this, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(),
                        bookShelfItem.getBookName(), "ReadActivity", ttsConfig);
                isPageAdShown = false;
                adRewardFlag = false;
            }

            if (shouldShowPayDialog() && dialogB != null) {
                dialogB.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void noOp() {
    }
}
