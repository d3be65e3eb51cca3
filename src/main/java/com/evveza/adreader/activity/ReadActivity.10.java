package com.evveza.adreader.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;
import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.PullActBean;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.model.UserVipInfo;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.service.event.IntValueEvent;
import com.evveza.adreader.service.event.PairEvent;
import com.evveza.adreader.share.ShareDialogFragment;
import com.evveza.adreader.ui.bookdetail.BookDetailContract;
import com.evveza.adreader.ui.bookdetail.BookDetailDialogFragment;
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment;
import com.evveza.adreader.ui.read.daily.FloatDialogController;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.IgnoreAdDialog;
import com.evveza.adreader.ui.read.ReadAwardDialogFragment;
import com.evveza.adreader.ui.read.ReadFlowHelper;
import com.evveza.adreader.ui.read.WebViewBottomSheetDialog;
import com.evveza.adreader.ui.read.quit.ExitRecommendDialog;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendContract;
import com.evveza.adreader.ui.read.readPage.ChapterView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.GuideView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageCallback;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.StringFormatter;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.BookRecommendDialog2;
import com.evveza.adreader.view.dlg.ProgressJumpDlg;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYPhoneUtil;
import com.evveza.sea.ad.reader.view.page.PageBannerController;
import com.evveza.sea.ad.reader.view.page.PageRewardView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ad.AdKvStore;
import appconfig.ReaderConfig;
import app.buy.BuyFlowHelper;

