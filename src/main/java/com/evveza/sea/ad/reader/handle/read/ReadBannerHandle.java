/*
 * Runs the banner on a reading page. It decides whether a banner may load, requests ads through
 * frequencyRule, and lays the returned ads into the page's banner container on the main thread.
 * frequencyRule is normally the type-5 manager held in adManager; reload switches it to pool 666,
 * and onDetach switches it back. setActivity starts each regular load cycle and also arms
 * refreshHandler, whose message 1 calls setActivity again, so loads repeat on a timer. Shown and
 * clicked ads report back through listener callbacks, which schedule the next refresh, count
 * rewarded shows and offer ad-free minutes. onPause cancels the timer and saves the show count,
 * and onResume re-arms the timer with the seconds that were left.
 */
package com.evveza.sea.ad.reader.handle.read;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.toast.YYToast;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.base.config.AdPageChecker;
import com.evveza.sea.ad.base.manager.BaseAdManager;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.response.base.render.RenderAd;
import com.evveza.sea.ad.base.view.group.AdGroup;
import com.evveza.sea.ad.reader.view.page.YYReadPageBannerContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import config.ReaderConfig;
import com.evveza.sdk.AdCache;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.sea.ad.reader.manager.read.pool.ExposureRecorder;
import com.evveza.sea.ad.reader.manager.read.pool.ReadPoolManager;
import com.evveza.sea.ad.reader.manager.read.ReadAdManager;
import com.evveza.sea.ad.base.handle.BaseAdHandler;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.config.AdConfigResponse;
import com.evveza.sea.ad.base.config.PoolConfig;
import com.evveza.sea.ad.base.config.AdPageConfig;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.base.manager.common.AbsAdPoolManager;
import com.evveza.sea.ad.base.response.base.AdBidInfo;
import com.evveza.sea.ad.base.response.base.AdInteractionListener;
import com.evveza.sea.ad.base.response.base.AdListenerHelper;
import com.evveza.sea.ad.base.response.render.RenderLoadListener;
import com.evveza.sea.ad.base.response.render.NativeAd;
import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;
import com.evveza.sea.ad.base.response.template.TemplateAd;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.view.factory.ViewFactory;
import com.evveza.sea.ad.base.view.single.AdSingleView;
import com.evveza.sea.ad.bi.AdTracker;
import com.evveza.sea.ad.control.BiddingControl;
import com.evveza.sea.ad.scene.AdConfigLoader;
import com.evveza.sea.ad.touch.TouchAdManager;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.reader.view.page.AdPageView;
import com.evveza.sea.local.LocalAdProvider;
import com.evveza.sea.local.ad.AdStrategy;

import app.ad.AdKvStore;
import ad.core.AdInfo;
import core.AdInstance;
import ad.core.AdUtils;
import ad.container.AdContainerListener;

/**
 * 阅读页banner广告处理。
 */
public class ReadBannerHandle extends BaseAdHandler<RenderAd, AdContainerListener> {
    final String logTag = "YYPageBannerHandle";
    final int defaultLevel = 1;

    /**
     * Manager registered for type 5 in the constructor; it is not reassigned, while frequencyRule
     * may be swapped. Its currentConfig supplies the limits, the start time and the intervals used
     * throughout.
     */
    BaseAdManager<?> adManager;
    /** 广告是否可以刷新 */
    boolean needRefresh;
    /**
     * Default refresh seconds, recomputed by refreshConfigInterval; every assignment is either 5
     * or a configured value of at least 5.
     */
    int refreshInterval = 5;
    /**
     * Delay in seconds of the most recently scheduled refresh; onResume subtracts the time already
     * elapsed from it.
     */
    private int currentRefreshSeconds = 5;

    /**
     * Hooks supplied by the host page. removeBanner runs before a new view is laid out,
     * scheduleBannerDelay runs after a counted rewarded show, and resetBannerTimer runs after free
     * time is applied. Calls are made without a null check, so the callback must be set before ads
     * are shown.
     */
    public interface BannerCallback {
        void removeBanner();

        void scheduleBannerDelay(int time, int level);

        void resetBannerTimer();
    }

    /**
     * Source of the 0 to 9 delay passed to scheduleBannerDelay.
     */
    Random random = new Random();
    /**
     * Milliseconds of the last scheduleRefresh call and of the last onPause; onResume uses their
     * difference to find how much of the interval had run.
     */
    long lastRefreshTime = 0;
    long resumeTime = 0;
    /**
     * Set by the first setActivity; until then onResume does not restart the timer.
     */
    boolean started = false;
    /** 插页广告正在展示 */
    public boolean insertAdShowing = false;

