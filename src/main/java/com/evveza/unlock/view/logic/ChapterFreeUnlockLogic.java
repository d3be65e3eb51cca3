/*
 * Runs the free-unlock panel on a locked reader chapter. It inflates ChapterUnlockFreeView and, on
 * each chapter show, decides whether a rewarded ad can be offered. It unlocks chapters once a
 * reward arrives, or after repeated failures on the low-value template. onChapterShow sets
 * needRewardAd and unlockCount; setPage uses them to start an auto-play countdown, and onWatchAd
 * uses them to show a RewardAdHandler whose results come back through onReward, onError,
 * onAdExposed and onAdClose. Flags on the UnlockTemplate singleton (unlock enabled, free
 * listening, ready, countdown active, shown chapters) are set and cleared here to decide whether a
 * new countdown or preload may start. Recharge price levels are fetched over the network, cached,
 * and pushed to the view on the main dispatcher.
 */
package com.evveza.unlock.view.logic;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;

import androidx.lifecycle.Lifecycle;

import com.ifnovel.read.R;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.BaseFlow;
import com.gallatec.coroutine.flow.SubmitTask;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.read.UnlockChapterBean;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.readPage.paging.ChapterContent2;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.purchase.funcs.Function1;
import com.evveza.unlock.template.UnlockTemplate;
import com.evveza.unlock.view.ChapterUnlockFreeView;
import com.evveza.unlock.view.logic.base.AbstractUnlockLogic;
import com.evveza.unlock.view.logic.base.UnlockChapterCfg;
import com.evveza.unlock.view.logic.base.UnlockCallbackUtil;
import com.evveza.unlock.view.logic.base.UnlockActionListener;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;
import com.evveza.sea.ad.utils.ReportSigner;
import com.evveza.sea.ad.utils.RewardToast;
import app.report.ReportBase;
import app.event2.ModeSelector;
import app.pay.model.PayInfo;
import app.model5.PersonalData;

import lint.LintSuppress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * onChapterShow registers this instance as the view's UnlockActionListener, so the panel's clicks
 * arrive at onCancel, onBuyClick, onRechargeClick and onWatchAd.
 */
public class ChapterFreeUnlockLogic extends AbstractUnlockLogic implements UnlockActionListener {
    /**
     * Holds the chapter of the last ad watch or automatic countdown. showRewardCountdown skips a
     * page with this ID, so the stored chapter does not get a second automatic countdown.
     */
    int rewardChapterId;
    ChapterUnlockFreeView freeView;
    /**
     * Holds the seconds left in the auto-play countdown. The value is kept across onPause, so
     * onResume continues from it. onCancel and onWatchAd set it to 0, which makes startCountdown
     * return at once.
     */
    int countdown;
    BaseFlow<Integer> countdownTask;
    /**
     * Starts as the configured reward flag in onChapterShow. It is cleared when the ad pool is
     * empty or its highest price is below unlockCfg.discount.
     */
    boolean needRewardAd;
    /**
     * Stores chapter IDs whose show event this instance has already reported, so repeated
     * onChapterShow calls report once per chapter.
     */
    HashSet<Integer> shownChapterIds = new HashSet<>();
    /**
     * Holds the last parsed recharge levels, tagged with the MD5 of the response data. onDestroy
     * sets it back to null.
     */
    PayInfo cachedLevelBean;
    /**
     * Holds the number of chapters one reward covers, from countLockedChapters. It feeds the
     * button text and the automatic onWatchAd call.
     */
    int unlockCount = 1;

    @Override
    protected View inflateView(Context context, ViewStub stubView) {
        stubView.setLayoutResource(R.layout.chapter_unlock_free_layout);
        // The inflated layout is kept in freeView, which the other methods drive.
        freeView = (ChapterUnlockFreeView) stubView.inflate();
        stubView.setVisibility(View.VISIBLE);
        // Starting with unlockEnabled false lets showRewardCountdown begin a countdown; the flag
        // is true only while a countdown round is running.
        UnlockTemplate.getInstance().setUnlockEnabled(false);
        return freeView;
    }