public class ReadActivity extends BaseActivity implements ReadMenu.MenuCallback,
        ReadPageCallback, BuyFlowHelper.BuyFlowCallback,
        CoverView.CoverViewListener, BookDetailDialogFragment.DetailDialogListener,
        ReadAwardDialogFragment.ReadAwardListener,
        ExitRecommendDialog.ExitReadListener, QuitRecommendContract.ExitView,
        GoldExchangeDialog.ReadGoldVipListener,
        BookDetailContract.View2, ConfirmDialogFragment.ConfirmDialogListener, IgnoreAdDialog.OnIgnoreAdListener, ShareDialogFragment.ShareListener, ReadFlowHelper.ReadFlowListener, BookRecommendDialog2.DlgListener {
    private PageLoader pageLoader;
    private BookShelfItem bookShelfItem;
    private ChapterView chapterView;
    private ReadMenu readMenu;
    private AutoPageView autoPageView;
    private TextView errorText;
    private GuideView guideView;
    private AppCompatImageView backButton2;
    private ProgressJumpDlg cloudyProgressDlg;
    private DLBookService.BookDownloadApi bookDownloadService;
    private int dismissCounter;
    private long lastReadTimestamp = 0;
    private boolean adDisabled;
    private boolean autoTurnEnabled = true;
    private int newUserReportNum = 0;
    private int latestChapterCount = 0;
    public int mBookReadWords;
    public boolean mIsTmpBook;
    private boolean isDetailClickBlocked = false;
    private String sourceTag;
    private boolean isVipFreeBook = false;
    private int lastReadState;
    private int autoBuy;
    private boolean isAutoPageOn = false;
    private long jumpOnNewIntentTime = 0;
    FloatDialogController floatDialog;
    private String bookIdKey;
    private int chapterOffset;
    private boolean coinExchangeFlag = false;
    private boolean adRewardFlag = false;
    @Override
    public void confirmDialogResult(String tag, boolean result) {
        if ("tag_change_mode_normal".equals(tag)) {
            if (result) {
                BiStoreEngine.getInstance().addBiData("59-4-2", "click", new HashMap<>());
                ReaderConfig.instance.setRunningMode(1);
                Intent intent = new Intent(ReadActivity.this, SplashActivity.class);
                // NEW_TASK with CLEAR_TASK drops the current task, reader included, so the app
                // restarts from the splash screen in running mode 1.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ReadActivity.this.startActivity(intent);
            }
        }
    }

    @Override
    public void currentBookAddToBookshelf(int recommendCount) {
        final CloudyBookReportBean cloudyReport = new CloudyBookReportBean(bookShelfItem);
        EventBus.getDefault().post(new IntValueEvent(bookShelfItem.getBookId()));
        CloudyBookShelfApi.instance().updateCloudyShelf(ReadActivity.this, cloudyReport, bookShelfItem.getBookId(),
                bookShelfItem.getChapterIndex(), bookShelfItem.getDisplayOffset(), Util.Time.millis2String(System.currentTimeMillis()),
                bookShelfItem.getSource(), new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.getCode() != 0) {
                            return;
                        }
                        AppPrefDao.recordCloudyBookSynced(cloudyReport.getBookId());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
        // The book counts as on the shelf as soon as the request is sent. The cloud-sync record is
        // only written on response code 0, and failures are ignored.
        mIsTmpBook = false;
    }

    @Override
    public void dismiss() {
        dismissCounter = 0;
    }


    @Override
    public void finish() {
        super.finish();
        if ("true".equals(bookIdKey)) {
            // Called right after super.finish() so the zero animations replace the default exit
            // transition.
            overridePendingTransition(0,0);
        }
    }

    public String getBannerAdInfo() {
        if (pageLoader != null) {
            PageBannerController pageBannerController = pageLoader.bannerAdView;
            if (pageBannerController != null) {
                return pageBannerController.getAdKey();
            }
        }
        return null;
    }

    @Override
    public ChapterInfo getChapterInfoFromList(int bookId, int chapterId) {
        return chapterView.findChapterById(bookId, chapterId);
    }

    @Override
    public List<ChapterInfo> getChapterList() {
        return chapterView.getChapterList();
    }

    @Override
    public ChapterInfo getChapterProgress(int persent) {
        if (chapterView != null) {
            // Only the upper end is clamped, to the chapter count.
            persent = Math.min(chapterView.getChapterCount(), persent);
            return chapterView.getChapterByIndex(persent);
        }

        return null;
    }

    public ProgressJumpDlg getCloudyProgressDlg() {
        return cloudyProgressDlg;
    }

    @Override
    public int getDownloadTaskStatus() {
        // With no download service this reports status 0.
        if (bookDownloadService == null) return 0;

        return bookDownloadService.getTaskStatus(bookShelfItem.getBookId());
    }

    @ColorInt
    public int getEyeshieldColor(int depth) {
        if (depth < 10) {
            depth = 10;
        }
        else if (depth > 80) {
            depth = 80;
        }
        // Depth is clamped to 10..80 before scaling, so factor runs from 0.125 to 1. At 10 this
        // gives argb(22, 176, 158, 52); at 40, argb(90, 105, 95, 30); at 80, argb(180, 10, 10, 0).
        // A deeper setting is both more opaque and darker.
        float factor = (float) depth / 80f;
        int a = (int) (180f * factor);
        int r = (int) (200f - 190f * factor);
        int g = (int) (180f - 170f * factor);
        int b = (int) (60f - 60f * factor);
        return Color.argb(a, r, g, b);
    }

    public FloatDialogController getFloatDialogController() {
        if (floatDialog == null) {
            floatDialog = new FloatDialogController(this);

            // Posted rather than called directly, so registration runs after this getter has
            // returned and the controller is fully set up.
            YYHandler.getInstance().weakHandler.post(() -> registerLifecycleObserver());

            floatDialog.setReaderState(new FloatDialogController.ReaderState() {
                @Override
                public boolean canPopDialog() {
                    // The floating dialog may only pop when the menu is closed and popup mode is
                    // 1. Any DialogFragment whose dialog is currently showing also blocks it.
                    if (readMenu.isShown()) {
                        return false;
                    }
                    if (ReaderConfig.instance.getPopupMode() != 1) {
                        return false;
                    }
                    List<Fragment> fragments = getSupportFragmentManager().getFragments();
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof DialogFragment) {
                            Dialog dialog = ((DialogFragment) fragment).getDialog();
                            if (dialog != null && dialog.isShowing()) {
                                return false;
                            }
                        }
                    }
                    return true;
                }

                @Override
                public int getBookId() {
                    // Zero stands in for the book and chapter ids while the reader state is not
                    // yet loaded.
                    return null != bookShelfItem ? bookShelfItem.getBookId() : 0;
                }

                @Override
                public int getChapterId() {
                    return null != pageLoader ? pageLoader.getChapterNo() : 0;
                }
            });
            floatDialog.setRewardListener(new FloatAdRewardListener(this));
        }
        return floatDialog;
    }

    public long getJumpOnNewIntentTime() {
        return jumpOnNewIntentTime;
    }

    public int getLatestChapterCount() {
        return this.latestChapterCount;
    }

    public int getNewUserReportNum() {
        return newUserReportNum;
    }

    public long getOnCreateTime() {
        return lastReadTimestamp;
    }

    @Override
    public BookShelfItem getReadBook() {
        return bookShelfItem;
    }

    @Override
    public int getReadBookChapterCount() {
        if (chapterView != null) {
            return chapterView.getChapterCount();
        }
        // Without a chapter view this falls back to 100 chapters.
        return 100;
    }

    @Override
    public int getReadCumulativeWords() {
        return mBookReadWords;
    }

    @Override
    public int getReadProgress() {
        if (pageLoader != null && bookShelfItem != null && chapterView != null && chapterView.getChapterCount() > 0) {
            int readChapterNo = pageLoader.getChapterNo();
            if (readChapterNo > 0) {
                return readChapterNo - bookShelfItem.getBookId() - 1;
            }
        }
        return 0;
    }

    public void getReaderNewAwardConfig() {
        String newAward = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_pull_act_config", "");
        // Nothing is requested unless a pull-act config is cached and parses. Parse errors are
        // swallowed and end the method like an empty config.
        if (TextUtils.isEmpty(newAward)) {
            return;
        }
        PullActBean bean = null;
        try {
            bean = AppInfoUtil.jsonToObject(newAward, PullActBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean == null) {
            return;
        }
        String vipDate = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_last_date_act_vip_day", "");
        // The stored date is compared as a yyyyMMdd string against today's date, so this allows at
        // most one completed grant per calendar day.
        if (vipDate.equals(Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd"))) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("ua", YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), ReaderConfig.instance.getRunningMode()));
        params.put("aid", AppInfoUtil.getAndroidId());
        params.put("oaid", AppInfoUtil.getOaid());
        params.put("imei", AppInfoUtil.getImei());
        params.put("confId", String.valueOf(bean.getId()));
        params.put("isGotDIdAward", "2");

        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 111, new HashMap<String, String>());
        ApiEngine.postFormASyncWithTag("readerNewAward", url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    try {
                        PullActBean award = (PullActBean) AppInfoUtil.dataToObject(response.getData(), PullActBean.class);
                        if (award == null) {
                            return;
                        }
                        if (award.getPrizeType() == 1 && award.getAmount() != 0) {
                            String vipInfoStr = AppInfoUtil.getPrefString("user_vip_info", "");
                            Date endDate = new Date();
                            // With no stored VIP info the extension starts from now. Otherwise it
                            // is added to the stored VIP end time, whatever that time is.
                            if (TextUtils.isEmpty(vipInfoStr)) {
                                endDate.setTime(System.currentTimeMillis());
                            } else {
                                UserVipInfo vipInfo = AppInfoUtil.parseObject(vipInfoStr, UserVipInfo.class);
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                endDate.setTime(format.parse(vipInfo.getVipEndTime()).getTime());
                            }
                            long mills = 0;
                            if (award.getUnit() == 1) {
                                // The casts to long come before the multiply so large amounts
                                // cannot overflow int. For example, 30 days is 2,592,000,000 ms,
                                // which is above Integer.MAX_VALUE. Unit 1 is days and unit 3 is
                                // hours. Every other unit is counted as minutes here, but the
                                // toast below only labels units 1, 2 and 3.
                                mills = (long) award.getAmount() * 24 * 60 * 60 * 1000;
                            } else {
                                mills = award.getUnit() == 3 ? (long) award.getAmount() * 60 * 60 * 1000 : (long) award.getAmount() * 60 * 1000;
                            }
                            endDate.setTime(endDate.getTime() + mills);
                            AppPrefDao.saveVipEndDate(endDate);
                            // The separate end timestamp is only written for grants of a full day
                            // or more, counted from now rather than from the extended VIP end.
                            if (mills >= (long) 24 * 60 * 60 * 1000) {
                                //表示大于24小时
                                DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_last_date_act_vip_end_time", System.currentTimeMillis() + mills);
                            }
                            // Writing today's yyyyMMdd date here makes the check above skip
                            // further requests for the rest of the day. It is only written after a
                            // VIP prize with a nonzero amount, so any other response leaves the
                            // request open to run again.
                            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_last_date_act_vip_day", Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd"));
                            YYHandler.getInstance().runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    String type = award.getPrizeType() == 1 ? "VIP" : award.getPrizeType() == 2 ? "免广告" : "";
                                    String unit = "";
                                    if (award.getUnit() == 1) {
                                        unit = "天";
                                    } else if (award.getUnit() == 2) {
                                        unit = "分钟";
                                    } else if (award.getUnit() == 3) {
                                        unit = "小时";
                                    }
                                    String content = getString(R.string.dialog_new_award_content, String.valueOf(award.getAmount()), unit, type);
                                    ToastUtil.showWithType(ReadActivity.this, 1, content);
                                }
                            });
                            Map<String, String> dialogShowMap = new HashMap<>();
                            dialogShowMap.put("type", "1");
                            BiStoreEngine.getInstance().addBiData("30-10-4", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", dialogShowMap));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }, true);
    }

    public String getScreenAdInfo() {
        if (pageLoader != null) {
            PageRewardView pageRewardView = pageLoader.screenAdView;
            if (pageRewardView != null) {
                return pageRewardView.getChapterTitle();
            }
        }
        return null;
    }

    public int getThisValidChapterNo() {
        int newCount = AppPrefDao.getTodayChapterCount();
        // A today-count below the saved offset means the counter has started again, so the offset
        // is dropped. With offset 12, a count of 15 gives 3. If the count then drops to 2, the
        // offset resets to 0 and the result is 2.
        if (newCount < chapterOffset) {
            chapterOffset = 0;
        }
        return newCount - chapterOffset;
    }

    @Override
    public int getValidChapterNum() {
        return getThisValidChapterNo();
    }

    @Override
    public void goRechargeVip() {
        BiStoreEngine.getInstance().addBiData("30-10-6", "click", new HashMap<>());
        if (!Util.Network.isConnected()) {
            ToastUtil.show(this, "当前无网络，请稍后再试", 0);
            return;
        }
        ChapterApi.instance().startRechargeWebView(this, 1, "购买会员",
                ActionUrl.URL_AD_VIP_WITH_CALLBACK, this, "12-29-3");
    }

    @Override
    public void goRecommend() {
        // Running modes 2 and 3, and blocked detail clicks, show the last-page toast instead of
        // the end-page recommendation.
        if (ReaderConfig.instance.getRunningMode() == 2 ||
                ReaderConfig.instance.getRunningMode() == 3) {
            ToastUtil.show(this, "已到最后一页", 0);
            return;
        }
        if (isDetailClickBlocked) {
            ToastUtil.show(this, "已到最后一页", 0);
            return;
        }
        BiStoreEngine.getInstance().addBiData("12-6-1", "show",
                BiStoreEngine.getInstance().buildTrackingMap(bookShelfItem.getBookId(), sourceTag, ""));

        Map<String, Object> map = new HashMap<>();
        // The temp-book flag and book id are passed on to the end page along with the URL.
        map.put("is_tmp_book", mIsTmpBook);
        map.put("book_id", bookShelfItem.getBookId());
        YYLog.logE("pushState", "webViewActivity mBookId1 == " + bookShelfItem.getBookId());
        WebViewActivity.show(this, StringFormatter.format("https://h5.reader.example/endpage?YYFullScreen=1&book_id=%d",
                        Integer.valueOf(bookShelfItem.getBookId())),
                "recommend_end_page", "", isNight(), AppInfoUtil.encodeSourceTag(sourceTag), map);
    }

    @Override
    public void goldExchange(int coinNum, int rewardType, int num) {
        if (rewardType == 2) {
            YYLog.logE("goldTask", "金币兑换VIP   成功回调 == ");
            // Reward type 2 is VIP, so the VIP state is reloaded from the server. Every other type
            // grants ad-free time.
            UserApi.instance().getUserVipInfo(this, 0, this::onAdCallback);

            Map<String, String> params = new HashMap<>();
            params.put("coin", coinNum + "");
            BiStoreEngine.getInstance().addBiData("12-40-4", "click", BiStoreEngine.getInstance().buildQueryMap(bookShelfItem == null ? 0 : bookShelfItem.getBookId(), "", params));
        } else {
            //兑换广告
            YYLog.logE("goldTask", "金币兑换免广告  成功回调 amount == " + num);
            // Ad-free time runs from now for num minutes. For example, num 30 ends 1,800,000 ms
            // from now.
            AdKvStore.saveRewardVideoViewTime(num * 60 * 1000L + System.currentTimeMillis());
            YYHandler.getInstance().runOnUi(() -> pauseReadPage());

            Map<String, String> params = new HashMap<>();
            params.put("coin", coinNum + "");
            BiStoreEngine.getInstance().addBiData("12-61-4", "click", BiStoreEngine.getInstance().buildQueryMap(bookShelfItem == null ? 0 : bookShelfItem.getBookId(), "", params));
        }
        // The local coin balance is reduced by the spent amount without a fresh server read, then
        // the reader config is reloaded.
        int coinNeed = DefaultKV.getInstance(ReadActivity.this).getValue("key_user_coin_num", 0);
        YYLog.logE("goldTask", "金币兑换  成功回调 用户当前金币 == " + coinNeed + "     消耗金币 == " + coinNum);
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_coin_num", coinNeed - coinNum);
        loadUserReadConfig();
    }

    @Override
    public void gotoLogin(int source) {
        String sourceText = "12-61-1";
        // Source 1 is reported as 12-40-2, and any other source as 12-61-1.
        if (source == 1) {
            sourceText = "12-40-2";
        }
        showLoginDlg(sourceText);
    }

    public void hideMenu() {
        if (readMenu != null) {
            readMenu.closeMenu();
        }
        autoPageView.hide();
    }

    //true 是关闭 false 是显示
    public boolean hideReadMenu() {

        // Returns true only when an open menu was closed here, together with the catalog and
        // auto-page views.
        if (readMenu.isShown()) {
            readMenu.closeMenu();
            hideCatalog();
            autoPageView.hide();
            return true;
        }
        return false;
    }

    public int isAutoBuy() {
        return autoBuy;
    }

    @Override
    public boolean isCanFlipChapter(int bookId, int chapterId, int intentChapterId) {
        // The checks run in order: network, active VIP, book in the download list, then the
        // download service. A missing service allows the flip. With a service, the flip is allowed
        // only past the service's current chapter id.
        if (Util.Network.isConnected()) {
            return true;
        }
        if (AppPrefDao.isVipActive()) {
            return true;
        }
        if (AppPrefDao.isBookInDownloadList(bookId)) {
            return true;
        }
        if (bookDownloadService != null) {
            if (chapterId > bookDownloadService.getCurrentChapterId(bookId)) {
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    @Override
    public boolean isDLBookMenuCanShow() {
        // The download menu shows when auto-turn is enabled or the book is VIP-free.
        return autoTurnEnabled || isVipFreeBook;
    }

    @Override
    public boolean isFistCoverPage() {
        return pageLoader.isAtRecomEnd();
    }

    @Override
    public boolean isInBookShelf() {
        // A temporary book is one not on the shelf.
        return !mIsTmpBook;
    }

    @Override
    public boolean isLocalBook() {
        return isDetailClickBlocked;
    }

    @Override
    public boolean isMark() {
        boolean isMark = false;
        // Any failure while reading the bookmark state is reported as not marked.
        try {
            isMark = pageLoader.isBookmarked();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMark;
    }

    @Override
    public boolean isNight() {
        return readMenu.isNight();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isSameReadActivityByBookIdEvent(PairEvent event) {
        if (event == null || bookShelfItem == null) {
            return;
        }
        YYLog.logE("readActivity", "event.getBookId() == " + event.getFirst());
        YYLog.logE("readActivity", "mBook.getBookId() == " + bookShelfItem.getBookId());
        YYLog.logE("readActivity", "event.getHashCode() == " + event.getSecond());
        YYLog.logE("readActivity", "hashCode() == " + hashCode());
        // Another reader instance posts its own book id and hashCode. This instance closes only
        // when the book matches and the hash is not its own, so just one reader per book stays
        // open.
        if (event.getFirst() == bookShelfItem.getBookId() && event.getSecond() != hashCode()) {
            ReadActivity.this.finish();
            YYLog.logE("readActivity", "检测到相同书籍id阅读页 关闭");
        }
    }

    public boolean isTmpBook() {
        return mIsTmpBook;
    }

    @Override
    public void isVoiceButtonEffect(boolean effect) {
        adDisabled = effect;
    }

    @Override
    public void launchOpenVip(int sourceType, int bookId) {
        // Without a network connection only a toast is shown, and the menu stays as it is.
        if (!Util.Network.isConnected()) {
            showToast("网络异常，请检查网络");
            return;
        }
        if (readMenu != null) {
            readMenu.closeMenu();
        }
        String param = BiStoreEngine.getInstance().joinIdentifier("", "12-21-27", String.valueOf(bookId));
        // Source type 2 opens the VIP page as a bottom sheet over the reader. Any other source
        // opens the full recharge web view.
        if (sourceType == 2) {
            WebViewBottomSheetDialog.newInstance("https://h5.reader.example/privilegeVIP?YYFullScreen=0&page=read", param)
                    .show(getSupportFragmentManager(), "vipDialog");
        } else {
            ChapterApi.instance().startRechargeWebView(this, 1, "购买会员",
                    ActionUrl.URL_AD_VIP_WITH_CALLBACK, this, param);
        }
    }

}
