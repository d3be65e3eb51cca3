/*
 * Requests one interstitial ad (type 57) and shows it only if every gate passes: a loaded
 * popConfig, AdSdk allowing ads, a daily exposure count below popConfig.popCount, enough
 * read-plus-listen seconds, and a first-day or unlimited timing rule. setPopConfig must run before
 * setActivity, which checks the gates and sends the request through the frequency rule from
 * AdManager. setCurrentActivity records where a loaded ad may appear. loadAds binds the first ad
 * there with an ExitPopAdListener, which saves exposures and destroys the handler on close.
 * destroy clears the static instance, so the next getInstance builds a new handler and rereads the
 * stored count.
 */
package com.evveza.sea.ad.reader.handle.pop;

import android.app.Activity;
import android.content.Context;

import app.store.AppConfigHolder;
import app.ad.AdKvStore;
import lint.LintSuppress;
import app.ads.listener.AdCallback;

import com.gallatec.multi.MultiConfigHub;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.ui.manager.dialog.IDialogManager;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignConf;
import com.evveza.data.conf.SignRecordStore;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.handle.BaseAdHandler;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.response.insert.InsertAd;
import com.evveza.sea.ad.bi.AdTracker;
import com.evveza.sea.ad.reader.bean.AppPopAdConfig;
import com.evveza.sea.ad.reader.manager.pop.InsertScreenManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExitPopAdHandler extends BaseAdHandler<InsertAd, AdCallback> {

    /**
     * Held weakly so the long-lived singleton does not pin the activity; a cleared reference makes
     * loadAds return without showing anything.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Package-private because ExitPopAdListener writes it after each exposure; it starts from the
     * persisted daily count and is compared with popConfig.popCount in canPop.
     */
    int exposedCount;
    /**
     * Matched against getSimpleName, so only the bare class name counts and the package is
     * ignored.
     */
    private final List<String> excludedActivities = new ArrayList<>();
    @LintSuppress("StaticFieldLeak")
    public static ExitPopAdHandler instance;

    public static ExitPopAdHandler getInstance() {
        if (instance == null) {
            synchronized (ExitPopAdHandler.class) {
                if (instance == null) {
                    instance = new ExitPopAdHandler();
                }
            }
        }
        return instance;
    }
    public ExitPopAdHandler() {
        // The same 57 is used as the AdTask type and retry value in setActivity; interval and
        // order are zero.
        super(57, 0, 0);
        excludedActivities.add("SearchPageActivity");
        // The registered rule becomes frequencyRule, through which setActivity fetches the ad and
        // which delivers results to loadAds or onLoadError.
        setFrequencyRule(AdManager.getInstance().registerHandler(57, InsertScreenManager.class));
        // 初始化弹窗次数
        exposedCount = AdKvStore.getDailyCount("key_exit_pop_exposed_count");
        YYLog.logD("Pop_Ad_Exit", "退出阅读页已弹窗曝光次数： " + exposedCount);
    }

    /**
     * Null until setPopConfig is called; while null, setActivity does nothing and canPop fails.
     */
    private AppPopAdConfig popConfig;

    /**
     * 准备就绪，展示广告
     */
    @Override
    public void loadAds(List<InsertAd> list) {
        // This local shadows the static instance field; it is the activity last passed to
        // setCurrentActivity.
        Activity instance = activityRef != null ? activityRef .get() : null;
        if (instance == null || instance.isFinishing() || instance.isDestroyed() || isExcludedActivity(instance)) {
            YYLog.logD("Pop_Ad_Exit","广告展示之前，当前界面已销毁：返回不处理");
            return;
        }
        // Only the first loaded ad is used, so the list must hold at least one ad here.
        InsertAd popAd = list.get(0);
        // runOnUiThread runs the binding at once if already on the main thread, otherwise queues
        // it there.
        instance.runOnUiThread(() -> showAd(popAd, instance));
    }

    private boolean isExcludedActivity(Activity activity) {
        String name = activity.getClass().getSimpleName();
        return excludedActivities.contains(name);
    }

    private boolean isDialogShowing(Activity act) {
        return act instanceof IDialogManager && ((IDialogManager) act).getShowDialog() != null;
    }

    // 满足签到频率逻辑
    private boolean shouldShowByFrequency() {
        if (AppConfigHolder.instance.getLaunchMode() != 1) {
            return false;
        }

        if (SignRecordStore.isSignedToday(AdSdk.getCurrentUserId())) {
            return false;
        } else {
            // 当天签过不弹窗
            SignRecordStore.SignRecord lastSign = SignRecordStore.getSignRecord(AdSdk.getCurrentUserId());
            String lastDate = lastSign.date;
            String nowDate = Util.Time.millis2String(System.currentTimeMillis(),"yyyy-MM-dd");
            if(nowDate.equals(lastDate)){
                return false;
            }
            SignConf signConf = MultiConfigHub.global.get(SignConf.class);
            final int i = signConf.getCycleDays();
            if (i > 0) {
                long deltaMillis = Util.Time.getDayStartTimeMillis(System.currentTimeMillis()) - Util.Time.string2Millis(lastDate, "yyyy-MM-dd");
                return deltaMillis >= (i + 1) * 86400000L;
            }
        }
        return true;
    }

    private void showAd(InsertAd insertAd, Activity activity) {
        // The listener keeps a reference to this handler so that showing updates exposedCount and
        // closing calls destroy.
        insertAd.bindListener(activity, new ExitPopAdListener(this));
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStatusChanged(Context context, boolean isShow, boolean onlyLoad) {

    }

    @Override
    public void onAttach(Context context) {

    }

    @Override
    public void onLoadError(int code, String msg) {
        // A failed load tears the handler down, clearing the singleton so the next use starts
        // over.
        destroy();
    }

    @Override
    public void destroy() {
        super.destroy();
        instance = null;
    }

    @Override
    public void setActivity(Activity activity) {
        if (AdSdk.isRewardEnabled()) {
            return;
        }
        if (activity == null || activity.isDestroyed() || popConfig == null || AdSdk.getAdType() == 4) {
            return;
        }
        // When the gates fail the handler is destroyed rather than kept, so a later getInstance
        // rereads the count and needs setPopConfig again.
        if (!canPop()) {
            destroy();
            return;
        }
        YYLog.logD("Pop_Ad_Exit", "开始加载广告 ");
        // A non-positive reqTimeLimit falls back to 2000; for example 0 gives 2000 and 3500 stays
        // 3500.
        AdTask adTask = new AdTask.Builder()
                .setAdType(57)
                .setRetry(57)
                .setTimeout(popConfig.getReqTimeLimit() <= 0 ? 2000 
                        : popConfig.getReqTimeLimit())
                .build();
        AdTracker.reportRequest(adTask.adKey, adTask.adType);
        frequencyRule.activateFetchedConfig();
        // Passing this makes the handler the receiver of loadAds or onLoadError for this request.
        frequencyRule.requestAd(activity, adTask, false, this);
    }

    /**
     * 在确定调用广告sdk前，进行弹窗条件的检查和判断
     */
    public boolean canPop() {
        if (popConfig == null) {
            YYLog.logD("Pop_Ad_Exit", "未加载到用户配置 ");
            return false;
        }

        if (!AdSdk.isAdAllowed()) {
            YYLog.logD("Pop_Ad_Exit", "广告被屏蔽，或者用户为vip，或者需要展示升级弹窗");
            return false;
        }

        // 是否达到展示次数
        if (exposedCount >= popConfig.popCount) {
            YYLog.logD("Pop_Ad_Exit", "弹窗次数不满足：已弹出次数 " + exposedCount
                    + "  配置弹窗次数：" + popConfig.popCount);
            return false;
        }

        // 是否满足配置的阅读时长和弹窗时间
        if(!checkPopCondition(popConfig)){
            return false;
        }
        YYLog.logD("Pop_Ad_Exit", "最终满足弹窗条件");
        return true;
    }

    /**
     * 检查是否满足弹窗条件
     */
    private boolean checkPopCondition(AppPopAdConfig popAdConfig){
        // Reading and listening seconds are summed; a readTime of zero or less turns the check
        // off. Example: readTime 600, 400 read plus 150 listened is 550, so it fails.
        int currentReadTime = AdSdk.getReadSeconds() + AdSdk.getListenSeconds();
        YYLog.logD("Pop_Ad_Exit", "配置时间： " + popAdConfig.getReadTime() + " 当日阅读时间："+ currentReadTime);
        if(popAdConfig.getReadTime() > 0 && currentReadTime < popAdConfig.getReadTime()){
            YYLog.logD("Pop_Ad_Exit", "阅读时长不满足，不弹窗");
            return false;
        }

        // Tracked once the read-time check passes, before the timing rule, so it is sent even when
        // popTime then rejects.
        AdSdk.trackEventWithParams("66-1-2","show",new HashMap<>());

        // 是否满足配置的弹窗时间（首日弹出|不限制）popAdConfig.popTime 1首日弹出，2不限制
        if(popAdConfig.popTime == 1){
            YYLog.logD("Pop_Ad_Exit", "配置为首日弹出 popAdConfig.popTime = " + popAdConfig.popTime);
            String bootTime = AdKvStore.getFirstBootTime();
            if(bootTime == null){
                // With no stored date, today's date is saved and this call passes, so later calls
                // pass only on that same date.
                AdKvStore.saveFirstBootTime(YYUtils.getSimpleDate());
                YYLog.logD("Pop_Ad_Exit", "是首次安装：之前没有存储过首次安装日期");
                return true;
            }else{
                String currentDate = YYUtils.getSimpleDate();
                // Dates are compared as strings from the same YYUtils.getSimpleDate format.
                if(bootTime.equals(currentDate)){
                    YYLog.logD("Pop_Ad_Exit", "是首次安装：已经存储过当天安装日期 " + currentDate);
                    return true;
                }else{
                    return false;
                }
            }
        }else if(popAdConfig.popTime == 2){
            YYLog.logD("Pop_Ad_Exit", "弹窗配置为不限制，认为满足弹窗条件");
            return true;
        }
        return false;
    }

    public void setPopConfig(AppPopAdConfig popConfig) {
        // Null is accepted and simply disables requests until a config is set again.
        this.popConfig = popConfig;
        if(popConfig != null){
            YYLog.logD("Pop_Ad_Exit", "获取到退出阅读页弹窗配置：" + popConfig.toString());
        }else{
            YYLog.logD("Pop_Ad_Exit", "未获取到退出阅读页弹窗配置：null");
        }
    }

    public void setCurrentActivity(Activity act) {
        // Each call replaces the previous reference.
        activityRef = new WeakReference<>(act);
        if (AdSdk.DebugConfig.debugEnabled) {
            YYLog.logD("Pop_Ad_Exit", "当前界面："+act.getClass().getSimpleName());
        }
    }
}
