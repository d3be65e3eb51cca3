package com.evveza.adreader.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import app.buy.BuyFlowHelper;
import store.ReaderConfig;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.SubmitTask;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.gallatec.coroutine.handler.CoroutineJob;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.pay.AliPayManager;
import com.evveza.adreader.service.readwords.BookReadWordsEngine;
import com.evveza.adreader.share.ShareDialogFragment;
import com.evveza.adreader.ui.bookdetail.BookDetailContract;
import com.evveza.adreader.ui.bookdetail.BookDetailDialogFragment;
import com.evveza.adreader.ui.bookdetail.BookDetailPresenter;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.IgnoreAdDialog;
import com.evveza.adreader.ui.read.ReadAwardDialogFragment;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.ui.read.ReadFlow;
import com.evveza.adreader.ui.read.daily.FloatDialogController;
import com.evveza.adreader.ui.read.quit.ExitRecommendDialog;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendContract;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.GuideView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.data.ReadReportData;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageCallback;
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.ViewPager.YYViewPager;
import com.evveza.adreader.view.dlg.NewUserExitBookDialog;
import com.evveza.adreader.view.dlg.BookRecommendDialog2;
import com.evveza.common.TimeTaskLoop;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;
import com.evveza.data.database.AppDatabase;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.sea.ad.reader.handle.reward.RewardAdRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 阅读界面
 */