    @Override
    public void onReward(Context context, AdRequest2 adRequest) {
        RewardToast.showRewardSuccessToast();
        // A completed reward unlocks with report type "1". The unlock runs directly on the main
        // thread or is posted from elsewhere.
        applyUnlockOnMainThread(true);
        // Clearing both round flags lets showRewardCountdown start again on a later chapter.
        UnlockTemplate.getInstance().setFreeListening(false);
        UnlockTemplate.getInstance().setUnlockEnabled(false);
    }

    /**
     * Counts consecutive error-20005 results on the low-value template (chapterIndex 2). It is
     * reset to 0 on ad exposure and after the fallback unlock.
     */
    int lowValueFailCount;

    @Override
    public void onAdExposed() {
        super.onAdExposed();
        // An exposed ad ends the failure streak, so the next failure counts as the first again.
        lowValueFailCount = 0;
        YYLog.logD("chapter_unlock_low", "激励视频曝光，重置低价值失败次数为0");
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Example on chapterIndex 2: the first 20005 sets the count to 1 and runs the base error
        // handling. The second sets it to 2, skips the base handling, resets the count to 0 and
        // unlocks without a reward (report type "2"). A third failure starts the cycle over. Other
        // templates and other codes only reach the base class.
        if (errorCode == 20005) {
            // 判断当前是否为低价值逻辑（chapterIndex == 2）
            if (request.page.unlockCfg.getChapterIndex() == 2) {
                // 增加失败计数器
                lowValueFailCount++;

                // 只有第一次失败时调用父类的error处理逻辑
                if (lowValueFailCount == 1) {
                    super.onError(errorCode, errorMsg);
                }
                YYLog.logD("low_value_check", "记录激励视频无广告失败次数：" + lowValueFailCount);

                // 如果当前是低价值模板，直接触发解锁
                if (lowValueFailCount >= 2) {
                    // 重置计数器
                    lowValueFailCount = 0;
                    YYLog.logD("low_value_check", "低价值解锁模板时，再次点击激励视频解锁仍无广告返回，直接触发解锁逻辑");
                    applyUnlockOnMainThread(false);
                }
            } else {
                // 对于非低价值模板，正常调用父类的error处理逻辑
                super.onError(errorCode, errorMsg);
            }
        } else {
            // 对于其他错误码，正常调用父类的error处理逻辑
            super.onError(errorCode, errorMsg);
        }
    }

    @Override
    public void onAdClose(boolean isReward, boolean refresh) {
        // The base class handles the close first; a rewarded close then resets the round flags.
        super.onAdClose(isReward, refresh);
        if (isReward) {
            UnlockTemplate.getInstance().setFreeListening(false);
            UnlockTemplate.getInstance().setUnlockEnabled(false);
            // When the configured unlock count is exactly 1, the ad template also applies the
            // unlock for this page.
            if (request != null && request.page != null && request.page.unlockCfg != null
                    && request.page.unlockCfg.getUnLockCount() == 1) {
                UnlockTemplate.getInstance().getAdTemplate().applyUnlockAfterAd(request.page);
            }
        }
    }

