/*
 * Rewarded-video entry among reader screen ads that offers ad-free time, VIP time or coins
 * depending on giftType. canShow reloads the config, applies daily caps, a reading-time gate and
 * ad-count gates kept in RewardAdCache as date_count strings, then books one exposure.
 * createContainer builds the entry from that config, so canShow must run first. onShow stamps the
 * exposure, show launches the video through showAd, and the callbacks grant the reward, count
 * completions and report tracking events.
 */
package com.evveza.sea.local.ad.screen;

import android.app.Activity;
import android.content.Context;

import config.ReaderAdConfig.ScreenRewardConfig;
import lint.LintSuppress;
import app.model.Counter;
import app.ad.AdKvStore;

import com.gallatec.multi.MultiConfigHub;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.toast.YYToast;
import com.evveza.common.util.Util;
import com.evveza.data.conf.RewardAdCache;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdConfig;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.bean.read.ReadAdEvent;
import com.evveza.sea.ad.reader.controller.ReaderAdController;
import com.evveza.sea.local.ad.AdContainer;
import com.evveza.sea.local.ad.base.BaseLocalAd;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.HashMap;

/**
 * 插屏 激励视频
 */
public class ScreenRewardVideoAd extends BaseLocalAd<ScreenRewardConfig> {

    public static final String TAG = "screen_reward_video";
    public final String adEventId = "12-67-1";
    public final String valueEventId = "12-67-2";
    public final String coinEventId = "12-67-3";

    /**
     * Config loaded by the most recent canShow; createContainer reads it, so a false canShow with
     * no config leaves the container with an empty text and icon 0.
     */
    private ScreenRewardConfig config2;

    @Override
    public AdContainer<ScreenRewardConfig> createContainer(int adChgCount) {
        AdContainer<ScreenRewardConfig> container = super.createContainer(adChgCount);
        container.setConfig(config2);
        container.id = generateId();
        container.linkUrl = buildRewardDesc(config2);
        container.displayType = getRewardIcon(config2);
        container.adCount = 1;
        container.interval = 1;
        return container;
    }
    
    @LintSuppress("DefaultLocale")
    private String buildRewardDesc(ScreenRewardConfig cfg) {
        if (cfg == null) return "";
        // giftType picks the text: 1 is ad-free time, 2 is VIP time (both formatted as durations)
        // and 3 is a coin amount, so type 3 with amount 50 gives the 50-coin text. Any other type
        // gives an empty string.
        return cfg.giftType == 1
                ? String.format("看视频免%s广告", Util.Time.getTimeDesc(cfg.giftAmount))
                : cfg.giftType == 2
                ? String.format("看视频赠送%sVIP会员权益", Util.Time.getTimeDesc(cfg.giftAmount))
                : cfg.giftType == 3
                ? String.format("看视频领取%d金币", cfg.giftAmount)
                : "";
    }

    private int getRewardIcon(ScreenRewardConfig cfg) {
        if (cfg == null) return 0;
        return cfg.giftType == 1
                ? R.mipmap.yyad_screen_reward_free_bg
                : cfg.giftType == 2
                ? R.mipmap.yyad_screen_reward_vip_bg
                : cfg.giftType == 3
                ? R.mipmap.yyad_screen_reward_coin_bg
                : 0;
    }

    @Override
    public AdRequest2 buildRequest(AdTask task) {
        // Empty placeId, time 0 and the local reward style; reqCount is fixed at 1 inside
        // buildAdConfig.
        AdConfig adConfig = buildAdConfig(task.siteId, "", "lad_screen_reward", 0);
        return new AdRequest2.Builder()
                .setAdCount(task.count)
                .setPriority(task.adType)
                .setSiteId(task.siteId)
                .setFlags(63)
                .setSecure(true)
                .setCounter(new Counter.Builder().setCount(getLayout()).build())
                .setConfig(adConfig)
                .build();
    }

