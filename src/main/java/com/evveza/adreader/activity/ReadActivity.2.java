package com.evveza.adreader.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.reflect.TypeToken;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.gallatec.multi.MultiConfigHub;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.TtsBtnConfigBean;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookProgress;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.bean.read.ReadTaskNewBookBean;
import com.evveza.adreader.bean.read.UserAcctBean;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.analytics.BiReporter;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.event.RangeEvent;
import com.evveza.adreader.share.ShareDialogFragment;
import com.evveza.adreader.ui.bookdetail.BookDetailContract;
import com.evveza.adreader.ui.bookdetail.BookDetailDialogFragment;
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment;
import com.evveza.adreader.ui.read.CoinExcDialog;
import com.evveza.adreader.ui.read.ReadFlow;
import com.evveza.adreader.ui.read.IgnoreAdDialog;
import com.evveza.adreader.ui.read.ReadAwardDialogFragment;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.quit.ExitRecommendDialog;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendContract;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.ChapterView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.ReadTimer;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageCallback;
import com.evveza.adreader.ui.recharge.RechargeVipActivity;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.view.dlg.ProgressJumpDlg;
import com.evveza.adreader.view.dlg.ListenPermissionDialog;
import com.evveza.adreader.view.dlg.BookRecommendDialog2;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignConf;
import com.evveza.data.conf.SignDialogConf;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.bean.read.ReadTaskConfig;
import com.evveza.sea.ad.bean.sign.SignData;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.buy.BuyFlowHelper;
import core.AdInstance;
import ad.reward.AdCallbackDispatcher;
import ad.reward.RewardAdListener;

/**
 * 阅读页
 */