public class ReadActivity extends BaseActivity implements
        ReadMenu.MenuCallback, ReadPageCallback, BuyFlowHelper.BuyFlowCallback, CoverView.CoverViewListener,
        BookDetailDialogFragment.DetailDialogListener, ReadAwardDialogFragment.ReadAwardListener,
        ExitRecommendDialog.ExitReadListener,
        QuitRecommendContract.ExitView, GoldExchangeDialog.ReadGoldVipListener, BookDetailContract.View2,
        ConfirmDialogFragment.ConfirmDialogListener, IgnoreAdDialog.OnIgnoreAdListener,
        ShareDialogFragment.ShareListener, ReadFlow.ReadFlowListener, BookRecommendDialog2.DlgListener {
    private static final String SIGN_TAG = "read_sign_tag";

    private BookShelfItem bookShelfItem;
    private YYViewPager viewPager;
    private boolean isExitChecked;
    private boolean isDialogPending = false;

    ReadTaskBean.ReadAgeBean readAgeBean;
    private int autoReadCount = 0;
    /**
     * -1 means no read-time task is pending. Otherwise it is an index into readAgeBean's list, and
     * runReadTimeTask checks it against the list size before use.
     */
    private int pageIndexOffset = -1;
    private boolean coinExchangeFlag = false;
    private boolean isAwardEnabled = true;
    private int activityHash;
    private TimeTaskLoop.TaskListener adolescentListener;
    private BookReadWordsEngine readWordsEngine;

    private long lastReadTime;
    private long recordTime = 0L;
    private String launchType;
    private GuideView guideView;
    private PageLoader pageLoader;
    private List<NewUserExitCfg.ListBeanX.ListBean> exitBookList;
    private boolean isGuideDisabled;
    private boolean isGuideReady = false;
    private int lastReadIndex;

    FloatDialogController floatDialog;
    private ImageView errorImage;

    /**
     * Only type 0 is handled. Other types and the value are ignored.
     */
    private void onAdCallback(int type, Object val) {
        switch (type) {
            case 0:
                // The reset touches views, so it is posted to the UI thread.
                YYHandler.getInstance().runOnUi(this::resetReadPage);
                break;
        }

    }

    private int chapterIndex;


    /**
     * The free-read flag is cleared on every call. For a temporary book, the read-history lookup
     * runs on the IO dispatcher, and setReadyFlag receives true on the main thread when the book
     * has no history.
     */
    private void checkBookInDatabase() {
        isFreeReadActive = false;
        if (mIsTmpBook) {
            CoroutineHandler.toFlow(new SubmitTask<Boolean>() {
                @Override
                public Boolean submit() {
                    return AppDatabase.getInstance().getReadHistoryDao().queryByBookId(
                            bookShelfItem.getBookId()) == null;
                }
            }).subscribe(Dispatcher.MAIN, ReadActivity.this::setReadyFlag).execute(Dispatcher.IO);
        }
    }

    private void updateFloatDialogObserver() {
        getLifecycle().addObserver(floatDialog);
    }

    /**
     * 检查阅读时长任务是否达成
     */
    private void runReadTimeTask() {
        // Each guard returns silently. A task is claimed only when a valid index, enabled awards,
        // a non-empty task list and enough read time are all present.
        if (pageIndexOffset == -1) {
            return;
        }
        if (!isAwardEnabled) {
            return;
        }
        if (readAgeBean == null || readAgeBean.getList() == null || readAgeBean.getList().isEmpty()) {
            return;
        }
        List<ReadTaskBean.ReadAgeBean.ListBean> list = readAgeBean.getList();
        if (pageIndexOffset >= list.size()) {
            return;
        }
        ReadTaskBean.ReadAgeBean.ListBean bean = list.get(pageIndexOffset);
        // Duration is scaled by 60 before the comparison, so a task with duration 5 fires only
        // once autoReadCount reaches 300.
        if (bean.getDuration() * 60 > autoReadCount) {
            return;
        }
        YYLog.logE("readTimeTask", "阅读时长任务  当前类型 == " + bean.getType() + "    金币 == " + bean.getCoins() + "    现金 == " + bean.getAmount());
        // For type 1, and for type 2 when the checks pass, pending report data is flushed first.
        // The claim then runs 600 ms later on the UI thread.
        if (bean.getType() == 1) {
            ReadReportData.getInstance().flushReport();
            YYLog.logE("readTimeTask", "阅读时长任务  金币类型 调用领取接口 == ");
            YYHandler.getInstance().runOnUiDelayed(() -> addReadTaskFirst(list, bean), 600);
        } else if (bean.getType() == 2) {
            if (AppPrefDao.isLoggedIn() && AliPayManager.isAliPayInstalled(this) && AppPrefDao.isAliPayBound()) {
                ReadReportData.getInstance().flushReport();
                YYLog.logE("readTimeTask", "阅读时长任务  类型 调用领取接口 == ");
                YYHandler.getInstance().runOnUiDelayed(() -> addReadTaskSecond(list, bean), 600);
            } else {
                YYLog.logE("readTimeTask", "没有登录 == " + !AppPrefDao.isLoggedIn() + "    没有安装支付宝 == " + !AliPayManager.isAliPayInstalled(this) + "    没有绑定支付宝 == " + !AppPrefDao.isAliPayBound());
                String msg = getResources().getString(com.evveza.adreader.R.string.toast_read_time_cash_no);
                // Without login, Alipay and a bound account, the cash task is skipped instead of
                // claimed. The cursor moves to the next task, or to -1 after the last one, which
                // stops all further checks.
                if (pageIndexOffset >= list.size() - 1) {
                    pageIndexOffset = -1;
                } else {
                    pageIndexOffset++;
                }
                // The skipped task is marked with status 1 and reported with state 2, so it is not
                // retried at this index.
                bean.setStatus(1);
                HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put("uid", AppPrefDao.getUserId());
                paramMap.put("time", "" + bean.getDuration());
                paramMap.put("amount", "" + bean.getAmount());
                paramMap.put("type", "2");
                paramMap.put("state", "2");
                BiStoreEngine.getInstance().addBiData("12-55-1", "show",
                        BiStoreEngine.getInstance().buildQueryMap(bookShelfItem.getBookId(), "", paramMap));
                YYHandler.getInstance().runOnUi(() -> showTaskToast(bean, msg));
            }
        }
    }

    /**
     * 满足条件时展示阅读引导
     */
    private void checkShowGuideView() {
        if (guideView == null) {
            return;
        }
        if (!isGuideReady) {
            return;
        }
        // The guide is never shown on a warm start, while a dialog is pending, or when disabled.
        if ("warmStart".equals(launchType)) {
            return;
        }
        if (isDialogPending) {
            return;
        }
        if (isGuideDisabled) {
            return;
        }
        // The guide is skipped while a popup or overlay is showing, in read modes 2 and 3, and
        // after it has been shown 4 or more times.
        if (!isPopupShowing() && !isOverlayShowing() && ReaderConfig.instance.getReadMode() != 2
                && ReaderConfig.instance.getReadMode() != 3) {
            if (AppPrefDao.getGuideShowCount() >= 4) {
                return;
            }
            YYHandler.getInstance().runOnUi(this::showGuideView);
        }
    }

    private void onClickFirstTab(View view) {
        viewPager.setCurrentItem(0);
    }


    ExitRecommendDialog quitController;

    private void ignoreAd(int adType, int isVip) {
        // The dialog is bypassed only when ignore-ad config exists and disables it. With no config
        // the dialog is shown.
        if (AppConfigCache.getInstance().getIgnoreAdBean() != null
                && !AppConfigCache.getInstance().getIgnoreAdBean().isShowIgnoreAdDlg()) {
            onClickCloseAd(adType);
        } else {
            // An existing fragment under the same tag is reused instead of creating a second one.
            IgnoreAdDialog adDialog = (IgnoreAdDialog) getSupportFragmentManager().findFragmentByTag("goldignoread");
            if (adDialog == null) {
                adDialog = IgnoreAdDialog.newInstance(adType, isVip, bookShelfItem == null ? 0 : bookShelfItem.getBookId());
            }
            adDialog.show(getSupportFragmentManager(), "goldignoread");
        }

    }

    private BookDetailPresenter bookDetailController;

    /**
     * 0 until a gold dialog is shown in this activity, then 1 after the ad-free dialog or 2 after
     * the VIP dialog. Each value blocks the other dialog, so at most one kind is offered.
     */
    private int goldTaskType;

    private AppCompatImageView backButton2;
    private int latestChapterCount = 0;

    CoroutineJob coroutineHandler;
    private boolean hasFirstPageAd;

    private int lastReadState;

    private NewUserExitBookDialog dialogC;


    private void releaseReadPageAd() {
        removeReadPageAd();
        // The ad page view is released only when the current page reports currentChapterIndex 2.
        // The ad itself is always removed first.
        if (pageLoader != null && pageLoader.adPageView != null && pageLoader.getCurrentPage() != null
                && pageLoader.getCurrentPage().currentChapterIndex == 2) {
            pageLoader.adPageView.release();
        }
    }

    /**
     * Removes the page ad and reloads coin state before the paid chapter is reloaded, so the
     * chapter is rebuilt after the ad and coin state change.
     */
    private void resetReadPage() {
        removeReadPageAd();
        reloadCoinState();
        if (pageLoader != null) {
            pageLoader.reloadPayChapter();
        }
    }

    private void pauseReadPage() {
        // Does nothing when no page loader exists.
        if (pageLoader != null) {
            removeReadPageAd();
            pageLoader.resumeRecomIfAd();
        }
    }

    private boolean isFreeReadActive;

    private AutoPageView autoPageView;

    private boolean tryShowGoldVipDialog() {
        if (AppPrefDao.isVipActive()) {
            return false;
        }
        if (goldTaskType == 1) {
            return false;
        }
        // An existing fragment under this tag already showing a GoldExchangeDialog suppresses a
        // second one.
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("read_gold_vip_tag");
        if (dialog instanceof GoldExchangeDialog) {
            return false;
        } else {
            // Every config level down to the level list must be present and the list non-empty,
            // otherwise nothing is shown.
            if (ReadConfigManager.getInstance().getExchangeChange() == null ||
                    ReadConfigManager.getInstance().getExchangeChange().getExchangeVip() == null ||
                    ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getLevelList() == null ||
                    ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getReadPopupSw() == null ||
                    ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getLevelList().isEmpty()) {
                YYLog.logE("goldTask", "金币兑换vip 配置不全 == ");
                return false;
            }
            CoinExcChangeBean.ExchangeVipBean.ReadPopupSwBean readPopupSw = ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getReadPopupSw();
            List<CoinExcChangeBean.LevelListBean> levelList = ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getLevelList();

            int userCoin =  DefaultKV.getInstance(this).getValue("key_user_coin_num", 0);

            CoinExcChangeBean.LevelListBean exChangeBean = null;
            // A level qualifies when the user's stored coins cover its price. The price is the
            // first-purchase price when isFirst is 1, otherwise the normal price. Null entries are
            // skipped, and qualifying levels are folded through pickLevel.
            for (int i = 0; i < levelList.size(); i++) {
                if (levelList.get(i) != null) {
                    if (levelList.get(i).getIsFirst() == 1) {
                        if (levelList.get(i).getFirstCoins() <= userCoin) {
                            exChangeBean = pickLevel(exChangeBean, levelList.get(i), true);
                        }
                    } else {
                        if (levelList.get(i).getCoins() <= userCoin) {
                            exChangeBean = pickLevel(exChangeBean, levelList.get(i), true);
                        }
                    }
                }
            }
            if (exChangeBean == null) {
                YYLog.logE("goldTask", "金币兑换vip 用户金币不满足 == ");
                return false;
            }
            int count =  DefaultKV.getInstance(this).getValue("key_vip_dlg_show_count", 0);
            long lastTime =  DefaultKV.getInstance(this).getValue("key_vip_dlg_show_date", 0L);
            long currenTime = System.currentTimeMillis();

            String currenString = Util.Time.millis2String(currenTime, "yyyyMMdd");
            // A new calendar day, or an empty formatted date, resets the daily count. A configured
            // count of -1 means unlimited, and any other count of zero or less blocks the dialog
            // for the whole day.
            if (TextUtils.isEmpty(currenString) || !currenString.equals(Util.Time.millis2String(lastTime, "yyyyMMdd"))) {
                count = 0;
                if (readPopupSw.getCount() <= 0 && readPopupSw.getCount() != -1) {
                    YYLog.logE("goldTask", "金币兑换vip 后台配置没次数 == ");
                    return false;
                }
            } else if (count >= readPopupSw.getCount() && readPopupSw.getCount() != -1) {
                YYLog.logE("goldTask", "金币兑换vip 弹出次数超过限制 == ");
                return false;
            }
            // Unlike the read-time task, readAge is compared with autoReadCount without scaling by
            // 60.
            if (autoReadCount < readPopupSw.getReadAge()) {
                YYLog.logE("goldTask", "金币兑换vip 当日阅读时间不满足 == ");
                return false;
            }
            // The gap is measured in whole minutes, so 90,000 ms since the last show counts as 1
            // minute. With no stored date the last time is 0 and the gap always passes.
            if ((currenTime - lastTime) / 1000 / 60 < readPopupSw.getInterval()) {
                YYLog.logE("goldTask", "金币兑换vip 间隔时长不满足 == ");
                return false;
            }
            goldTaskType = 2;
            ReadConfigManager.getInstance().saveReadTaskGoldType(2);

             // The count and date are stored before the dialog is shown, so the show is counted
             // even if the dialog never appears.
             DefaultKV.getInstance(this).putValue("key_vip_dlg_show_count", count + 1);
             DefaultKV.getInstance(this).putValue("key_vip_dlg_show_date", currenTime);

            // The coin price passed here follows the same isFirst rule used to select the level.
            GoldExchangeDialog.newInstance(exChangeBean.getName(),
                            ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getId(),
                            exChangeBean.getId(), exChangeBean.getIsFirst() == 1 ? exChangeBean.getFirstCoins() : exChangeBean.getCoins(),
                            exChangeBean.getAmount(), goldTaskType)
                    .show(getSupportFragmentManager(), "read_gold_vip_tag");
            return true;
        }
    }

    private boolean tryShowGoldFreeAdDialog() {
        // VIP users never see either gold exchange dialog.
        if (AppPrefDao.isVipActive()) {
            return false;
        }
        if (goldTaskType == 2) {
            return false;
        }
        // An active ad-free period suppresses the ad-free exchange offer.
        if (RewardPopController.getInstance().isAdFreeActive()) {
            YYLog.logE("goldTask", "金币兑换免广告 有免广告时长 不展示 == ");
            return false;
        }
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("fragment_read_gold_free_ad_tag");
        if (dialog instanceof GoldExchangeDialog) {
            return false;
        } else {
            if (ReadConfigManager.getInstance().getExchangeChange() == null ||
                    ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds() == null ||
                    ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getReadPopupSw() == null ||
                    ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getLevelList() == null ||
                    ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getLevelList().isEmpty()) {
                YYLog.logE("goldTask", "金币兑换免广告 配置不全 == ");
                return false;
            }
            CoinExcChangeBean.ExchangeVipBean.ReadPopupSwBean readPopupSw = ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getReadPopupSw();
            List<CoinExcChangeBean.LevelListBean> levelList = ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getLevelList();

            int userCoin =  DefaultKV.getInstance(this).getValue("key_user_coin_num", 0);

            CoinExcChangeBean.LevelListBean exChangeBean = null;
            for (int i = 0; i < levelList.size(); i++) {
                if (levelList.get(i) != null) {
                    if (levelList.get(i).getIsFirst() == 1) {
                        if (levelList.get(i).getFirstCoins() <= userCoin) {
                            exChangeBean = pickLevel(exChangeBean, levelList.get(i), false);
                        }
                    } else {
                        if (levelList.get(i).getCoins() <= userCoin) {
                            exChangeBean = pickLevel(exChangeBean, levelList.get(i), false);
                        }
                    }
                }
            }
            // No affordable level means no dialog and no change to the stored count.
            if (exChangeBean == null) {
                return false;
            }
            int count =  DefaultKV.getInstance(this).getValue("key_free_ad_dlg_show_count", 0);
            long lastTime =  DefaultKV.getInstance(this).getValue("key_free_ad_dlg_show_date", 0L);
            long currenTime = System.currentTimeMillis();

            String currenString = Util.Time.millis2String(currenTime, "yyyyMMdd");
            // Same daily reset and -1 unlimited rule as the VIP dialog, kept under separate keys
            // so the two limits are independent.
            if (TextUtils.isEmpty(currenString) || !currenString.equals(Util.Time.millis2String(lastTime, "yyyyMMdd"))) {
                count = 0;
                if (readPopupSw.getCount() <= 0 && readPopupSw.getCount() != -1) {
                    YYLog.logE("goldTask", "金币兑换免广告 后台配置没次数 == ");
                    return false;
                }
            } else if (count >= readPopupSw.getCount() && readPopupSw.getCount() != -1) {
                YYLog.logE("goldTask", "金币兑换免广告 弹出次数超过限制 == ");
                return false;
            }
            if (autoReadCount < readPopupSw.getReadAge()) {
                YYLog.logE("goldTask", "金币兑换免广告 当日阅读时间不满足 == ");
                return false;
            }
            // Minute-based gap, same as the VIP dialog.
            if ((currenTime - lastTime) / 1000 / 60 < readPopupSw.getInterval()) {
                YYLog.logE("goldTask", "金币兑换免广告 间隔时长不满足 == ");
                return false;
            }
            YYLog.logE("goldTask", "金币兑换免广告 最小档位金币 == " + exChangeBean.getCoins());
            YYLog.logE("goldTask", "金币兑换免广告 阅读时长 == " + readPopupSw.getReadAge() +
                    "    间隔 == " + readPopupSw.getInterval() + "    次数 == " + readPopupSw.getCount());

            goldTaskType = 1;
            ReadConfigManager.getInstance().saveReadTaskGoldType(1);

             DefaultKV.getInstance(this).putValue("key_free_ad_dlg_show_count", count + 1);
             DefaultKV.getInstance(this).putValue("key_free_ad_dlg_show_date", currenTime);

            GoldExchangeDialog.newInstance(exChangeBean.getName(), ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getId(),
                            exChangeBean.getId(), exChangeBean.getIsFirst() == 1 ? exChangeBean.getFirstCoins() : exChangeBean.getCoins(),
                            exChangeBean.getAmount(), goldTaskType)
                    .show(getSupportFragmentManager(), "fragment_read_gold_free_ad_tag");
            return true;
        }
    }

    private boolean adRewardFlag = false;
    public boolean mIsTmpBook;

    /**
     * Page data is loaded off the main thread.
     */
    private void loadDataAsync() {
        CoroutineHandler.post(Dispatcher.IO, this::initReadPageData);
    }
    
    /**
     * Each reward slot is shown only when the reward controller reports it available. The current
     * book and chapter go into the request.
     */
    private void showRewardAd14() {
        if (!RewardPopController.getInstance().isAvailable(14)) return;
        RewardAdRequest request = new RewardAdRequest(14, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "");
        request.show(this);
    }

    private void showRewardAd24() {
        if (!RewardPopController.getInstance().isAvailable(24)) return;
        RewardAdRequest request = new RewardAdRequest(24, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "");
        request.show(this);
    }

    private void showRewardAd49() {
        if (!RewardPopController.getInstance().isAvailable(49)) return;
        RewardAdRequest request = new RewardAdRequest(49, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "");
        request.show(this);
    }

    private void showRewardAd64() {
        // Slot 64 is requested without an availability check.
        RewardAdRequest request = new RewardAdRequest(64, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "");
        request.show(this);
    }

    private void showRewardAd55() {
        if (!RewardPopController.getInstance().isAvailable(55)) return;
        RewardAdRequest request = new RewardAdRequest(55, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "");
        request.show(this);
    }
}