    @Override
    public void onChapterShow() {
        // Returns quietly until the request, its page and its chapter list are all set.
        if (request == null || request.page == null || request.chapters == null) return;
        if (!shownChapterIds.contains(request.page.getChapterId())) {
            // BI上报
            HashMap<String, String> biMap = new HashMap<>();
            biMap.put("template", String.valueOf(this.request.page.unlockCfg.getChapterIndex())); // 模板
            BiStoreEngine.getInstance().addBiData("12-11-11", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", biMap));
            BiStoreEngine.getInstance().addBiData("12-11-12", "show", new HashMap<>());
            shownChapterIds.add(request.page.getChapterId());
        }
        // Only free-read pages fetch recharge levels; the callback moves to the main dispatcher
        // before touching the view.
        if (request.page.unlockCfg.freeRead) {
            fetchRechargeLevel(this::showRechargeLevelOnMain);
        }

        needRewardAd = request.page.unlockCfg.rewardAdEnabled;
        if (needRewardAd) {
            int adCount = RewardPopController.getInstance().getPopCount();
            Log.d("ChapterUnlockInfo", "激励视频广告池广告数量: " + adCount);
            // needRewardAd is downgraded when the pool is empty or its best price is below the
            // configured discount. In free-read mode recordRewardAdUnavailable records that price,
            // with 0 for an empty pool.
            if (adCount <= 0) {
                needRewardAd = false;
                if (request.page.unlockCfg.freeRead) {
                    UnlockTemplate.getInstance().getAdTemplate().recordRewardAdUnavailable(request.page, 0);
                }
            } else {
                int maxPrice = RewardPopController.getInstance().getMaxPrice();
                Log.d("ChapterUnlockInfo", "激励视频广告池广告最大价格: " + maxPrice + " 配置激励视频展示价格: " + request.page.unlockCfg.discount);
                // Example: with discount 50, a pool maximum of 40 turns needRewardAd off and
                // records 40 in free-read mode. A maximum of 60 keeps the ad offered, reports the
                // free-read show event and records availability.
                if (maxPrice < request.page.unlockCfg.discount) {
                    needRewardAd = false;
                    if (request.page.unlockCfg.freeRead) {
                        UnlockTemplate.getInstance().getAdTemplate().recordRewardAdUnavailable(request.page, maxPrice);
                    }
                } else {
                    // BI上报
                    if (request.page.unlockCfg.rewardAdEnabled && request.page.unlockCfg.freeRead) {
                        HashMap<String, String> biMap = new HashMap<>();
                        biMap.put("type", "2");
                        BiStoreEngine.getInstance().addBiData("12-11-13", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", biMap));
                    }
                    UnlockTemplate.getInstance().getAdTemplate().recordRewardAdAvailable();
                }
            }

            // This runs only when the config enables rewards; the downgraded needRewardAd decides
            // inside preloadRewardAd whether a preload happens.
            preloadRewardAd(request.page.getBookId(), request.page.getChapterId(), needRewardAd);
        }

        freeView.bindChapter(request.page, needRewardAd, request.page.unlockCfg.freeRead, request.page.unlockCfg.rechargeUrl, request.page.unlockCfg.vipUrl);
        // unlockCount is computed before the button text is set, so the string and the button
        // carry the number of chapters this reward covers.
        unlockCount = countLockedChapters(request.page, request.chapters);
        freeView.setRewardButton(Util.getApp().getResources().getString(R.string.unlock_watch_ad_tip, unlockCount), unlockCount, request.page.unlockCfg.tip);
        freeView.setUnlockListener(this);
    }

    private void fetchRechargeLevel(Function1<PayInfo> callback) {
        // A cached result is returned at once while isPaused() is false. With no cache, or while
        // paused, the levels are requested again.
        if (cachedLevelBean != null && !isPaused()) {
            callback.call(cachedLevelBean);
            return;
        }

        // bookId stays 0 when no request or page is set, and 0 is still sent.
        int bookId = 0;

        if (request != null) {
            ChapterContent2 page = request.page;
            if (page != null) {
                bookId = page.getBookId();
            }
        }

        HashMap<String, String> urlParms = new HashMap<>();
        urlParms.put("bookId", String.valueOf(bookId));
        urlParms.put("bookType", "0");
        urlParms.put("type", "1");
        urlParms.put("productType", "5");
        String url = "https://api.example/assemble/app/productV3/getValidList";
        url = ActionUrl.signUrl(getActivity(), url, urlParms);
        ApiEngine.postFormASync(getActivity(), url, urlParms, new ApiListener() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // Failures are only logged. The callback is not called, so the view keeps whatever
                // levels it had.
                Log.d("TAG", "onFailure: ");
            }

            @Override
            public void onResponse(ApiResponse response) {
                // A non-zero code or data that does not parse also ends without a callback.
                if (response.getCode() != 0) {
                    return;
                }

                PayInfo levelBean = AppInfoUtil.toBeanViaJson(response.getData(), PayInfo.class);
                if (levelBean == null) {
                    return;
                }
                levelBean.applyStrategyId();
                // The last-shown time is stamped on each successful parse; onDestroy sets it back
                // to 0.
                setLastShownTime(System.currentTimeMillis());

                // The MD5 of the raw data detects changes. Identical data hands back the existing
                // cached object. Different data replaces the cache and tags the new object with
                // its hash.
                String md5Value = AppUtils.md5(response.getData().toString());

                if (cachedLevelBean != null && md5Value.equals(cachedLevelBean.md5Value)) {
                    callback.call(cachedLevelBean);
                    return;
                }

                cachedLevelBean = levelBean;
                levelBean.md5Value = md5Value;

                callback.call(levelBean);
            }
        }, null, true);
    }

