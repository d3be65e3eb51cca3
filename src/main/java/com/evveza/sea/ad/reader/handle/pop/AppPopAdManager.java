/*
 * Decides whether to load and show an app-entry pop-up interstitial ad for the page last recorded
 * through setCurrentActivity, and keeps a per-day exposure count. requestConfig fetches the config
 * and then calls setActivity, which checks the page, the launch-click flag and checkPopConditions
 * before asking frequencyRule for an ad with this handler as the listener. Loaded ads come back
 * through loadAds, which checks the page again and shows the first ad with a PopAdListener that
 * raises the stored daily count on each exposure. destroy clears the recorded pages and the
 * loading flag, and onNoAdLoad calls it whenever no ad comes back.
 */
package com.evveza.sea.ad.reader.handle.pop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.Coroutines;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.ui.manager.dialog.IDialogManager;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.AdSdk.BuildConfig;
import com.evveza.sea.ad.api.AdApi;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.manager.LoadEntry;
import com.evveza.sea.ad.base.handle.BaseAdHandler;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.response.insert.InsertAd;
import com.evveza.sea.ad.bi.AdTracker;
import com.evveza.sea.ad.reader.bean.AppPopAdConfig;
import com.evveza.sea.ad.reader.manager.read.AppOpenManager;
import annotation.LintSuppress;
import app.ads.listener.AdCallback;
import app.ad.AdKvStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lazily created singleton handler for ad type 51, the same type every AdTask built here uses.
 */
public class AppPopAdManager extends BaseAdHandler<InsertAd, AdCallback> {

    @LintSuppress("StaticFieldLeak")
    public static AppPopAdManager instance;
    /**
     * Held weakly so the static singleton does not keep a finished page alive; replaced by
     * setCurrentActivity and cleared by destroy.
     */
    private WeakReference<Activity> activityRef;
    private WeakReference<Activity> fallbackActivityRef;

    //弹窗广告配置
    private AppPopAdConfig popConfig;

    // 是否已开始加载弹窗广告
    private boolean adLoading = false;
    // 需要过滤广告的Activity列表
    //需要排除的Activity列表
    private final List<String> excludedActivities = new ArrayList<>();

    //当天已曝光次数
    int exposedCount;

    // 标记是否在开屏点击广告
    private boolean clickedOnLaunch = false;


    private AppPopAdManager() {
        super(51, 0, 0);
        //过滤SearchPageActivity 和 ApiWebActivity 页面
        excludedActivities.add("SearchPageActivity");
        excludedActivities.add("ApiWebActivity");

        // 过滤开屏相关的Activity
        excludedActivities.add("SplashActivity");
        excludedActivities.add("YYAdHotSplashActivity");

        // The rule registered for type 51 with AppOpenManager goes to setFrequencyRule;
        // setActivity and onLoadRequest make their requests through frequencyRule.
        setFrequencyRule(AdManager.getInstance().registerHandler(51, AppOpenManager.class));
        if (BuildConfig.DEBUG) {
            // exposedCount is still 0 here, because it is read from storage only in
            // checkPopConditions.
            Log.d("Pop_Ad_Enter", "初始化获取进入App弹窗曝光次数： " + exposedCount);
        }
    }

    /**
     * 判断是否为排除的Activity
     */
    private boolean isExcludedActivity(Activity activity) {
        String className = activity.getClass().getSimpleName();
        return excludedActivities.contains(className);
    }