public class ReadActivity extends BaseActivity implements ReadMenu.MenuCallback, ReadPageCallback, BuyFlowHelper.BuyFlowCallback,
        CoverView.CoverViewListener, BookDetailDialogFragment.DetailDialogListener, ReadAwardDialogFragment.ReadAwardListener,
        ExitRecommendDialog.ExitReadListener, QuitRecommendContract.ExitView, GoldExchangeDialog.ReadGoldVipListener ,
        BookDetailContract.View2, ConfirmDialogFragment.ConfirmDialogListener, IgnoreAdDialog.OnIgnoreAdListener, ShareDialogFragment.ShareListener, ReadFlow.ReadFlowListener, BookRecommendDialog2.DlgListener {

    private boolean isPageAdShown = false;
    private boolean ttsRewardGranted = false;
    UserReadCfg.SevenSignLayer sevenSignLayer;
    /**
     * 累计阅读时长
     */
    private int autoReadCount = 0;
    /**
     * 阅读时长任务领取回调的时候  等级下标
     */
    private int awardLevelIndex = -1;
    /**
     * 标记下  阅读时长任务 领取回调是否已经返回了
     */
    private boolean isAwardEnabled = true;

    ReadTaskBean readTask;
    ReadTaskBean.ReadAgeBean readAgeBean;

    ReadTaskNewBookBean newBookTask;
    ReadTaskConfig adConfig;
    UserAcctBean userAcct;
    private UserReadCfg.GoingReadConfigBean goingReadConfig;

    private boolean hasPendingRefresh;
    private boolean hasPendingPopup;
    private int pendingTaskValue;

    TtsConfigBean ttsConfig;
    private TtsBtnConfigBean ttsBtnConfig;
    private CloudyBookProgress cloudProgress;
    private ProgressJumpDlg cloudyProgressDlg;

    private String bookTitle;
    private BookShelfItem bookShelfItem;
    private ReadMenu readMenu;
    private String pendingBookTag;
    AppCompatImageButton actionButton;
    private int actionCode;
    private PageLoader pageLoader;
    private ChapterView chapterView;
    private int pendingPosition;
    private int pageIndexOffset;
    private AppCompatImageView actionIconView;
    private int signEntrySwitch;
    private ReadTimer pageAnimator;
    private ImageView tipImageView;
    private ImageView signEntryView;
    private String extraBookInfo;
    private CoverView coverView;
    private BookDetailView bookDetailView;
    private String bookTipText;


    private void signIn(SignData signData, boolean adSign) {
        if (signData == null) {
            return;
        }

        int levelId = signData.getLevelId();
        List<SignData.Prize> prizes = signData.getPrizes();

        // levelId is 1-based, so at least levelId prizes are needed before reading index
        // levelId-1; for example, level 3 needs three prizes and reads index 2. A null list or a
        // level below 1 posts nothing.
        if (levelId < 1 || prizes == null || prizes.size() < levelId) {
            return;
        }
        SignData.Prize prize = prizes.get(levelId-1);
        // This writes sign way 2 into the prize object held by signData, so anything reading the
        // same SignData later also sees the ad sign way.
        if (adSign) {
            prize.setSignWay(2);
        }


        // Sign way 2 or an ad sign always posts the dialog and is not limited by the pop count.
        if (prize.getSignWay() == 2 || adSign) {
            signTask.setData(signData);
            postDialog(signTask);
        } else {
            // Only for other sign ways: a pop count of 0 never shows the dialog, and -1 shows it
            // without limit. Any other value allows it only while the stored dialog count is below
            // it; with a count of 3 and 3 dialogs already shown, this returns.
            int exposeType = MultiConfigHub.instance.get(SignConf.class).getPopCount();
            if (exposeType == 0) {
                return;
            }
            if (exposeType != -1 && exposeType <= SignDialogConf.getSignDlgCount()) {
                return;
            }
            signTask.setData(signData);
            postDialog(signTask);
        }
    }

    private static void postSignRefreshEvent() {
        EventBus.getDefault().post(new BusBooleanEvent(1101, true));
    }

    /**
     * Type 1 sets the task timer and the button description; any other type only updates the
     * timer. A non-zero code, an unparsable body or a failure changes nothing.
     */
    private void loadUserReadTaskConfig(int type) {
        ReadApi.instance().getUserReadTaskConfig(new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    return;
                }
                UserReadCfg cfg = (UserReadCfg) AppInfoUtil.toBeanViaJsonType(response.getData(), new TypeToken<UserReadCfg>() {
                }.getType());
                if (cfg == null) {
                    return;
                }
                autoReadCount = cfg.getDailyReadAge();
                Log.e("read_sign", "mTodayReadTime1 == " + autoReadCount);
                bookTipText = cfg.sevenSignText;
                // Only the view change is posted to the main dispatcher. The sign entry shows only
                // when the user has not signed today, the tip text is non-empty and the switch
                // equals 1.
                CoroutineHandler.post(Dispatcher.MAIN, () -> {
                    boolean signedToday = SignDialogConf.hasSignedToday(AppPrefDao.getUserId());
                    signEntryView.setVisibility(!signedToday && !TextUtils.isEmpty(bookTipText)
                            && signEntrySwitch == 1 ? View.VISIBLE : View.GONE);
                });

                if (type == 1) {
                    bookTitle = cfg.getFirstLoginButtonDesc();
                    if (cfg.getTaskTimer() != null && pageAnimator != null) {
                        pageAnimator.setTaskTimer(cfg.getTaskTimer());
                    }
                } else {
                    if (cfg.getTaskTimer() != null && pageAnimator != null) {
                        pageAnimator.updateTaskTimer(cfg.getTaskTimer());
                    }
                }
                if (cfg.getTaskReadAge() != null) {
                    readTask = cfg.getTaskReadAge();
                }
                if (cfg.getTaskNewBook() != null) {
                    newBookTask = cfg.getTaskNewBook();
                    // Duration is converted from minutes to seconds: 5 becomes 300.
                    actionCode = cfg.getTaskNewBook().getDuration().intValue() * 60;
                }

                goingReadConfig = cfg.getOnGoingRead();
                ReadStateManager.getInstance().setExchangeChange(cfg.getCoinExchange());
                ReadStateManager.getInstance().setSessionKey(cfg.getSevenSignAdFeePopText());
                MultiConfigHub.instance.get(SignConf.class).setSevenSignCfgId(String.valueOf(cfg.getSevenSignCfgId()));

                // The free-ad exchange count and the coin balance are kept in DefaultKV so they
                // can be read outside this response.
                if (cfg.getCoinExchange() != null && cfg.getCoinExchange().getExchangeFreeAds() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext())
                            .putValue("key_coin_exc_ignore_ad_count",
                                    cfg.getCoinExchange().getExchangeFreeAds().getUserDailyExchangeCnt());
                }

                if (cfg.getAcct() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext())
                            .putValue("key_user_coin_num",
                                    cfg.getAcct().getCoins());
                }

                // The VIP exchange read config is built only when switch and level data are both
                // present; otherwise adConfig and userAcct keep their earlier values.
                if (cfg.getCoinExchange() != null && cfg.getCoinExchange().getExchangeVip() != null
                        && cfg.getCoinExchange().getExchangeVip().getReadPopupSw() != null
                        && cfg.getCoinExchange().getExchangeVip().getLevelList() != null
                        && cfg.getCoinExchange().getExchangeVip().getLevelList().size() > 0) {
                    // The level list is copied before sorting so the config's own list keeps its
                    // order. The ascending sort by coins puts the cheapest level at index 0, so
                    // 300/100/200 becomes 100/200/300.
                    List<CoinExcChangeBean.LevelListBean> levelList = new ArrayList<>();
                    levelList.addAll(cfg.getCoinExchange().getExchangeVip().getLevelList());
                    Collections.sort(levelList, (levelListBean, t1) -> levelListBean.getCoins() - t1.getCoins());
                    CoinExcChangeBean.ExchangeVipBean.ReadPopupSwBean readPopupSw =
                            cfg.getCoinExchange().getExchangeVip().getReadPopupSw();
                    adConfig = new ReadTaskConfig();
                    adConfig.readTime = readPopupSw.getReadAge();
                    adConfig.enabled = readPopupSw.getStatus() == 1;
                    adConfig.amount = levelList.get(0).getAmount();
                    adConfig.name = levelList.get(0).getName();
                    userAcct = cfg.getAcct();

                    // pageLoader may not exist yet; adConfig still holds the value.
                    if (pageLoader != null) {
                        pageLoader.setReadTaskConfig(adConfig);
                    }
                }

                // When present, the read-age bean's daily value replaces the one set from
                // getDailyReadAge above, and the task level is recalculated from it.
                if (cfg.getReadAge() != null) {
                    readAgeBean = cfg.getReadAge();
                    autoReadCount = readAgeBean.getDailyReadAge();
                    Log.e("read_sign", "mTodayReadTime2 == " + autoReadCount);

                    updateReadTaskLevel();
                }

                if (cfg.getSevenSignLayer() != null) {
                    sevenSignLayer = cfg.getSevenSignLayer();
                    Log.e("read_sign","签到浮层 总次数 == " + sevenSignLayer.getShowTotalCnt()
                    + "    单日次数 == "+ sevenSignLayer.getCurDayShowCnt()
                    + "    间隔 == "+ sevenSignLayer.getInterval()
                    + "    阅读时间 == "+ sevenSignLayer.getReadeAge());
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });

    }


    /**
     * The event's end index is used as the menu's fee state.
     */
    private void onFeeStateEvent(RangeEvent rangeEvent) {
        readMenu.setFeeState(rangeEvent.getEndIndex());
    }


    /**
     * This is a one-shot prompt. The progress is copied into finals and the field is cleared, so
     * the dialog is not offered again. Until guideStep reaches 4 it returns with the progress
     * kept, so a later call can still show it.
     */
    private void showChapterJumpDialog() {
        if (cloudProgress == null) {
            return;
        }
        if (EvveZaApplication.getInstance().guideStep < 4)
            return;
        final String chapterName = cloudProgress.getChapterName();
        final int chapterId = cloudProgress.getChapterId();
        final int offset = cloudProgress.getOffset();
        cloudProgress = null;
        // The cover is hidden and the detail view released while the jump dialog is up. Both
        // callbacks clear the dialog reference and try to restore them.
        if (coverView != null && coverView.isShowing())
            coverView.hide();
        if (bookDetailView != null && bookDetailView.isShowing()) {
            bookDetailView.release();
        }
        cloudyProgressDlg = ProgressJumpDlg.create(ReadActivity.this, chapterName, new ProgressJumpDlg.ProgressJumpListener() {
            @Override
            public void onCancel() {
                cloudyProgressDlg = null;
                if (coverView != null && coverView.isShowing())
                    coverView.show();
                if (bookDetailView != null && bookDetailView.isShowing())
                    bookDetailView.scheduleTipsHide();
            }

            @Override
            public void onJump() {
                // The saved offset is passed through together with the chapter id.
                pageLoader.jumpTo(chapterId, offset);
                cloudyProgressDlg = null;
                if (coverView != null && coverView.isShowing())
                    coverView.show();
                if (bookDetailView != null && bookDetailView.isShowing())
                    bookDetailView.scheduleTipsHide();
            }
        });
    }

    /**
     * isAwardEnabled stays false while the claim is in flight. Only a response with code 0 sets it
     * back, so onFailure or a non-zero code leaves it false. The level sent is the current index
     * plus one; an index of 1 requests level "2".
     */
    private void receiveReadTimeReward(List<ReadTaskBean.ReadAgeBean.ListBean> list, ReadTaskBean.ReadAgeBean.ListBean currentNode) {
        isAwardEnabled = false;
        int level = awardLevelIndex + 1;
        ReadApi.instance().requestDailyReadTimeTask(getActivity(), String.valueOf(level), new ApiListener() {
            @Override
            public void onFailure(int code, String message) {
                YYLog.logE("readTimeTask", "readActivity领取回调 领取失败 code== " + code + "    message == " + message);
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response == null) {
                    return;
                }
                if (response.getCode() == 0) {
                    isAwardEnabled = true;
                    // By this point the claim flag is already reset, so a stopped activity skips
                    // only the toast, the node status and the report.
                    if (!isRunning) {
                        return;
                    }
                    String contentStr;
                    // At or past the last level, the toast uses the claimed node's duration and
                    // the index restarts at -1. Otherwise the toast describes the next level,
                    // list[index+1], and the index moves forward by one.
                    if (awardLevelIndex >= list.size() - 1) {
                        contentStr = getResources().getString(R.string.toast_read_time, String.valueOf(currentNode.getDuration()));
                        awardLevelIndex = -1;
                    } else {
                        ReadTaskBean.ReadAgeBean.ListBean listBean = list.get(awardLevelIndex + 1);
                        if (listBean.getType() == 1) {
                            contentStr = getResources().getString(R.string.toast_read_time_and_coin, String.valueOf(listBean.getDuration()), String.valueOf(listBean.getAmount()));
                        } else {
                            // 现金类型：amount 以分为单位，换算成元显示
                            float amount = listBean.getAmount() / 100.0f;
                            // For example, 150 becomes 1.5f and is shown as "1.50".
                            String cash_amount = String.format("%.2f", amount);
                            YYLog.logE("readTimeTask", "readActivity领取回调  现金类型  现金 == " + listBean.getAmount() + "    amount == " + amount + "    cash_amount == " + cash_amount);
                            contentStr = getResources().getString(R.string.toast_read_time_and_coin_cash, String.valueOf(listBean.getDuration()), cash_amount);
                        }
                        awardLevelIndex++;
                    }
                    String finalContentStr = contentStr;
                    // The toast is shown on the UI thread. The cast expects response data to be a
                    // Double, and any exception here is caught, so the toast is just skipped.
                    YYHandler.getInstance().runOnUi(() -> {
                        try {
                            YYLog.logE("readTimeTask", "readActivity领取回调  toast提示 类型 == " + currentNode.getType() + "    contentStr == " + finalContentStr + "    response.getData == " + response.getData());
                            ToastUtil.showRewardToast(ReadActivity.this.getActivity(), ((Double) response.getData()).intValue(), finalContentStr, currentNode.getType(), 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    currentNode.setStatus(2);
                    Map<String, String> map = new HashMap<>();
                    map.put("uid", AppPrefDao.getUserId());
                    map.put("time", currentNode.getDuration() + "");
                    map.put("amount", currentNode.getAmount() + "");
                    map.put("type", currentNode.getType() + "");
                    map.put("state", "1");

                    BiStoreEngine.getInstance().addBiData("12-55-1", "show",
                            BiStoreEngine.getInstance().buildQueryMap(bookShelfItem.getBookId(), "", map)
                    );
                } else {
                    // A non-zero code restarts the level index at -1 and leaves isAwardEnabled
                    // false.
                    awardLevelIndex = -1;
                    YYLog.logE("readTimeTask", "阅读时长任务领取回调  接口异常停止调用 code == " + response.getCode() + "    message == " + response.getMsg());
                }
            }
        });
    }

    private void refreshPage(String chapterId) {
        if (pageLoader != null) {
            // The last argument is false only when pageIndexOffset is -1.
            pageLoader.openBook(bookShelfItem, chapterId, pageIndexOffset != -1);
            initChapterViewPager();

            bindDLBookService();
            chapterView.setCurrentChapter(bookShelfItem.getChapterIndex(), false);
            if (pageAnimator != null) {
                pageAnimator.startTimer();
            }
        }
    }


    /**
     * 听书解锁页面
     */
    private ListenPermissionDialog listenPermissionDialog;

    /**
     * Without a network, only a toast is shown. The unlock time defaults to 20 minutes and is
     * replaced only by a positive unlockMinute.
     */
    private void showUnlockDialog(int unlockType) {
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(this, "无网络，请稍后重试", 0);
            return;
        }

        String url = ActionUrl.URL_AD_VIP;
        int forbidTime = 20;
        if (ttsConfig != null){
            if (ttsConfig.getUnlockMinute() > 0) {
                forbidTime = ttsConfig.getUnlockMinute();
            }
            if (ttsConfig.getVipJumpUrl().length() > 0) {
                url = ttsConfig.getVipJumpUrl();
                // A URL without "http" is treated as a path and given the host prefix. bookId is
                // appended with "&" if a query already exists, otherwise with "?".
                if (!url.contains("http")) {
                    url = "https://reader.example" + url;
                }

                if (url.contains("?")) {
                    url += "&bookId=" + bookShelfItem.getBookId();
                } else {
                    url += "?bookId=" + bookShelfItem.getBookId();
                }
            }
        }

        // This is a final copy of the unlock minutes for the ad callbacks.
        final int minutes = forbidTime;
        // With no button config, no dialog is created and listenPermissionDialog keeps its
        // previous value.
        if (ttsBtnConfig == null) return;
        listenPermissionDialog = ListenPermissionDialog.newInstance(this, bookShelfItem, unlockType, forbidTime,
                ttsBtnConfig.ttsVipBtnOpen(), ttsBtnConfig.ttsRewardVideoBtnOpen(),
                new ListenPermissionDialog.OnListenPermissionListener() {

                    @Override
                    public void clickCoinExc() {
                        CoinExcDialog.newInstance(4, "12-38-1")
                                .show(ReadActivity.this.getSupportFragmentManager(), "dlg_coin_exc");
                    }

                    @Override
                    public void clickOpenVipButton() {
                        // This flag is set before the VIP recharge page starts.
                        isPageAdShown = true;
                        RechargeVipActivity.start(ReadActivity.this, String.valueOf(bookShelfItem.getBookId()), bookShelfItem.getBookSource());
                    }

                    @Override
                    public void clickRewardVideo(ListenPermissionDialog dialog, int taskType) {

                        String taskBody = AppUtils.buildTaskReportJson(ReadActivity.this, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex());

                        RewardAdHandler rewardAd = new RewardAdHandler(22, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), taskBody);
                        rewardAd.setAdListener(new RewardAdListener() {
                            @Override
                            public void onAdPreload() {
                                AdCallbackDispatcher.dispatchPreload(this);
                            }

                            @Override
                            public void onAdShow(AdInstance instance) {
                                AdCallbackDispatcher.onRewardGranted(this, instance);
                            }

                            @Override
                            public void onAdHide() {
                                AdCallbackDispatcher.onAdComplete(this);
                            }

                            @Override
                            public void onReward(Context context, AdRequest request) {
                                // The reward stays valid until now plus the unlock time in
                                // milliseconds: 20 minutes adds 1,200,000 ms. The 1000L makes the
                                // multiplication long.
                                AppPrefDao.setTtsRewardVideoViewTime(minutes * 60 * 1000L + System.currentTimeMillis());
                                ttsRewardGranted = true;

                                AppPrefDao.incrementTtsRewardVideoCount();
                                BiReporter.reportTts(ReadActivity.this, bookShelfItem.getBookId(), bookShelfItem.getBookType(), 15, "show", minutes + "", bookShelfItem.getSource());
                                Map<String, String> params = new HashMap<>();
                                params.put("type", taskType + "");
                                BiStoreEngine.getInstance().addBiData("12-38-4", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", params));
                            }

                            @Override
                            public void onAdClose(boolean playComplete, boolean fromHide) {
                                AdCallbackDispatcher.showRewardHint(this, playComplete, fromHide);

                                // onResume is re-run only for a fully played ad while the activity
                                // is still running.
                                if (playComplete && isRunning)
                                    ReadActivity.this.onResume();
                            }

                            @Override
                            public void onError(int code, String message) {

                            }
                        });
                        rewardAd.show(ReadActivity.this);
                    }

                    @Override
                    public void onClose() {

                    }
                });
        listenPermissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The reference is dropped on dismiss, so it is non-null only while a dialog
                // exists.
                listenPermissionDialog = null;
            }
        });
    }

}