    private void showRechargeLevelOnMain(PayInfo levelBean) {
        // Posting to Dispatcher.MAIN updates the view there, whichever thread delivers the network
        // response.
        CoroutineHandler.post(Dispatcher.MAIN, () -> showRechargeLevel(levelBean));
    }

    private void showRechargeLevel(PayInfo levelBean) {
        if (freeView != null) freeView.setRechargeLevelBean(levelBean);
    }

    @Override
    public void onDestroy() {
        // Stopping the countdown also clears the template's countdown-active flag. Dropping the
        // cache and the last-shown time makes the next fetch go to the network.
        stopCountdown();
        cachedLevelBean = null;
        setLastShownTime(0L);
        // Both flags default to false when the page or config is gone; ModeSelector maps them to
        // the reported type.
        boolean rewardCfg = false;
        boolean freeReadCfg = false;

        if (request != null) {
            ChapterContent2 page = request.page;
            if (page != null && page.unlockCfg != null) {
                rewardCfg = page.unlockCfg.rewardAdEnabled;
                freeReadCfg = page.unlockCfg.freeRead;
            }
        }

        int type = ModeSelector.selectMode(rewardCfg, freeReadCfg);
        HashMap<String, String> biMap = new HashMap<>();
        biMap.put("type", String.valueOf(type));
        BiStoreEngine.getInstance().addBiData("12-11-21", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", biMap));
        // Resets the shared template flags, so the next chapter view starts ready with no
        // countdown round in progress.
        UnlockTemplate.getInstance().setReady(true);
        UnlockTemplate.getInstance().setFreeListening(false);
        UnlockTemplate.getInstance().setUnlockEnabled(false);
    }

    @Override
    public void setPosition(int position) {
        if (freeView != null) freeView.applyTheme(position);
    }

    @Override
    public void setProgress(int progress) {
        if (freeView != null) freeView.onScrollStateChanged(progress);
    }

    @Override
    public void setPage(ChapterContent2 page) {
        super.setPage(page);
        // The countdown starts only for the chapter this logic serves, and only while the
        // lifecycle is at ON_RESUME.
        if (page == null || request == null || request.page == null) return;
        if (lifecycleEvent != Lifecycle.Event.ON_RESUME) return;
        if (page.getChapterId() != request.page.getChapterId()) return;
        if (needRewardAd) showRewardCountdown(request.page);
        // While a countdown is running, the reader menu is hidden so it does not cover the panel.
        if (UnlockTemplate.getInstance().getAdTemplate().isCountdownActive() && context instanceof ReadActivity) {
            ((ReadActivity) getActivity()).hideMenu();
        }
    }

    @Override
    public void onCancel() {
        // The cancel click is reported only when the auto-reward countdown view was visible.
        if (freeView.isAutoRewardViewShowing()) {
            BiStoreEngine.getInstance().addBiData("12-11-18", "click", new HashMap<>());
        }
        // Zeroing countdown keeps onResume's startCountdown from restarting it.
        countdown = 0;
        stopCountdown();
        freeView.setShowAutoRewardView(false);
    }

    @Override
    public void onBuyClick(boolean isVip) {
        UnlockCallbackUtil.notifyBuyClick(this, isVip);
    }

    @Override
    public void onRechargeClick() {
       // In base mode the activity shows its dialog instead, and the recharge page is not opened.
       if (((ReadActivity) getActivity()).checkAndShowBaseModeDilog()) {
           return;
       }

        PersonalData.PersonalLinks links = AppConfigCache.getInstance().getUrls();
        String rechargeUrl = links == null ? null : links.rechargeUrl;
        if (TextUtils.isEmpty(rechargeUrl)) {
            return;
        }

        // Example: "x" becomes "x?" and then "x?&recharge_and_buy=1". "x?a=1" becomes
        // "x?a=1&recharge_and_buy=1". A URL that already carries the flag is left unchanged.
        if (!rechargeUrl.contains("?")) {
            rechargeUrl += "?";
        }

        if (!rechargeUrl.contains("recharge_and_buy=1")) {
            rechargeUrl += "&recharge_and_buy=1";
        }

        // Template 2 reports under its own event ID, and the same ID is handed to the recharge web
        // view.
        String biEventID = request.page.unlockCfg.getChapterIndex() == 2 ? "12-11-17" : "12-11-12";

        // BI上报
        HashMap<String, Object> biMap = new HashMap<>();
        BiStoreEngine.getInstance().addBiData(biEventID, "click", biMap);

        ChapterApi.instance().startRechargeWebView(
                context,
                3,
                "购买会员",
                rechargeUrl,
                biEventID
        );
    }

    @Override
    public void onWatchAd(boolean isAutoPlay, int chapterCount) {
        if (request == null || request.page == null) return;
        // Recording the chapter here stops showRewardCountdown from auto-starting again for it.
        rewardChapterId = request.page.getChapterId();
        countdown = 0;
        freeView.setShowAutoRewardView(false);

        // The countdown is ended before the ad is shown, so a pending tick cannot call onWatchAd
        // again for this click.
        stopCountdown();

        if (((ReadActivity) getActivity()).checkAndShowBaseModeDilog()) {
            return;
        }

        UnlockChapterCfg unlockCfg = request.page.unlockCfg;
        boolean rewardAdEnabled = unlockCfg.rewardAdEnabled;
        boolean freeRead = unlockCfg.freeRead;
        int mode = ModeSelector.selectMode(rewardAdEnabled, freeRead);
        // BI上报
        HashMap<String, String> biMap = new HashMap<>();
        biMap.put("template", String.valueOf(this.request.page.unlockCfg.getChapterIndex())); // 模板
        biMap.put("autoplay", String.valueOf(isAutoPlay ? 1 : 0)); // 1:倒计时看完自动打开
        biMap.put("type", String.valueOf(mode));
        BiStoreEngine.getInstance().addBiData("12-11-11", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", biMap));

        // Ad type 59 is the default and template 2 uses 61; template 1 instead attaches a report
        // record carrying the chapter count and the autoplay flag.
        int adType = 59;
        ReportBase reportBase = null;

        if (unlockCfg != null) {
            int chapterIndex = unlockCfg.getChapterIndex();
            if (chapterIndex == 2) {
                adType = 61;
            } else if (chapterIndex == 1) {
                reportBase = ReportSigner.newEventRecord(25, request.page.getBookId(), request.page.getChapterId(), chapterCount, isAutoPlay);
            }
        }

        RewardAdHandler handler = new RewardAdHandler(adType, request.page.getBookId(), request.page.getChapterId(), "");
        handler.setAdConfig(reportBase);
        handler.setProgress(5);
        // This instance is the handler's listener, so its ad callbacks arrive at the overrides
        // above.
        handler.setListener(this);
        handler.show(getActivity());
    }

    /**
     * Counts how many chapters, from the current one onward, a reward would unlock. It walks the
     * chapters in ID order, counting those not yet unlocked whose chapterType is not 1, until
     * unLockCount is reached.
     */
    public int countLockedChapters(ChapterContent2 currentPage, List<ChapterInfo> chapterList) {
        int remainingCount = currentPage.unlockCfg.getUnLockCount();
        List<ChapterInfo> sortedChapters = new ArrayList<>(chapterList);
        // The copy is sorted, so the caller's list keeps its order.
        Collections.sort(sortedChapters, (o1, o2) -> Long.compare(o1.getChapterID(), o2.getChapterID()));
        if (sortedChapters.size() <= 0) return remainingCount;
        // The offset from the smallest ID is used as a list position, so this relies on chapter
        // IDs being consecutive. An empty list or an offset outside the list returns the full
        // configured count.
        int currentChapterIndex = currentPage.getChapterId() - sortedChapters.get(0).getChapterID();
        if (currentChapterIndex < 0 || currentChapterIndex >= sortedChapters.size())
            return remainingCount;

        for (int i = currentChapterIndex; i < sortedChapters.size(); i++) {
            ChapterInfo chapter = sortedChapters.get(i);
            int chapterId = chapter.getChapterID();

            boolean isUnlocked = UnlockTemplate.getInstance().isUnlocked(currentPage.getBookId(), chapterId);
            if (!isUnlocked && chapter.chapterType != 1) {
                remainingCount--;
                if (remainingCount <= 0) {
                    break;
                }
            }
        }

        // Example: unLockCount 3, chapters 10 to 15, current 12 already unlocked, 13 to 15 locked.
        // The remaining count goes 3, 2, 1, 0 and the loop breaks, so 3 is returned. With only 13
        // locked, remaining ends at 2 and 1 is returned.
        return currentPage.unlockCfg.getUnLockCount() - remainingCount;
    }

    private void showRewardCountdown(ChapterContent2 page) {
        UnlockChapterCfg unlockCfg = request.page.unlockCfg;
        if (unlockCfg == null) return;
        // Every guard below leaves the countdown unstarted. The first one stops it on the
        // low-value template.
        if (unlockCfg.getChapterIndex() == 2) {
            YYLog.logD("chapter_free_unlock", "【ecpm模板】低价值模板，不展示倒计时");
            return;
        }
        if (UnlockTemplate.getInstance().getUnlockEnabled()) {
            YYLog.logD("chapter_free_unlock", "【ecpm模板】当前轮次中，不展示倒计时");
            return;
        }
        if (UnlockTemplate.getInstance().getAdTemplate().isCountdownActive()) {
            YYLog.logD("chapter_free_unlock", "【ecpm模板】倒计时中不展示倒计时");
            return;
        }
        if (UnlockTemplate.getInstance().isUnlocked(page.getBookId(), page.getChapterId())) {
            YYLog.logD("chapter_free_unlock", "【ecpm模板】" + page.getChapterName() + " 已解锁，不展示倒计时");
            return;
        }
        // Without an auto-reward bean that allows auto show, no countdown starts.
        UnlockChapterBean statusBean = UnlockTemplate.getInstance().getAdTemplate().getAutoRewardBean();
        if (statusBean == null) return;
        if (!statusBean.autoShowReward()) return;
        if (page.getChapterId() == rewardChapterId) return;
        if (UnlockTemplate.getInstance().getFreeListening()) {
            YYLog.logD("chapter_unlock_speech", "当前轮次中，不展示倒计时");
            return;
        }
        // Setting both flags marks a round in progress. They block new countdowns until onReward,
        // onAdClose or onDestroy clears them.
        rewardChapterId = page.getChapterId();
        UnlockTemplate.getInstance().setFreeListening(true);
        UnlockTemplate.getInstance().setUnlockEnabled(true);

        // The countdown length comes from the bean's autoplay value.
        countdown = statusBean.autoplay;
        freeView.setShowAutoRewardView(statusBean.autoShowReward());
        // BI上报
        HashMap<String, Object> biMap = new HashMap<>();
        BiStoreEngine.getInstance().addBiData("12-11-18", "show", biMap);
        startCountdown();
    }

    private void preloadRewardAd(int bookId, int chapterId, boolean showRewardAd) {
        Log.e("chapter_free_unlock", "checkNeedPreLoadRewardAd isNeedPreLoad: "
                + UnlockTemplate.getInstance().isNeedPreLoad()
                + " isExposedChapter: " + UnlockTemplate.getInstance().isShown(bookId, chapterId)
                + " showReward: " + showRewardAd);

        // Preloads at most once per chapter: recordShown marks the chapter, so the isShown check
        // stops repeats. ready stays false until applySuperUnlock or onDestroy sets it back.
        if (!UnlockTemplate.getInstance().isNeedPreLoad()) return;
        if (UnlockTemplate.getInstance().isShown(bookId, chapterId)) return;
        if (!showRewardAd) return;

        UnlockTemplate.getInstance().setReady(false);
        UnlockTemplate.getInstance().recordShown(bookId, chapterId);
        YYLog.logD("chapter_free_unlock", "章节曝光，再次发起激励视频预请求");

        // BI上报
        HashMap<String, Object> biMap = new HashMap<>();
        BiStoreEngine.getInstance().addBiData("12-11-14", "show", biMap);

        RewardAdHandler handler = new RewardAdHandler(59, request.page.getBookId(),
                request.page.getChapterId(), "");
        handler.setNoRetry(true);
        handler.preload(getActivity());
    }

    @LintSuppress("DefaultLocale")
    private void startCountdown() {
        // There is nothing to count at 0 or below, which is the state after a cancel, a watch or a
        // finished countdown. A VIP user skips the countdown and loses the remaining count.
        if (countdown <= 0) return;
        if (AppPrefDao.isVipActive()) {
            countdown = 0;
            return;
        }
        // Cancelling the earlier task keeps two tasks from decrementing the same counter.
        if (countdownTask != null) countdownTask.cancel();
        UnlockTemplate.getInstance().getAdTemplate().setCountdownActive(true);
        // The starting value is shown before the task runs. Each run then predecrements and shows
        // the new value, so 3 shows 3, then 2, 1 and 0.
        freeView.setUnlockTip(String.valueOf(countdown));

        countdownTask = CoroutineHandler.toFlow(new SubmitTask<Integer>() {
            @LintSuppress("DefaultLocale")
            @Override
            public Integer submit() {
                if (AppPrefDao.isVipActive()) {
                    // If VIP becomes active mid-countdown, the task is stopped, but the current
                    // run still decrements and returns the value.
                    stopCountdown();
                }
                freeView.setUnlockTip(String.valueOf(--countdown));
                return countdown;
            }
        }).subscribe(this::onCountdownTick).executeTime(Dispatcher.MAIN, 1000L);
    }

    private void onCountdownTick(Integer count) {
        // A value below 1 means the counter has run out, so the ad opens automatically for the
        // unlockCount computed in onChapterShow.
        if (count < 1) {
            onWatchAd(true, unlockCount);
        }
    }

    private void stopCountdown() {
        // The shared flag is cleared even when no task exists, so setPage and showRewardCountdown
        // stop treating a countdown as active.
        UnlockTemplate.getInstance().getAdTemplate().setCountdownActive(false);
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    @Override
    public void onPause() {
        // Pausing cancels the task but keeps countdown, so onResume continues from the remaining
        // seconds.
        stopCountdown();
    }

    @Override
    public void onResume() {
        startCountdown();
    }

    /**
     * 在主线程上执行解锁逻辑
     */
    private void applyUnlockOnMainThread(boolean isAutoReward) {
        // Comparing against the main looper's thread lets callers on the main thread unlock at
        // once.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            applySuperUnlock(isAutoReward);
        } else {
            // From any other thread, the unlock is posted through YYHandler's weakHandler instead
            // of running on the calling thread.
            YYHandler.getInstance().weakHandler.post(() -> runUnlock(isAutoReward));
        }
    }

    private void runUnlock(boolean isAutoReward){
        applySuperUnlock(isAutoReward);
    }

    private void applySuperUnlock(boolean isAutoReward) {
        // Does nothing without a page config. It reports type "1" for a reward and "2" for the
        // low-value fallback, then marks the chapter shown and the template ready.
        if (request != null && request.page != null && request.page.unlockCfg != null) {
            // BI上报
            HashMap<String, String> biMap = new HashMap<>();
            biMap.put("type", isAutoReward ? "1" : "2");
            biMap.put("template", String.valueOf(this.request.page.unlockCfg.getChapterIndex())); // 模板
            BiStoreEngine.getInstance().addBiData("12-11-16", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", biMap));
            UnlockTemplate.getInstance().recordShown(request.page.getBookId(), request.page.getChapterId());
            UnlockTemplate.getInstance().setReady(true);
            // Page ads are removed from the reader only when the config is not single-unlock.
            if (request.page.unlockCfg.isSingleUnlock()) {
                YYLog.logD("chapter_free_unlock", "后台配置的解锁章节展示广告，已解锁的章节展示广告");
            } else {
                YYLog.logD("chapter_free_unlock", "后台配置的解锁章节不展示广告，已解锁的章节不展示广告");
                ((ReadActivity) getActivity()).removeReadPageAd();
            }
            ((ReadActivity) getActivity()).saveSuperUnlockRange(request.page.getChapterId(), request.page.unlockCfg.getUnLockCount(), false, request.page.unlockCfg.isSingleUnlock());
            ((ReadActivity) getActivity()).buySucceedWithoutSpeechEvent(2);
        }
    }
}