    private boolean checkPopConditions() {
        // Re-read on every check so the count includes exposures that PopAdListener saved since
        // the last check.
        exposedCount = AdKvStore.getDailyCount("key_enter_pop_exposed_count");

        if (popConfig == null) {
            if (BuildConfig.DEBUG) {
                Log.d("Pop_Ad_Enter", "未加载到用户配置 ");
            }
            return false;
        }

        if (!AdSdk.isAdAllowed()) {
            if (BuildConfig.DEBUG) {
                Log.d("Pop_Ad_Enter", "广告被屏蔽，或者用户为vip，或者需要展示升级弹窗");
            }
            return false;
        }
        if (BuildConfig.DEBUG) {
            Log.d("Pop_Ad_Enter", "已弹出次数 " + exposedCount + "  配置弹窗次数：" + popConfig.popCount);
        }

        // 1. 检查是否超过最大展示次数
        int maxCount = popConfig.popCount;
        // With popCount 3 and 3 exposures today this returns false; any negative popCount, such as
        // -1, skips the limit.
        if (maxCount >= 0 && exposedCount >= maxCount) {
            if (BuildConfig.DEBUG) {
                Log.d("Pop_Ad_Enter", "弹窗次数不满足：返回");
            }
            return false;
        } else {
            if (maxCount == -1) {
                YYLog.logD("Pop_Ad_Enter", "后台配置弹窗次数为-1，认为不限制");
            } else {
                YYLog.logD("Pop_Ad_Enter", "当天已曝光次数大于或等于后台配置次数，不展示！");
            }
        }

        // 2. 检查阅读时长和弹窗时间配置
        if (!checkPopTime()) {
            if (BuildConfig.DEBUG) {
                Log.d("Pop_Ad_Enter", "弹窗时间配置不满足：返回");
            }
            return false;
        }
        if (BuildConfig.DEBUG) {
            Log.d("Pop_Ad_Enter", "最终满足弹窗条件");
        }
        return true;
    }

    private String getAdPositions() {
        // Fixed position list sent with the config request.
        return "1,2";
    }

    /**
     * Every call after the first returns the same instance; the synchronized block stops two
     * threads that both see null from each creating one.
     */
    public static AppPopAdManager getInstance() {
        if (instance == null) {
            synchronized (AppPopAdManager.class) {
                if (instance == null) {
                    instance = new AppPopAdManager();
                }
            }
        }
        return instance;
    }


    /**
     * PopAdListener saves an increased daily count when the ad is shown and destroys the ad when
     * it is closed.
     */
    private void showAd(InsertAd ad, Activity activity) {
        //展示弹窗广告并绑定回调
        ad.bindListener(activity, new PopAdListener(this));
    }

    /**
     * 检查阅读时长和弹窗时间配置是否满足
     *
     * @return 满足时返回 true
     */
    private boolean checkPopTime() {
        if (popConfig == null) {
            YYLog.logE("Pop_Ad_Enter", "退出阅读页弹窗配置为空");
            return false;
        }
        // Read and listen seconds are added together; with a config of 600, 400 read plus 250
        // listened gives 650 and passes, while a negative config never passes.
        int readTime = AdSdk.getReadSeconds() + AdSdk.getListenSeconds();
        YYLog.logD("Pop_Ad_Enter", "配置时间： " + popConfig.getReadTime() + " 当日阅读时间：" + readTime);
        if (popConfig.getReadTime() < 0 || readTime < popConfig.getReadTime()) {
            YYLog.logD("Pop_Ad_Enter", "阅读时长不满足，不弹窗");
            return false;
        }

        // This event is sent once the read-time check passes, even when the popTime check below
        // then returns false.
        AdSdk.trackEvent("66-1-1", "show", new HashMap<>());
        // popTime 1 allows the pop only on the first-boot day: the first call finds no stored
        // date, saves today and passes, and later calls pass only while the stored date string
        // equals today's.
        if (popConfig.popTime == 1) {
            YYLog.logD("Pop_Ad_Enter", "配置为首日弹出 popAdConfig.popTime = " + popConfig.popTime);

            String adTime = AdKvStore.getFirstBootTime();
            if (TextUtils.isEmpty(adTime)) {
                //第一次安装，将时间设置为当前时间
                AdKvStore.saveFirstBootTime(YYUtils.getSimpleDate());
                YYLog.logD("Pop_Ad_Enter", "是首次安装：之前没有存储过首次安装日期");
                return true;
            } else {
                // 非第一次安装，判断当前时间是否为第一次安装当天
                String currentDate = YYUtils.getSimpleDate();
                if (adTime.equals(currentDate)) {
                    YYLog.logD("Pop_Ad_Enter", "是首次安装：已经存储过当天安装日期 " + currentDate);
                    return true;
                } else {
                    YYLog.logD("Pop_Ad_Enter", "不是首次安装：安装日期为：" + adTime);
                    return false;
                }
            }
        }

        // popTime 2 has no day limit; any popTime other than 1 or 2 returns false.
        if (popConfig.popTime == 2) {
            YYLog.logD("Pop_Ad_Enter", "弹窗配置为不限制，认为满足弹窗条件");
            return true;
        }

        return false;

    }