    @Override
    @LintSuppress("DefaultLocale")
    public boolean canShow() {
        // Reloaded on every call, so the container built afterwards reflects the latest server
        // config.
        config2 = ReaderAdController.getInstance().getScreenRewardConfig();
        YYLog.logE(TAG, config2 == null ? "配置为空" : config2.toString());
        if (config2 == null) {
            YYLog.logE(TAG, "screen激励视频配置为空，不展示");
            return false;
        }
        // A daily limit of zero for either count switches the entry off.
        if (config2.dailyExposureCount < 1 || config2.dailyCompleteCount < 1) {
            YYLog.logE(TAG, "screen激励视频配置曝光次数或完成次数小于1，不展示");
            return false;
        }
        //判断曝光次数
        int exposedCount = Util.Time.getValueOfCurrentDay(MultiConfigHub.instance.get(RewardAdCache.class).getReadScreenRewardExposedCount());
        if (exposedCount >= config2.dailyExposureCount) {
            YYLog.logE(TAG, String.format("当天插屏看视频入口已曝光次数%d，后台配置曝光次数%d，不展示", exposedCount, config2.dailyExposureCount));
            return false;
        }
        //判断完成次数
        int completeCount = Util.Time.getValueOfCurrentDay(MultiConfigHub.instance.get(RewardAdCache.class).getReadScreenRewardFinishCount());
        if (completeCount >= config2.dailyCompleteCount) {
            YYLog.logE(TAG, String.format("当天已完成次数%d，后台配置完成次数%d", completeCount, config2.dailyCompleteCount));
            return false;
        }
        //是否达到首次曝光时长要求
        int readTime = AdSdk.getReadSeconds();
        // The setting is in minutes; a value of 5 needs 300 read seconds, so 200 seconds fails.
        int needReadTime = config2.firstExposureReadTime * 60;
        YYLog.logE(TAG, String.format("当天已阅读%d秒，后台配置首次曝光时长%d秒", readTime, needReadTime));
        if (readTime < needReadTime) {
            YYLog.logE(TAG, "【时长判定】时长不满足，不展示");
            return false;
        }
        //判断首次曝光次数要求
        int todayFirst = Util.Time.getValueOfCurrentDay(MultiConfigHub.instance.get(RewardAdCache.class).getReadScreenRewardFirstAdCount());
        if (todayFirst < config2.firstExposureAdCount) {
            YYLog.logE(TAG, String.format("【首次判定】插屏广告已曝光数%d，后台配置首次曝光广告数%d", todayFirst, config2.firstExposureAdCount));
            return false;
        }
        //判断当天广告间隔
        int todayAd = Util.Time.getValueOfCurrentDay(MultiConfigHub.instance.get(RewardAdCache.class).getReadScreenRewardLastAdCount());
        // The first time through, the flag is false and todayAd is raised to
        // max(firstExposureAdCount, adIntervalCount), so the interval check passes at once; for
        // example first 3 and interval 5 give todayAd 5, and 5 ≥ 5 passes. After the flag is set,
        // the stored last-ad count is used.
        if (!MultiConfigHub.instance.get(RewardAdCache.class).isReadScreenRewardReachFirstCount()) {
            todayAd = Math.max(config2.firstExposureAdCount, config2.adIntervalCount);
            MultiConfigHub.instance.get(RewardAdCache.class).setReadScreenRewardReachFirstCount(true);
        }
        if (todayAd < config2.adIntervalCount) {
            YYLog.logE(TAG, String.format("【间隔判定】插屏广告已曝光%d次，后台配置广告间隔%d", todayAd, config2.adIntervalCount));
            return false;
        }
        YYLog.logD(TAG, "满足插屏激励视频展示条件，去插入插页看视频占位。。。");
        //更新缓存数据
        String currDate = YYUtils.getCurrDate("yyyy-MM-dd");
        // Booking an exposure restarts the interval counter at today_0 and raises the exposed
        // count, for example from 2 to today_3.
        MultiConfigHub.instance.get(RewardAdCache.class).setReadScreenRewardLastAdCount(currDate + "_0");
        MultiConfigHub.instance.get(RewardAdCache.class).setReadScreenRewardExposedCount(currDate + "_" + (exposedCount + 1));
        return true;
    }

    @Override
    public int getLayout() {
        // Matches the 5001 key under which ScreenAdManager registers this strategy.
        return 5001;
    }

    @Override
    public void show(Activity activity, ScreenRewardConfig cfg) {
        if (cfg == null) return;
        int adIndex = 0;
        // showTime comes from the last onShow (the entry's exposure), so it must happen before show.
        String adKey = AdSdk.formatAdKey(0, adIndex, 21, 15, showTime);
        // readDuration from onShow is passed in the reqCount position.
        showAd(activity, 66, readDuration, adKey, cfg);
        // The click event is tracked as soon as showAd returns, whatever the video's outcome.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(cfg.giftType));
        AdSdk.trackEvent(adEventId, "click", 0, "", params);
    }

