/*
 * Decides whether the reader's type-42 pop-up insert ad may be requested, requests it through the
 * frequency rule registered with AdManager, and shows the first loaded response on the current
 * activity. onReadOpen stores the config and then either preloads (runAd true) or requests at once
 * through setActivity. Both paths are gated by canShowPop, which checks the config, the ad-free
 * state, the config's own flag, popTime and today's exposure count. setCurrentActivity must have
 * been called with a live, whitelisted activity, or canShow and loadAds reject. ReadPopAdListener
 * raises the daily count that canShowPop reads.
 */
package com.evveza.sea.ad.reader.handle.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.gallatec.multi.MultiConfigHub;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;
import com.evveza.data.conf.RewardAdCache;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.handle.BaseAdHandler;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.response.insert.InsertAd;
import com.evveza.sea.ad.bi.AdTracker;
import com.evveza.sea.ad.reader.bean.ReadOpenAdCfg;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.sea.ad.reader.manager.read.ReadOpenManager;

import app.ad.AdKvStore;
import app.ads.listener.AdCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReadPopAdHandler extends BaseAdHandler<InsertAd, AdCallback> {

    /**
     * The singleton is static, but activities are held only through the weak references below, so
     * it does not keep a finished activity reachable.
     */
    @SuppressLint("StaticFieldLeak")
    public static ReadPopAdHandler instance;
    /**
     * Set by setCurrentActivity and read by canShow and loadAds to pick where the ad is shown.
     */
    private WeakReference<Activity> currentActivity;
    /**
     * Records the activity passed to setActivity, even when the pop checks then fail; destroy
     * clears it.
     */
    private WeakReference<Activity> requestActivity;

    // activity白名单，只有在白名单的页面才能成功展示广告
    private final List<String> activityWhitelist = new ArrayList<>();

    // 后台弹窗配置参数
    private ReadOpenAdCfg popConfig;

    /**
     * The whitelist holds only "ReadActivity". The object returned when handler 42 is registered
     * with ReadOpenManager becomes the frequency rule that every request below goes through.
     */
    private ReadPopAdHandler() {
        super(42, 0, 0);
        activityWhitelist.add("ReadActivity");
        setFrequencyRule(AdManager.getInstance().registerHandler(42, ReadOpenManager.class));
    }

    /**
     * Matching uses the simple class name only, so the package is ignored, and a subclass with
     * another name is rejected.
     */
    private boolean isActivityAllowed(Activity activity) {
        String simpleName = activity.getClass().getSimpleName();
        return activityWhitelist.contains(simpleName);
    }

    /**
     * A new listener is bound for each shown ad, and its onAdShow raises the daily exposure count.
     */
    private void showAd(InsertAd response, Activity activity) {
        response.bindListener(activity, new ReadPopAdListener(this));
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static ReadPopAdHandler getInstance() {
        if (instance == null) {
            synchronized (ReadPopAdHandler.class) {
                if (instance == null) {
                    instance = new ReadPopAdHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onAttach(Context context) {

    }

    @Override
    public void destroy() {
        // After the base cleanup, both references are dropped, so canShow and loadAds reject until
        // setCurrentActivity is called again.
        super.destroy();
        currentActivity = null;
        requestActivity = null;
    }

    @Override
    public void onNoAdLoad(int code, String msg) {
        if (AdSdk.DebugConfig.debugEnabled) {
            Log.d("Pop_Ad_Read", "noAdLoad ：没有加载到配置，或所有广告返回为空");
        }
    }

    @Override
    public void setActivity(Activity activity) {
        if (AdSdk.isRewardEnabled()) {
            YYLog.logE("Pop_Ad_Read", "全局广告屏蔽打开，不加载广告");
            return;
        }
        // Recorded before canShowPop, so it is kept even when no request follows.
        requestActivity = new WeakReference<>(activity);
        if (!canShowPop()) {
            return;
        }
        if (AdSdk.DebugConfig.debugEnabled) {
            Log.d("Pop_Ad_Read", "开始加载广告 ");
        }
        // Unlike the preload task, this immediate request enables bidding and allows 3 retries. It
        // is reported to AdTracker before it is sent, and it is passed as a non-preload (false).
        AdTask task = new AdTask.Builder()
                .setAdType(42)
                .setRetry(42)
                .setTimeout(3000)
                .setRetryTimes(3)
                .setBidding(true)
                .build();
        AdTracker.reportRequest(task.adKey, task.adType);
        frequencyRule.requestAd(activity, task, false, this);
    }

    @Override
    public boolean canShow() {
        Activity activity = currentActivity != null ? currentActivity.get() : null;
        Log.d("Pop_Ad_Read", "判定是否可以匹配广告 activity = " + activity);
        // The null test short-circuits, so isActivityAllowed is never called with null. A
        // finishing or destroyed activity is rejected before the whitelist check.
        boolean isNm = activity == null || activity.isFinishing() || activity.isDestroyed();
        if (isNm || !isActivityAllowed(activity)) {
            Log.d("Pop_Ad_Read", "activity 状态异常不可以匹配广告" + activity);
            return false;
        }
        Log.d("Pop_Ad_Read", "canFitAd 可以匹配广告 -- true");
        // Only once the activity checks pass does the base handler's own rule decide.
        return super.canShow();
    }

    @Override
    public void loadAds(List<InsertAd> responses) {

        Activity activity = currentActivity != null ? currentActivity.get() : null;

        boolean isNm = activity == null || activity.isFinishing() || activity.isDestroyed();
        if (isNm) {
            YYLog.logE("Pop_Ad_Read", "广告加载成功，但是Activity状态异常，activity：" + activity);
            return;
        }

        if (!isActivityAllowed(activity)) {
            YYLog.logE("Pop_Ad_Read", "广告加载成功，但是Activity不在白名单中，activity：" + activity);
            return;
        }

        // Only the first response is shown; any others in the list are ignored.
        InsertAd response = responses.get(0);
        YYLog.logE("Pop_Ad_Read", "广告加载成功，展示广告，response：" + response);
        // runOnUiThread runs the binding at once on the UI thread, or posts it there from any
        // other thread.
        activity.runOnUiThread(() -> showAd(response, activity));
    }

    @Override
    public void scheduleLoad(Context context, boolean preload, boolean enableSlidableAd) {
        // With slidable ads enabled, nothing is loaded here.
        if (enableSlidableAd) {
            return;
        }

        // The load runs on the IO dispatcher after a 100 ms delay, so the caller's thread is not
        // blocked.
        CoroutineHandler.postDelayed(Dispatcher.IO, () -> loadAd(preload, context), 100L);
    }

    /**
     * The non-preload task has no bidding and is not reported to AdTracker. The preload branch
     * takes its task from PopAdTaskFactory. Both pass false as the preload flag to requestAd.
     */
    private void loadAd(boolean preload, Context context) {
        if (!preload) {
            AdTask task = new AdTask.Builder()
                    .setAdType(42)
                    .setRetry(42)
                    .setTimeout(3000)
                    .setRetryTimes(3)
                    .build();
            frequencyRule.requestAd(context, task, false, this);
        } else {
            frequencyRule.requestAd(context, PopAdTaskFactory.create(), false, this);
        }
    }

    /**
     * Compared with setActivity: one retry, the application context instead of an activity, true
     * as the preload flag, and a request only when the pool is empty.
     */
    public void preload() {
        if (AdSdk.isRewardEnabled()) {
            YYLog.logE("Pop_Ad_Read", "【预加载】全局广告屏蔽打开，不预加载广告");
            return;
        }
        if (!canShowPop()) {
            YYLog.logE("Pop_Ad_Read", "【预加载】不满足弹窗配置，不预加载广告");
            return;
        }
        YYLog.logE("Pop_Ad_Read", "【预加载】移除下过期广告");
        // This runs before getPoolSize so that the count read next is taken after expired ads are
        // dropped.
        frequencyRule.onLoadFinished();

        // For example, 2 ads left after expiry means no request; 0 sends one.
        int freeAdsCount = frequencyRule.getPoolSize();
        YYLog.logE("Pop_Ad_Read", "【预加载】移除过期广告后，广告数量：" + freeAdsCount);
        // 先处理池子中有广告的情况
        if (freeAdsCount > 0) {
            YYLog.logE("Pop_Ad_Read", "【预加载】池子不为空不发起请求");
            return;
        }

        YYLog.logE("Pop_Ad_Read", "【预加载】池子为空,发起预加载请求");
        AdTask task = new AdTask.Builder()
                .setAdType(42)
                .setRetry(42)
                .setTimeout(3000)
                .setRetryTimes(1)
                .build();
        AdTracker.reportRequest(task.adKey, task.adType);
        frequencyRule.requestAd(Util.getApp(), task, true, this);
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = new WeakReference<>(currentActivity);
        if (AdSdk.DebugConfig.debugEnabled) {
            YYLog.logD("Pop_Ad_Read", "当前界面：" + currentActivity.getClass().getSimpleName());
        }
    }

    /**
     * With popTime 1, this is true only on the first-boot day. The first call stores today's date,
     * and later calls on that same date string also pass. On a later day, and for any popTime
     * other than 1 or 2, the result is false. The tracking event fires on every call that has a
     * config, before popTime is tested.
     */
    private boolean checkPopTime() {
        if (popConfig == null) {
            YYLog.logE("Pop_Ad_Read", "退出阅读页弹窗配置为空");
            return false;
        }
        AdSdk.trackAdEvent("66-1-1", "show", new HashMap<>());
        if (popConfig.getPopTime() == 1) {
            YYLog.logD("Pop_Ad_Read", "配置为首日弹出 popAdConfig.popTime = " + popConfig.getPopTime());
            String firstBootTime = AdKvStore.getFirstBootTime();
            if (TextUtils.isEmpty(firstBootTime)) {
                AdKvStore.saveFirstBootTime(YYUtils.getSimpleDate());
                YYLog.logD("Pop_Ad_Read", "是首次安装：之前没有存储过首次安装日期");
                return true;
            }

            String simpleDate = YYUtils.getSimpleDate();
            if (firstBootTime.equals(simpleDate)) {
                YYLog.logD("Pop_Ad_Read", "是首次安装：已经存储过当天安装日期 " + simpleDate);
                return true;
            }

            YYLog.logD("Pop_Ad_Read", "不是首次安装：安装日期为：" + firstBootTime);
        }

        // 不限制就不判断时间
        if (popConfig.getPopTime() == 2) {
            YYLog.logD("Pop_Ad_Read", "弹窗配置为不限制，认为满足弹窗条件");
            return true;
        }

        return false;
    }

    /**
     * The checks run in order: config present, ad-free state, config flag, popTime, daily count.
     * The first one that fails returns false.
     */
    private boolean canShowPop() {
        if (popConfig == null) {
            if (AdSdk.DebugConfig.debugEnabled) {
                Log.d("Pop_Ad_Read", "未加载到用户配置 ");
            }
            return false;
        }

        boolean adFreeActive = RewardPopController.getInstance().isAdFreeActive();
        // The stored "screen_free_time" timestamp is consulted only when the controller reports no
        // active ad-free period.
        boolean timestampInFuture = !adFreeActive && AdKvStore.isTimestampInFuture("screen_free_time");
        if (adFreeActive || timestampInFuture) {
            if (AdSdk.DebugConfig.debugEnabled) {
                Log.d("Pop_Ad_Read", "激励视频免广告中，不展示插页广告 ");
            }
            return false;
        }

        if (!popConfig.canShowPop()) {
            YYLog.logE("Pop_Ad_Read", "配置不可以展示弹窗");
            return false;
        }

        // 检验弹窗时间
        if (!checkPopTime()) {
            if (AdSdk.DebugConfig.debugEnabled) {
                Log.d("Pop_Ad_Read", "弹窗时间配置不满足：返回");
            }
            return false;
        }

        // 当天已曝光次数
        int exposureCount = Util.Time.getValueOfCurrentDay(MultiConfigHub.shared.getConfig(RewardAdCache.class).getReadPopAdCount());
        YYLog.logD("Pop_Ad_Read", "当天已曝光次数：" + exposureCount + " 后台配置次数：" + popConfig.getPopCount());
        // 当天已曝光次数大于或等于后台配置就返回
        if (popConfig.getPopCount() > -1 && exposureCount >= popConfig.getPopCount()) {
            YYLog.logD("Pop_Ad_Read", "当天已曝光次数大于或等于后台配置次数，不展示！");
            return false;
        } else {
            YYLog.logD("Pop_Ad_Read", popConfig.getPopCount() == -1 ? "后台配置弹窗次数为-1，认为不限制" : "当天已曝光次数大于或等于后台配置次数，不展示！");
        }

        if (AdSdk.DebugConfig.debugEnabled) {
            Log.d("Pop_Ad_Read", "满足弹窗条件");
        }

        return true;
    }

    public void onReadOpen(ReadOpenAdCfg config, boolean runAd, boolean autoAdOpen) {
        if (AdSdk.DebugConfig.debugEnabled) {
            Log.d("Pop_Ad_Read", "打开图书弹窗广告配置：config = " + config);
        }
        // The config is stored before the autoAdOpen return, so later preload or setActivity calls
        // see it even for auto-opened books.
        this.popConfig = config;

        // 在自动打开的书籍中不加载广告
        if (autoAdOpen) {
            Log.d("Pop_Ad_Read", "自动打开的书籍，不加载广告");
            return;
        }

        // The top activity comes from the SDK lifecycle observer; without a live one, no load
        // happens.
        Activity currentActivity = AdSdk.getLifecycleObserver().getTopActivity();
        if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            return;
        }

        // When runAd is true, the path only fills the pool. Otherwise the top activity is used for
        // an immediate request.
        if (runAd) {
            preload();
        } else {
            setActivity(currentActivity);
        }
    }
}