    @Override
    public void loadAds(List<InsertAd> ads) {
        Activity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }

        Log.d("Pop_Ad_Enter", "onAdLoad 广告加载成功  activity = " + activity);

        // The page is checked again because it may have changed or finished between the request
        // and the load.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || isExcludedActivity(activity)) {
            Log.d("Pop_Ad_Enter", "activity 状态异常返回不处理 --- " + activity);
            return;
        }

        //判断当前activity是否存在dialog，如果有升级弹窗，则不展示广告
        // 判断当前 Activity 是否是 IDialogManager
        if (activity instanceof IDialogManager) {
            Fragment dialogFragment = ((IDialogManager) activity).getShowDialog();
            // Only a resumed dialog tagged "TAG_UPGRADE" blocks the ad; other dialogs do not.
            if (dialogFragment != null && TextUtils.equals("TAG_UPGRADE", dialogFragment.getTag()) && dialogFragment.isResumed()) {
                Log.d("Pop_Ad_Enter", "已有弹窗展示，不显示Dialog ：" + dialogFragment);
                return;
            }
        }

        // Only the first ad of the list is used.
        InsertAd ad = ads.get(0);
        // activity is reassigned after it is declared, so the lambda needs this separate variable
        // that is never reassigned.
        Activity target = activity;
        // Posted to the UI thread so the ad is bound there whichever thread delivered the ads.
        activity.runOnUiThread(() -> showAd(ad, target));
    }

    public void setCurrentActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * 标记已点击开屏广告
     */
    public void markLaunchClicked() {
        // Consumed by the next setActivity, which skips one load and resets the flag.
        this.clickedOnLaunch = true;
    }


    @Override
    public void destroy() {
        super.destroy();
        // After this, setActivity and canShow refuse until setCurrentActivity stores a page again.
        this.activityRef = null;
        this.fallbackActivityRef = null;
        // From now on, isAdLoading reports false.
        this.adLoading = false;
    }


    /**
     * 加载进入App弹窗广告，按已记录的页面判定是否加载
     */
    @Override
    public void setActivity(Activity activity) {
        // Nothing loads while AdSdk.isRewardEnabled() returns true.
        if (AdSdk.isRewardEnabled()) {
            YYLog.logE("Pop_Ad_Enter", "全局广告屏蔽打开，不加载广告");
            return;
        }

        // The argument is not read; the page judged is the one stored by setCurrentActivity.
        Activity currentActivity = null;
        if (activityRef != null) {
            currentActivity = activityRef.get();
        }

        Log.d("Pop_Ad_Enter", "判定是否加载广告 activity = " + currentActivity);

        if (currentActivity == null || currentActivity.isFinishing() ||
                currentActivity.isDestroyed() || isExcludedActivity(currentActivity)) {
            Log.d("Pop_Ad_Enter", "不加载启动广告" + currentActivity);
            return;
        }

        // 只在应用自身的页面加载
        if (!currentActivity.getClass().getName().contains("com.evveza.adreader")) {
            Log.d("Pop_Ad_Enter", "不加载启动广告" + currentActivity);
            return;
        }

        // One click on the launch ad skips exactly one load, because the flag is cleared here.
        if (clickedOnLaunch) {
            // 重置标记
            clickedOnLaunch = false;
            if (BuildConfig.DEBUG) {
                Log.d("Pop_Ad_Enter", "开屏发生过点击，跳过本次弹窗广告加载 ");
            }
            return;
        }

        //用户配置校验
        if (!checkPopConditions()) {
            return;
        }

        // Set before the request and cleared only by destroy, so it stays true after a successful
        // load.
        adLoading = true;

        if (BuildConfig.DEBUG) {
            Log.d("Pop_Ad_Enter", "开始加载广告，config:" + popConfig.toString());
        }
        //正常展示广告
        AdTask task = new AdTask.Builder()
                .setAdType(51)
                .setRetry(51)
                .setTimeout(popConfig.getReqTimeLimit() <= 0 ? 2000 : popConfig.getReqTimeLimit())
                .build();
        // The task above uses the configured request time limit, or 2000 when that limit is 0 or
        // less; a limit of 1500 stays 1500.
        AdTracker.reportRequest(task.adKey, task.adType);
        // The fetched config is activated before the request, and because this handler is passed
        // as the listener, results come back through loadAds or onNoAdLoad.
        frequencyRule.activateFetchedConfig();
        frequencyRule.requestAd(currentActivity, task, false, this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onLoadRequest(Context context, boolean useExistingTask, boolean skip) {
        // With skip set, nothing is scheduled.
        if (skip) {
            return;
        }
        // The request runs on the IO dispatcher after a 100 ms delay.
        Coroutines.postDelayed(Dispatcher.IO, new Runnable() {
            @Override
            public void run() {
                // A fresh task reads popConfig, so this path relies on requestConfig having stored
                // a config; otherwise the task held in the current entry is reused.
                if (!useExistingTask) {
                    AdTask task = new AdTask.Builder()
                            .setAdType(51)
                            .setRetry(51)
                            .setTimeout(popConfig.getReqTimeLimit() <= 0 ? 2000 : popConfig.getReqTimeLimit())
                            .build();
                    frequencyRule.requestAd(context, task, false, AppPopAdManager.this);
                    return;
                }
                LoadEntry<?> held = frequencyRule.currentEntry;
                // If there is no held entry or it has no task, no request is made.
                if (held != null && held.task != null) {
                    frequencyRule.requestAd(context, held.task, false, AppPopAdManager.this);
                }
            }
        }, 100L);
    }

    @Override
    public boolean canShow() {
        Activity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }

        Log.d("Pop_Ad_Enter", "判定是否可以匹配广告 activity = " + activity);
        // Repeats the page checks of setActivity, including the package check, before the base
        // decision.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()
                || isExcludedActivity(activity) || !activity.getClass().getName().contains("com.evveza.adreader")) {
            Log.d("Pop_Ad_Enter", "activity 状态异常不可以匹配广告" + activity);
            return false;
        }
        if (activity instanceof IDialogManager) {
            Fragment dialogFragment = ((IDialogManager) activity).getShowDialog();
            if (dialogFragment != null && TextUtils.equals("TAG_UPGRADE", dialogFragment.getTag()) && dialogFragment.isResumed()) {
                Log.d("Pop_Ad_Enter", "已有弹窗展示，不显示Dialog ：" + dialogFragment);
                return false;
            }
        }

        Log.d("Pop_Ad_Enter", "canFitAd 可以匹配广告 -- true");
        // Once the page passes, the base handler has the final say.
        return super.canShow();
    }

    @Override
    public void onAttach(Context context) {
    }

    @Override
    public void onNoAdLoad(int code, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d("Pop_Ad_Enter", "noAdLoad ：没有加载到配置，或所有广告返回为空");
        }
        // After this, setActivity and canShow refuse until setCurrentActivity records a page
        // again.
        destroy();
    }

    public void requestConfig() {

        if (BuildConfig.DEBUG) {
            Log.d("Pop_Ad_Enter", "请求进入App弹窗广告配置");
        }

        // The answer arrives asynchronously; a failure only logs and leaves any earlier config in
        // place.
        AdApi.requestPopConfig(getAdPositions(), new NewApiListener<AppPopAdConfig>() {
            @Override
            public void onSuccess(AppPopAdConfig data) {
                YYLog.logE("Pop_Ad_Enter", "加载弹窗广告配置成功：" + (data == null ? "null" : data.toString()));
                // A null result is stored too, and checkPopConditions then rejects every load
                // until a later request succeeds.
                popConfig = data;

                //弹窗广告配置加载完成
                Activity activity = AdSdk.getLifecycleObserver().getTopActivity();
                if (activity != null) {
                    setActivity(activity);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                YYLog.logE("Pop_Ad_Enter", "加载弹窗广告配置失败：" + msg);
            }
        });
    }

    /**
     * True from the start of a request until destroy runs.
     */
    public boolean isAdLoading() {
        return adLoading;
    }
}