    @Override
    public void onShow(ScreenRewardConfig cfg) {
        if (cfg == null) return;
        showTime = System.currentTimeMillis();
        // Reading seconds at exposure time; show passes this value on to showAd.
        readDuration = AdSdk.getReadSeconds();
        //增加真实广告入口曝光次数
        String today = YYUtils.getCurrDate("yyyy-MM-dd");
        // Raises today's real exposure count and restarts the real-exposed ad count at 0.
        int realExposeCount = Util.Time.getValueOfCurrentDay(MultiConfigHub.instance.get(RewardAdCache.class).getReadScreenRewardRealExposedCount()) + 1;
        MultiConfigHub.instance.get(RewardAdCache.class).setReadScreenRewardRealExposedCount(today + "_" + realExposeCount);
        MultiConfigHub.instance.get(RewardAdCache.class).setReadScreenRewardRealExposedAdCount(today + "_" + 0);
        YYLog.logE(TAG, "插屏看视频广告入口曝光,增加曝光次数，增加后曝光次数为：" + realExposeCount);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(cfg.giftType));
        AdSdk.trackEvent(adEventId, "show", 0, "", params);
    }
    
    private static void showRetryToast() {
        YYToast.showToast(AdSdk.getContext(), "休息一下再试", 1, AdSdk.isNightMode());
    }

    @Override
    public void onAdResult(boolean success, ScreenRewardConfig cfg) {
        if (cfg == null) return;
        // On success the reward toast is shown first. Coins (type 3) post ReadAdEvent(true,
        // false), while the other types post ReadAdEvent(true, true).
        if (success) {
            showRewardToast(cfg);
            if (cfg.giftType == 3) {
                EventBus.getDefault().post(new ReadAdEvent(true, false));
            } else {
                EventBus.getDefault().post(new ReadAdEvent(true, true));
            }
        } else {
            // A failed or skipped view is reported under coinEventId with the gift type.
            reportCoinShow(cfg);
        }
    }

    @Override
    public void onAdError(int adType, String code, ScreenRewardConfig cfg) {
        if (cfg == null) return;
        reportCoinShow(cfg);
        // The retry toast is posted through the weak handler instead of being shown directly in
        // the error callback.
        YYHandler.getInstance().weakHandler.post(ScreenRewardVideoAd::showRetryToast);
    }

    @Override
    public void onReward(Context context, AdRequest2 adRequest, ScreenRewardConfig cfg) {
        if (cfg == null) return;
        // The completion count feeds the dailyCompleteCount gate in canShow.
        int completeCount = Util.Time.getValueOfCurrentDay(MultiConfigHub.instance.get(RewardAdCache.class).getReadScreenRewardFinishCount());
        MultiConfigHub.instance.get(RewardAdCache.class).setReadScreenRewardFinishCount(YYUtils.getCurrDate("yyyy-MM-dd") + "_" + (completeCount + 1));
        if (cfg.giftType == 1) {
            // giftAmount counts minutes here; 30 stores now plus 1,800,000 ms as the ad-free end
            // time. Type 2 sets the VIP expiry the same way, and type 3 grants nothing in this
            // method.
            AdKvStore.saveRewardVideoViewTime(cfg.giftAmount * 60000L + System.currentTimeMillis());
        } else if (cfg.giftType == 2) {
            Date insertRewardVipExpireDate = new Date();
            insertRewardVipExpireDate.setTime(cfg.giftAmount * 60000L + System.currentTimeMillis());
            AdSdk.setVipExpireDate(insertRewardVipExpireDate);
        }
        // Reports the granted type and amount under valueEventId.
        reportValueShow(cfg);
    }

    private void reportValueShow(ScreenRewardConfig cfg) {
        if (cfg == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(cfg.giftType));
        params.put("value", String.valueOf(cfg.giftAmount));
        AdSdk.trackEvent(valueEventId, "show", 0, "", params);
    }

    private void reportCoinShow(ScreenRewardConfig cfg) {
        if (cfg == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(cfg.giftType));
        AdSdk.trackEvent(coinEventId, "show", 0, "", params);
    }

    @LintSuppress("DefaultLocale")
    private void showRewardToast(ScreenRewardConfig cfg) {
        if (cfg == null) return;
        // Texts follow the same giftType mapping as buildRewardDesc; an unknown type shows an
        // empty toast.
        String text = cfg.giftType == 1
                ? String.format("观看成功，%s内阅读页免广告", Util.Time.getTimeDesc(cfg.giftAmount))
                : cfg.giftType == 2
                ? String.format("观看成功，获得%svip特权", Util.Time.getTimeDesc(cfg.giftAmount))
                : cfg.giftType == 3
                ? String.format("观看成功，%d金币已到账", cfg.giftAmount)
                : "";
        YYToast.showToast(AdSdk.getContext(), text, 1, AdSdk.isNightMode());
    }
}