    @SuppressLint("HandlerLeak")
    private final Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message message) {
            if (message.what == 1) {
                Activity current = ReadBannerHandle.this.activity;
                if (current != null) {
                    ReadBannerHandle.this.setActivity(current);
                }
            }
        }
    };

    BannerCallback bannerCallback;
    public void setBannerCallback(BannerCallback bannerCallback) {
        this.bannerCallback = bannerCallback;
    }

    public void setReadPage(AdPageView readPage) {
        this.readPage = readPage;
    }

    private boolean enabled = true;
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return adManager != null && adManager.currentConfig != null && adManager.currentConfig.isSplashEnabled();
    }

    /**
     * One flag per refusal reason in canLoadAd (report types 1 to 6). Each flag blocks a repeat of
     * its "77-2-1" event, so each reason is reported at most once per handle instance.
     * rewardReported plays the same role for type 7 in setActivity.
     */
    boolean reportedSwitchOffFlag;
    boolean reportedFreeTime;
    boolean reportedVipDisabled;
    boolean reportedNotInRange;
    boolean reportedChapterLimit;
    boolean reportedConfigLimit;
    boolean rewardReported;

    /**
     * Checks the gates in a fixed order and returns at the first one that fails, so only that
     * reason is reported. readPage must already be set, because it is dereferenced once enabled is
     * true.
     */
    public boolean canLoadAd() {
        if (!enabled) {
            return false;
        }

        int bookId = readPage.bookId();
        int chapterId = readPage.chapterId();

        if (RewardPopController.getInstance().isAdFreeActive()) {
            // 上报
            if (!reportedSwitchOffFlag) {
                HashMap<String, Object> aMap = new HashMap<>();
                aMap.put("type", "1");
                AdSdk.trackMapEvent("77-2-1", "show", aMap);
                reportedSwitchOffFlag = true;
            }
            return false;
        }
        // 免广告时间
        if (AdKvStore.isTimestampInFuture("banner_free_time")) {
            // 上报
            if (!reportedFreeTime) {
                HashMap<String, Object> aMap = new HashMap<>();
                aMap.put("type", "2");
                AdSdk.trackMapEvent("77-2-1", "show", aMap);
                reportedFreeTime = true;
            }
            return false;
        }
        // This refuses only when both switches are on.
        if (AdSdk.isLimitEnabled() && AdCache.getInstance().isEnabled()) {
            if (!reportedVipDisabled) {
                HashMap<String, Object> aMap = new HashMap<>();
                aMap.put("type", "3");
                AdSdk.trackMapEvent("77-2-1", "show", aMap);
                reportedVipDisabled = true;
            }
            return false;
        }
        if (!AdSdk.isInTimeWindow(bookId, chapterId)) {
            // 上报
            if (!reportedNotInRange) {
                HashMap<String, Object> aMap = new HashMap<>();
                aMap.put("type", "4");
                AdSdk.trackMapEvent("77-2-1", "show", aMap);
                reportedNotInRange = true;
            }
            return false;
        }
        // 章节配置
        if (ReaderConfig.getInstance().isChapterAllowed(bookId, chapterId - bookId)) {
            // 上报
            if (!reportedChapterLimit) {
                HashMap<String, Object> aMap = new HashMap<>();
                aMap.put("type", "5");
                AdSdk.trackMapEvent("77-2-1", "show", aMap);
                reportedChapterLimit = true;
            }
            return false;
        }
        // 配置的广告规则
        int chapterCount = chapterId - readPage.bookId();
        if (frequencyRule.currentConfig != null
                && !frequencyRule.shouldAcceptAd(readPage.pageIndex(), chapterCount, readPage.pageCount())) {
            // 上报
            if (!reportedConfigLimit) {
                HashMap<String, Object> aMap = new HashMap<>();
                aMap.put("type", "6");
                AdSdk.trackMapEvent("77-2-1", "show", aMap);
                reportedConfigLimit = true;
            }
            return false;
        }

        return true;
    }

    /**
     * First ad of the list most recently shown. checkShowLimit, getAdConfig and getCurrentLayout
     * read it.
     */
    RenderAd currentResponse;
    AdPageView readPage;
    /** 当前展示的banner视图（单条或多条组合） */
    AdGroup txtView;
    /** banner展示样式 */
    int showStyle;

    /**
     * adManager and frequencyRule start as the same registered object. The show count is restored
     * from the value onPause persisted, so the maxTimes cap spans handle instances.
     */
    public ReadBannerHandle(int level, int count) {
        super(5, level, count);
        // 当前banner使用的广告源
        setFrequencyRule(adManager = AdManager.getInstance().registerHandler(5, ReadAdManager.class));
        adTask = new AdTask.Builder().setAdType(adType).setPosition(position).setCount(maxCount).setRetry(adType).setAdName("");

        reportedCount = AdKvStore.getReadBannerFreeCount();
    }

    /**
     * 是否待领取免广时间
     */
    public boolean freeTimeApplied = false;
    /** 免广告分钟数 */
    public int freeMinutes;

    /**
     * 应用免广时间
     * @return 是否应用成功
     */
    public boolean applyFreeAdTime() {
        // The offer flag is consumed here, so one offer grants time once. The end time goes to
        // both the banner and the screen keys. For example, freeMinutes 3 gives an end time 180000
        // ms after now. The long literal keeps the product in long arithmetic.
        if (freeTimeApplied) {
            freeTimeApplied = false;

            long newEndTime = freeMinutes * 60000L + System.currentTimeMillis();

            AdKvStore.saveTimestampIfLater("banner_free_time", newEndTime);
            AdKvStore.saveTimestampIfLater("screen_free_time", newEndTime);

            // 重置banner检测
            bannerCallback.resetBannerTimer();

            // 提示免广告时长
            YYToast.showToast(AdSdk.getContext(), freeMinutes + "分钟内免广告",
                    1, AdSdk.isNightMode());
            return true;
        } else {
            return false;
        }
    }

    /**
     * freeEndTime is in read-time units and blocks the next counted show until read time reaches
     * it. pendingFreeRefresh is set on a counted show and becomes an offer at the next click in
     * onAdConfigLoaded.
     */
    int freeEndTime = 0;
    boolean pendingFreeRefresh = false;

    /**
     * Single views only: layouts 302 and 304 return at once, and these are the grouped layouts
     * showBannerList handles. A click-type ad with a nonzero touch limit is marked as showType 2.
     * Otherwise a show is counted only when bannerLevel is above 0, the count is under maxTimes,
     * the read time has passed both the start and freeEndTime, and the slot position is from 10 to
     * 19.
     */
    private void checkShowLimit(boolean clickAd) {
        if (currentResponse == null) {
            return;
        }
        int layout = currentResponse.getLayout();
        if (layout == 302 || layout == 304) {
            return;
        }
        AdInfo adInfo = currentResponse.getInfo();
        AdBidInfo adBidInfo = adInfo.getBidInfo();
        if (clickAd && TouchAdManager.getInstance().getTouchLimit() != 0) {
            adBidInfo.touchFlag = 1;
            adBidInfo.showType = 2;
        } else {
            int pos = adInfo.getSlotConfig().config.pageConfig.position;

            AdPageChecker checker = adManager.currentConfig;
            if (checker != null) {
                AdConfigResponse siteConfig = checker.adConfig;
                if (siteConfig.bannerLevel > 0) {
                    int total = reportedCount;
                    int limit = siteConfig.maxTimes;
                    // A limit of 0 disables the cap; with maxTimes 3, shows are counted while
                    // reportedCount is 0, 1 or 2.
                    if (total < limit || limit == 0) {
                        // Both thresholds use the same unit as AdSdk.getReadTime: the start is
                        // startMinutes times 60, and freeEndTime is the end of the previous
                        // interval.
                        if (AdSdk.getReadTime(activity) >= adManager.currentConfig.adConfig.startMinutes * 60
                                && AdSdk.getReadTime(activity) >= freeEndTime) {
                            if (10 <= pos && pos < 20) {
                                adBidInfo.showType = 1;
                                // 免广告时间
                                pendingFreeRefresh = true;

                                reportedCount++;
                                // Example: a read time of 1200 with intervalMinutes 5 blocks the next
                                // counted show until 1500.
                                freeEndTime = AdSdk.getReadTime(activity) + adManager.currentConfig.adConfig.intervalMinutes * 60;
                                // The delay is random from 0 to 9 and is passed with the
                                // configured level.
                                bannerCallback.scheduleBannerDelay(random.nextInt(10), adManager.currentConfig.adConfig.bannerLevel);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Rendered and template ads share the same display path.
     */
    private void showRenderedAd(RenderAd ad, AdSingleView view) {
        showSingleAdView(ad, view);
    }

    private void showTemplateAd(RenderAd ad, AdSingleView view) {
        showSingleAdView(ad, view);
    }

    /**
     * The order matters here. The old banner is removed and destroyed before the new view takes
     * its place. checkShowLimit runs before the listener is bound, so showType is already set when
     * events fire. The container cast requires adConfig to hold a YYReadPageBannerContainer.
     */
    private void showSingleAdView(RenderAd ad, AdSingleView view) {
        bannerCallback.removeBanner();

        YYReadPageBannerContainer container = (YYReadPageBannerContainer) adConfig.getAdContainer();
        container.removeAllViews();
        if (this.txtView != null) {
            this.txtView.onDestroy();
        }

        this.txtView = view;
        view.attachTo(container);
        container.setChildView(this.txtView);
        view.addToContainer(showStyle, 0);

        // clickType 3 gives the container and the cover the full-screen cap for this slot; any
        // other type clears it with 0.
        boolean click = ad.getInfo().getBidInfo().clickType == 3;
        checkShowLimit(click);
        if (click) {
            int cap = TouchAdManager.getInstance().getCapForSlot(ad.getInfo().getSlotKey());
            container.setFullScreen(cap);
            this.txtView.updateCover(false, cap);
        } else {
            container.setFullScreen(0);
        }
        // On a click, onAdEvent stores the ad and its time and sets loadState 2, so a pause within
        // 500 ms counts as leaving through the ad. onAdConfigLoaded then decides whether to
        // refresh, and handleRewardCompleted handles click-type ads.
        view.bindAdData(new AdInteractionListener() {
            @Override
            public void onAdEvent(AdInfo clickedAd) {
                ReadBannerHandle handle = ReadBannerHandle.this;
                handle.shownAd = clickedAd;
                handle.loadTime = System.currentTimeMillis();
                ReadBannerHandle.this.loadState = 2;
                ReadBannerHandle.this.onAdConfigLoaded();
                ReadBannerHandle.this.handleRewardCompleted(clickedAd);
                ReadBannerHandle.this.adConfig.onAdClick(clickedAd);
            }

            @Override
            public void onError(int errorCode, String message) {
                ReadBannerHandle.this.adConfig.onError(errorCode, message);
            }

            @Override
            public void onAdShow(AdInfo exposedAd) {
                // The refresh seconds come from three places in turn. The first is the remote
                // parameter for this slot key; a missing or non-numeric value parses to 0. The
                // second is the bid's refreshTime. The third is the config's refreshInterval, used
                // when that value is below 5. For example, a parameter of 0, a bid value of 3 and
                // a config of 30 give 30. scheduleRefresh then scales the value by pool size and
                // applies the 5-second floor.
                ExposureRecorder.getInstance().record(exposedAd);
                Map<String, String> refreshTimes = AdConfigLoader.paramValues;
                int refresh;
                if (refreshTimes != null) {
                    String value = refreshTimes.get(exposedAd.getInfo().getSlotKey());
                    try {
                        refresh = Integer.parseInt(value);
                    } catch (Exception e) {
                        refresh = 0;
                    }
                } else {
                    refresh = 0;
                }
                if (refresh <= 0) {
                    refresh = exposedAd.getInfo().getBidInfo().refreshTime;
                    AdPageChecker checker = ReadBannerHandle.this.adManager.currentConfig;
                    if (checker != null && refresh < 5) {
                        refresh = checker.adConfig.refreshInterval;
                    }
                }
                ReadBannerHandle.this.scheduleRefresh(refresh, true);
                ReadBannerHandle.this.adConfig.onAdShow(exposedAd);
            }

            @Override
            public void onAdResume() {
                // A resume reported by the ad view goes through the same pending-free-time and
                // needRefresh check as the page's onResume.
                ReadBannerHandle handle = ReadBannerHandle.this;
                handle.resumeIfPending(handle.activity);
            }

            @Override
            public void onAdClose(AdInfo closedAd) {
                ReadBannerHandle.this.adConfig.onAdClose();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdHide(AdInfo completedAd) {
                AdListenerHelper.onAdComplete(this, completedAd);
            }

            @Override
            public void onStartDownload() {
            }
        });
        view.show();
    }

    /**
     * Uses the same replacement sequence as showSingleAdView. checkShowLimit returns early here
     * because currentResponse has a grouped layout. The first click-type ad in the list, if there
     * is one, sets the full-screen cap.
     */
    private void showBannerList(List<RenderAd> list, AdGroup txtView) {
        bannerCallback.removeBanner();

        YYReadPageBannerContainer container = (YYReadPageBannerContainer) adConfig.getAdContainer();
        container.removeAllViews();
        if (this.txtView != null) {
            this.txtView.onDestroy();
        }

        this.txtView = txtView;
        this.txtView.attachTo(container);
        container.setChildView(this.txtView);
        this.txtView.addToContainer(showStyle, 0);

        checkShowLimit(false);

        RenderAd clickedAd = null;
        for (RenderAd ad : list) {
            if (ad.getInfo().getBidInfo().clickType == 3) {
                clickedAd = ad;
                break;
            }
        }
        if (clickedAd != null) {
            container.setFullScreen(TouchAdManager.getInstance().getCapForSlot(
                    clickedAd.getInfo().getSlotKey()
            ));
            clickedAd.getInfo().getBidInfo().clickType = 3;
        } else {
            container.setFullScreen(0);
        }
        txtView.bindAdData(new ReadAdListener(this));
        txtView.show();
    }

    /**
     * ViewFactory hands the built group to the callback, and the group is shown only from there.
     */
    private void showFactoryViews(int layout, List<RenderAd> list) {
        ViewFactory.createGroup(activity, layout, list, adGroup -> {
            showBannerList(list, adGroup);
        });
    }

    /** 满足激励banner展示条件时去加载，返回是否满足 */
    private boolean loadRewardBanner() {
        // Returns the strategy's canShow result whether or not the request later succeeds, so
        // setActivity skips the regular request whenever this returns true. Only the first loaded
        // ad is used. It gets the strategy's layout and the slot's configured refreshTime, which
        // onAdShow reads as its fallback, and then goes through loadAds like any other ad.
        AdStrategy adHandler = LocalAdProvider.getAdHandler(this.adType);
        boolean preferred = adHandler.canShow();
        if (preferred) {
            int layout = adHandler.getLayout();
            AdRequest2 request = adHandler.buildRequest(adTask.buildTask());
            frequencyRule.createRequest(request).requestAd(activity, request, new RenderLoadListener() {
                @Override
                public void onLoaded(@NonNull List<NativeAd> adList) {
                    List<RenderAd> aList = new ArrayList<>();
                    // The list is assumed to be non-empty.
                    NativeAd ad = adList.get(0);
                    ad.setLayout(layout);
                    ad.getInfo().getBidInfo().refreshTime = ad.getInfo().getSlotConfig().config.pageConfig.refreshTime;
                    YYLog.logE("banner_reward_video", "banner激励视频刷新时间："
                            + ad.getInfo().getSlotConfig().config.pageConfig.refreshTime);
                    aList.add(ad);
                    ReadBannerHandle.this.loadAds(aList);
                }

                @Override
                public void onAdLoaded(int adType, String adName, AdRequest2 request) {
                    ReadBannerHandle.this.onLoadError(adType, adName);
                }

                @Override
                public void onAdShown(AdInstance adInstance) {
                    AdUtils.reportShow(this, adInstance);
                }

                @Override
                public void onAdFailed(int errorCode, String message, AdRequest2 request) {
                    AdUtils.reportError(this, errorCode, message, request);
                }
            });

        }
        return preferred;
    }

    /**
     * Holds "cp,placementId" pairs joined by "|", rebuilt on each showAds call and returned by
     * getLogText; two ads give a text like "a,1|b,2".
     */
    StringBuilder logBuilder = new StringBuilder();

    @Override
    public void loadAds(List<RenderAd> list) {
        // Pool threads deliver too; the banner is laid out on the main thread.
        YYHandler.getInstance().weakHandler.post(() -> showAds(list));
    }

    /**
     * canLoadAd is checked again at display time because the conditions can change between the
     * request and the delivery. The list must be non-empty. The heaviest ad is reported to
     * BiddingControl, but the first ad decides the layout. A layout matching no case leaves
     * nothing shown, though adConfig is reset and currentResponse is replaced.
     */
    private void showAds(List<RenderAd> list) {
        if (!canLoadAd()) {
            return;
        }
        logBuilder = new StringBuilder();

        AdInfo maxWeight = list.get(0);
        for (int i = 0; i < list.size(); i++) {
            AdInfo adInstance = list.get(i);
            // A strict comparison, so on equal weights the earlier ad is kept.
            if (adInstance.getInfo().getWeight() > maxWeight.getInfo().getWeight()) {
                maxWeight = adInstance;
            }
            AdPageConfig config = adInstance.getInfo().getSlotConfig().config.pageConfig;
            if (i != 0) {
                logBuilder.append("|");
            }
            logBuilder.append(adInstance.getInfo().getCp()).append(",").append(config.placementId);
        }

        adConfig.reset();
        currentResponse = list.get(0);
        BiddingControl.addSceneAd(adType, maxWeight.getInfo().getAdSource(), maxWeight.getInfo().getCp());

        int layout = currentResponse.getLayout();

        switch (layout) {
            case 301:
            case 303:
            case 230:
            case 231:
                loadRenderAd(currentResponse);
                break;
            case 302:
            case 304:
                // Exposure keys are cleared before a grouped banner is built.
                ExposureRecorder.getInstance().clearAdKeys();
                showFactoryViews(layout, list);
                break;
        }
    }


    /**
     * Types other than the two shown are not rendered.
     */
    private void loadRenderAd(RenderAd response) {
        if (response instanceof RenderAdResponse) {
            ((RenderAdResponse) response).render(activity, adView
                    -> showRenderedAd(response, (AdSingleView) adView));
        } else if (response instanceof TemplateAd) {
            ((TemplateAd) response).renderTemplate(activity, adView
                    -> showTemplateAd(response, adView));
        }
    }

    /**
     * Only pool managers report a count, here for type 5; any other rule gives 0.
     */
    public int getPoolCount() {
        if (frequencyRule instanceof AbsAdPoolManager) {
            return ((AbsAdPoolManager) frequencyRule).getAdCount(5);
        } else {
            return 0;
        }
    }

    public int getDisplayCount() {
        if (adManager != null && adManager.isConfigAvailable()) {
            return adManager.currentConfig.adConfig.displayCount;
        }
        return 0;
    }

    public String getLogText() {
        return logBuilder.toString();
    }

    /** 获取banner广告展示区域 */
    public RectF getBannerRect() {
        if (txtView == null) {
            return new RectF();
        }
        return txtView.getBounds();
    }

    public AdSiteConfig getAdConfig() {
        return currentResponse == null ? null : currentResponse.getInfo().getSlotConfig().config;
    }

    /**
     * Returns 302 when nothing has been shown yet.
     */
    public int getCurrentLayout() {
        return currentResponse == null ? 302 : currentResponse.getLayout();
    }

    @Override
    public void onLoadError(int errorCode, String message) {
    }

    /**
     * Only logs, and always returns false.
     */
    public boolean onSwitchingPage(boolean adPage, int paddingTop) {
        if (AdSdk.debugConfig.enabled)
            Log.d(logTag, "switchingPage isAdPage: " + adPage + " paddingTop:" + paddingTop);

        return false;
    }

    /**
     * The task is built on every page change, but config is preloaded only for interval pages.
     */
    public void onPageChanged(boolean isInterval, int cid) {
        AdTask task = this.adTask.buildTask();
        if (isInterval) {
            adManager.preLoadAdConfig(activity, task, false, null);
        }
    }

    /**
     * 先尝试领取免广时间，否则按需重新加载广告
     */
    public void resumeIfPending(Activity activity) {
        // A pending free-time offer takes precedence and returns early without reloading, so
        // needRefresh stays set for a later resume. needRefresh is cleared before setActivity so
        // the reload runs once.
        if (applyFreeAdTime()) {
            return;
        }
        // 恢复广告展示
        if (needRefresh) {
            needRefresh = false;
            setActivity(activity);
        }
    }

    /**
     * 安排下一次广告刷新
     * @param triggerDelay 延时秒数
     * @param inDraw 是否按广告池系数调整
     */
    public void scheduleRefresh(int triggerDelay, boolean inDraw) {
        // lifecycleState 8 is set by onPause, so nothing is scheduled while paused. Without
        // inDraw, as in onResume, a positive delay is used as given. With inDraw, a value below 5
        // becomes refreshInterval, is scaled by pool size and then held at 5 or more. For example,
        // 3 with refreshInterval 30 and a factor of 50 gives 15, and 8 with a factor of 50 gives
        // 4, which is raised to 5.
        if (lifecycleState == 8) {
            return;
        }
        // 广告刷新时间
        int refresh = triggerDelay > 0 ? triggerDelay : refreshInterval;

        if (inDraw && refresh < 5) {
            refresh = refreshInterval;
        }
        if (inDraw) {
            refresh = scaleRefreshInterval(refresh);
            YYLog.logE(logTag, "banner 乘以系数之后时长为：" + refresh);

            if (refresh < 5) {
                refresh = 5; // 乘完系数之后低于5重置为5
            }
        }

        currentRefreshSeconds = refresh;
        YYLog.logE(logTag, "最终使用的刷新时长：" + refresh + " " + refresh + "秒后刷新广告");
        // Removing message 1 first keeps at most one tick queued.
        refreshHandler.removeMessages(1);
        YYUtils.sendEmptyMessageDelayed(refreshHandler, 1, refresh * 1000L);

        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * 根据当前广告池数量动态调整刷新时间
     * 由刷新时长乘以系数百分比
     * @param refresh 原始刷新时长
     * @return 调整后的刷新时长（秒）
     */
    private int scaleRefreshInterval(int refresh) {
        // The factor is a percentage looked up by the current pool count. A missing config, a
        // missing array or a count past the end leaves the value unchanged. For example, factors
        // {50, 80, 100} with a count of 1 turn 20 into 16; Math.round turns 13 × 0.5 into 7.
        if (frequencyRule instanceof ReadPoolManager) {
            // 获取当前广告池数量
            int poolCount = ((ReadPoolManager) frequencyRule).getAdCount(adType);
            YYLog.logD(logTag, "当前广告池广告数量：" + poolCount);

            // 根据广告池数量获取系数（百分比）
            float scaleFactor = 1;
            PoolConfig speedConfig = frequencyRule.currentConfig == null ? null
                    : frequencyRule.currentConfig.adConfig.poolConfig;
            if (speedConfig != null && speedConfig.factors != null && poolCount < speedConfig.factors.length) {
                scaleFactor = (float) speedConfig.factors[poolCount] / 100;
            }
            YYLog.logD(logTag, "根据广告池数量取到的系数：" + scaleFactor);

            refresh = Math.round(refresh * scaleFactor);
            YYLog.logD(logTag, "乘以系数后的时间间隔：" + refresh);
        }
        return refresh;
    }

    /**
     * The frequency rule's config wins when it is at least 5. For pool managers, the adManager
     * config is tried next under the same floor. Otherwise the value stays 5. For example, a pool
     * value of 0 and a manager value of 20 give 20.
     */
    private void refreshConfigInterval() {
        int adCfgInterval = 0;
        refreshInterval = 5;
        if (frequencyRule.currentConfig != null) {
            adCfgInterval = frequencyRule.currentConfig.adConfig.refreshInterval;
            Log.d(logTag, "666广告池配置刷新时间: " + adCfgInterval);
            if (adCfgInterval >= 5) {
                refreshInterval = adCfgInterval;
            }
        }
        if (frequencyRule instanceof AbsAdPoolManager && adCfgInterval < 5) {
            if (adManager.currentConfig != null) {
                int adLocalCfgInterval = adManager.currentConfig.adConfig.refreshInterval;
                Log.d(logTag, "5本身配置刷新时间: " + adLocalCfgInterval);
                if (adLocalCfgInterval >= 5) {
                    refreshInterval = adLocalCfgInterval;
                }
            }
        }

        Log.d(logTag, "最终确认默认刷新时间: " + refreshInterval);
    }

    /**
     * The timer is re-armed before any check, so ticks keep coming even when this load is skipped
     * for reward mode, an insert ad or a failed gate. A skip caused by an insert ad sets
     * deferredLoad, so its dismissal triggers an immediate tick.
     */
    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
        started = true;
        refreshConfigInterval();
        scheduleRefresh(refreshInterval, true);

        if (AdSdk.isRewardEnabled()) {
            return;
        }

        if (insertAdShowing) {
            deferredLoad = true;
            YYLog.logE(logTag, "插页广告正在展示，不加载广告");
            return;
        }
        deferredLoad = false;
        if (!canLoadAd()) {
            YYLog.logE(logTag, "广告加载条件不满足，不加载广告");
            return;
        }

        if (loadRewardBanner()) {
            if (!rewardReported) {
                HashMap<String, Object> aMap = new HashMap<>();
                aMap.put("type", "7");
                AdSdk.trackMapEvent("77-2-1", "show", aMap);
                rewardReported = true;
            }
            YYLog.logD(logTag, "满足banner激励视频展示条件，去加载banner看视频图片 --- ");
        } else {
            YYLog.logD(logTag, "满足广告加载条件，去加载banner广告 --- ");
            // adManager takes its fetched config only when its version differs from the rule's;
            // the rule always takes its own.
            if (frequencyRule.configVersion != adManager.configVersion) {
                adManager.activateFetchedConfig();
            }
            frequencyRule.activateFetchedConfig();

            if (adManager.currentConfig != null && frequencyRule instanceof ReadPoolManager) {
                ((ReadPoolManager) frequencyRule).setFallbackLimit(adManager.currentConfig.adConfig.refreshInterval);
            }
            setContextActivity(activity);

            // 加载广告
            AdTask task = this.adTask.buildTask();

            AdTracker.reportRequest(task.adName, task.adType);

            // This handle is the load listener, so results arrive through loadAds.
            frequencyRule.requestAd(activity, task, false,
                    this);
        }
    }

    @Override
    public void onDetach(Context cxt) {
        setFrequencyRule(adManager);
        adTask.setAdType(5);
    }

    /**
     * Writes the extra onto the shown ad's bid info and reports a confirm; it does nothing without
     * a view.
     */
    public void setAdExtra(String externalAdStr) {
        if (txtView != null) {
            txtView.getAd().getInfo().getBidInfo().extra = externalAdStr;

            AdTracker.reportConfirm(txtView.getAd());
        }
    }

    public void retryBanner() {
        if (txtView != null) {
            txtView.retry(txtView);
        }
    }

    /**
     * 重置免广状态
     */
    public void resetFreeState() {
        // Clears any pending offer and covers the view, so a later resume grants no free time.
        if (txtView != null) {
            txtView.resetView();
        }
        freeMinutes = 0;
        freeTimeApplied = false;
        hideBannerView(false);
    }

    /**
     * 隐藏广告
     */
    public void hideBannerView(boolean destroy) {
        // The destroy flag only affects the debug log; the view is covered with updateCover(true,
        // 0), not removed.
        if (txtView == null) {
            return;
        }
        if (AdSdk.debugConfig.enabled)
            Log.d(logTag, "cleanCVS clickAd: " + destroy);
        txtView.updateCover(true, 0);
    }

    /** 点击后根据后台配置决定是否刷新广告 */
    public void onAdConfigLoaded() {
        // 需要刷新
        needRefresh = true;

        if (shownAd != null) {
            needRefresh = shownAd.getInfo().getSlotConfig().isRefreshAfterClick();
            YYLog.logE(logTag, "后台配置点击后---" + (needRefresh ? "需要刷新广告" : "不需要刷新广告"));

        }

        if (pendingFreeRefresh) {
            freeTimeApplied = true;
            pendingFreeRefresh = false;
        }
    }

    AdInfo shownAd;
    /** 插页广告正在展示 */
    public void markInsertAdShowing() {
        insertAdShowing = true;
    }

    /**
     * Runs only if setActivity skipped a load while the insert ad showed. All queued messages are
     * dropped and a tick is sent with no delay.
     */
    public void markInsertAdDismissed() {
        insertAdShowing = false;
        if (deferredLoad) {
            deferredLoad = false;
            // 加载广告
            refreshHandler.removeCallbacksAndMessages(null);
            YYUtils.sendEmptyMessageDelayed(refreshHandler, 1, 0L);
        }
    }

    /**
     * Only click-type ads are handled. The banner is covered, and a nonzero touch limit becomes an
     * offer of that many free minutes.
     */
    public void handleRewardCompleted(AdInfo ad) {
        if (ad.getInfo().getBidInfo().clickType != 3) {
            return;
        }
        hideBannerView(true);

        if (TouchAdManager.getInstance().getTouchLimit() != 0) {
            freeMinutes = TouchAdManager.getInstance().getTouchLimit();
            freeTimeApplied = true;
        }
    }

    /** 广告点击的时间 */
    long loadTime = 0;
    /**
     * 0 is idle, 2 means a click was just recorded, and 8 means that click was followed by a
     * pause; onResume reports stay time only for 8.
     */
    int loadState = 0;
    /**
     * 8 after onPause and 4 after onResume; scheduleRefresh refuses to run while it is 8.
     */
    private int lifecycleState = 0;

    /** 触发次数，暂停时保存 */
    int reportedCount;
    private boolean deferredLoad;

    public boolean isBannerShowing() {
        return txtView != null && txtView.isShowing();
    }

    public void onHostStart() {
    }

    public void onHostStop() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void destroy() {
        super.destroy();
        if (currentResponse != null) {
            currentResponse.destroy();
            currentResponse = null;
        }
        if (txtView != null) {
            txtView.onDestroy();
            txtView = null;
        }
        adManager.reset();
        adManager.clearLoadedSlots();
        frequencyRule.reset();

        refreshHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleState = 8;
        resumeTime = System.currentTimeMillis();
        if (resumeTime - loadTime < 500) {
            // 阅读页点击
            if (loadState == 2) {
                YYLog.logE("ad_time_static", "跳转前记录时间: " + Util.Time.millis2String(resumeTime));
                loadState = 8;
            }
        } else {
            loadState = 0;
        }
        YYLog.logE(logTag, "阅读页暂停，取消延迟消息，待恢复后继续计时");
        refreshHandler.removeCallbacksAndMessages(null);

        AdKvStore.saveReadBannerFreeCount(reportedCount);

        hideBannerView(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleState = 4;
        if (loadState == 8) {
            reportStayTime();
        }
        loadState = 0;
        if (!started) {
            return;
        }

        // Only time before the pause counts, because resumeTime is the pause moment. For example,
        // 30 seconds scheduled and a pause after 12 leave 18; a negative gap is clamped to 0, and
        // 0 or less remaining becomes 5.
        int resumeElapsed = (int) ((resumeTime - lastRefreshTime) / 1000L);
        resumeElapsed = Math.max(resumeElapsed, 0);
        // 计算剩余刷新时间
        int remainingTime = currentRefreshSeconds - resumeElapsed;
        YYLog.logE(logTag, "暂停前过了 " + resumeElapsed + "秒，还需要曝光" + remainingTime + "秒");

        if (remainingTime <= 0) {
            remainingTime = 5;
        }
        scheduleRefresh(remainingTime, false);
        resumeIfPending(activity);
    }

    /**
     * Stay time is now minus the pause time in whole seconds, sent with the ad's cp, site id and
     * pid. Exceptions are only printed, so reporting cannot break the resume.
     */
    private void reportStayTime() {
        if (shownAd == null) {
            YYLog.logE("ad_time_static", "异常：广告对象为空");
            return;
        }
        try {
            YYLog.logE("ad_time_static", "返回到阅读页时间: " + Util.Time.millis2String(System.currentTimeMillis()));

            long stayTime = System.currentTimeMillis() - resumeTime;

            HashMap<String, String> aMap = new HashMap<>();
            aMap.put("t", String.valueOf(stayTime / 1000L));
            aMap.put("cp", shownAd.getInfo().getCp());
            aMap.put("sid", String.valueOf(shownAd.getInfo().getSlotConfig().config.pageConfig.siteId));
            aMap.put("pid", shownAd.getInfo().getPid());

            YYLog.logE("ad_time_static", "广告页停留" + ": " + stayTime / 1000L + "秒，上报数据: " + aMap.toString());
            AdSdk.trackEvent("12-52-1", "show", 0, "", aMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reload(Context cxt, boolean landscape, boolean swipe) {
        if (AdSdk.debugConfig.enabled) {
            Log.d(logTag, "阅读页Banner广告重定向到广告池666: ");
        }

        // This switches the frequency rule to pool 666, and onDetach switches it back to
        // adManager. adManager.currentConfig must be non-null here.
        setFrequencyRule(AdManager.getInstance().registerHandler(666, ReadPoolManager.class));
        adTask.setAdType(5);
        ((ReadPoolManager) frequencyRule).setFallbackLimit(adManager.currentConfig.adConfig.refreshInterval);

        // A swipe only switches the rule; the request waits for a later load.
        if (swipe) {
            return;
        }
        frequencyRule.requestAd(cxt, adTask.buildTask(), false, this);
    }
}
