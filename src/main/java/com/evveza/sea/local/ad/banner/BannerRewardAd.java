/*
 * Shows a rewarded-video banner whose rules come from a BannerRewardConfig. canShow fetches the
 * config into rewardConfig, and getTitle, buildRequest and the result callbacks all read that
 * field, so canShow must load it first. Daily exposure and completion counts and the reading
 * seconds at the last exposure are kept in RewardAdCache as today's date, an underscore and a
 * value, and read back through Util.Time.getValueOfCurrentDay. showTime decides between the
 * whole-day and two-hour variants of the title, toast and reward.
 */
package com.evveza.sea.local.ad.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.config.AdSettings2;
import app.model.Counter;
import app.ad.AdKvStore;

import com.gallatec.multi.MultiConfigHub;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.toast.YYToast;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.Util;
import com.evveza.data.conf.RewardAdCache;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdConfig;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.bean.read.ReaderAdEvent;
import com.evveza.sea.ad.reader.controller.ReaderAdController;
import com.evveza.sea.local.ad.AdContainer;
import com.evveza.sea.local.ad.base.BaseLocalAd;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Lifecycle: canShow() loads the config and stamps showTime, createContainer binds it, onShow
 * counts the exposure, show starts the video, and onReward grants the reward.
 */
public class BannerRewardAd extends BaseLocalAd<AdSettings2.BannerRewardConfig> {

    public static final String TAG = "banner_reward_video";

    /**
     * Replaced by every canShow call, including calls that return false; the callbacks below read
     * this field rather than their config argument.
     */
    private AdSettings2.BannerRewardConfig rewardConfig;
    /**
     * 事件id：当天首次曝光时的上报
     */
    final String posIdFirstDay = "12-65-1";
    /**
     * 事件id：曝光与点击上报
     */
    final String posIdReport = "12-65-2";
    /**
     * 事件id：获得奖励上报
     */
    final String posIdTimed = "12-65-3";

    /**
     * 事件id：未获得奖励或加载失败上报
     */
    final String posIdClose = "12-65-4";

    /**
     * 获取后台配置的标题文字
     */
    private String getTitle(AdSettings2.BannerRewardConfig cfg) {
        if (cfg == null) {
            return "";
        }
        if (cfg.isUnlimitedGift()) {
            // For an unlimited gift, a showTime before the getCurrentSpecifyTimeMills(22) cutoff
            // selects banner1, or banner3 for traditional script; a later showTime selects banner2
            // or banner4.
            boolean first = showTime < Util.Time.getCurrentSpecifyTimeMills(22);
            if (LanguageUtil.isTraditional()) {
                return first ? cfg.banner3 : cfg.banner4;
            } else {
                return first ? cfg.banner1 : cfg.banner2;
            }
        } else {
            // Limited gifts use banner1, or banner3 for traditional script, at any time of day.
            return LanguageUtil.isTraditional() ? cfg.banner3 : cfg.banner1;
        }
    }

    /**
     * 获取应发放的奖励分钟数
     */
    private int getRewardMinutes(AdSettings2.BannerRewardConfig cfg) {
        // Limited gifts grant giftDuration unchanged; for example, a giftDuration of 30 grants 30
        // minutes.
        int minutes = cfg.giftDuration;
        // 22点前展示的发放到当天结束的剩余分钟数，之后展示的发放2小时
        if (cfg.isUnlimitedGift()) {
            boolean first = showTime < Util.Time.getCurrentSpecifyTimeMills(22);
            if (first) {
                // Util.Time.getLastMinutes replaces giftDuration only for an unlimited gift shown
                // before the cutoff.
                minutes = Util.Time.getLastMinutes();
            } else {
                minutes = 2 * 60;
            }
        }
        return minutes;
    }

    private String getSuccessToast(AdSettings2.BannerRewardConfig cfg) {
        if (cfg == null) {
            return "";
        }
        // Uses the same split as grantReward: paid gifts give VIP time and the others give ad-free
        // reading, with wording that matches getRewardMinutes.
        if (cfg.isPaidGift()) {
            if (cfg.isUnlimitedGift()) {
                boolean first = showTime < Util.Time.getCurrentSpecifyTimeMills(22);
                return first ? "观看成功，获得当天vip特权" : "观看成功，获得2小时vip特权";
            } else {
                return String.format("观看成功，获得%svip特权", Util.Time.getTimeDesc(cfg.giftDuration));
            }
        } else {
            if (cfg.isUnlimitedGift()) {
                boolean first = showTime < Util.Time.getCurrentSpecifyTimeMills(22);
                return first ? "观看成功，当天阅读页免广告" : "观看成功，2小时内阅读页免广告";
            } else {
                return String.format("观看成功，%s内阅读页免广告", Util.Time.getTimeDesc(cfg.giftDuration));
            }
        }
    }

    private static void showRetryToast() {
        YYToast.showToast(AdSdk.getContext(),
                "休息一下再试", Toast.LENGTH_SHORT, AdSdk.isNightMode());
    }

    /**
     * The minutes depend on showTime, so the cutoff check uses the time the ad was shown, not the
     * time it finished.
     */
    private void grantReward(AdSettings2.BannerRewardConfig cfg) {
        int minutes = getRewardMinutes(cfg);
        // 根据配置发放vip特权时间或免广告时间
        if (cfg.isPaidGift()) {
            YYLog.logD(TAG, "赠送vip时长：" + minutes + "分钟");
            Date expireTime = new Date();
            // The long literal keeps the product in long arithmetic; for example, 120 minutes
            // gives now plus 7,200,000 ms.
            expireTime.setTime(System.currentTimeMillis() + minutes * 60000L);
            AdSdk.setVipExpireDate(expireTime);
        } else {
            YYLog.logD(TAG, "赠送免广告时长：" + minutes + "分钟");
            AdKvStore.saveRewardVideoViewTime(System.currentTimeMillis() + minutes * 60000L);
        }
        if (AdSdk.requestConfig.isDebugEnabled) {
            YYLog.logE(TAG, "获取激励成功，赠送时长截止时间为：" + Util.Time.millis2String(System.currentTimeMillis() + minutes * 60000L));
        }
        EventBus.getDefault().post(new ReaderAdEvent(
                false, true));
    }

    /**
     * Called once per exposure from onShow; a stored count of 2 becomes "<date>_3".
     */
    private void updateDailyCounts() {
        MultiConfigHub hub = MultiConfigHub.instance;
        int count = Util.Time.getValueOfCurrentDay(
                hub.get(RewardAdCache.class).getBannerRewardExposedCount());
        String date = YYUtils.getCurrDate("yyyy-MM-dd");
        hub.get(RewardAdCache.class).setBannerRewardExposedCount(date + "_" + (count + 1));

        // Records the AdSdk.getReadSeconds() value at exposure; canShow subtracts it from the
        // current value to enforce the interval.
        int currentSeconds = AdSdk.getReadSeconds();
        hub.get(RewardAdCache.class).setBannerRewardLastExposedTime(date + "_" + currentSeconds);
    }

    /**
     * The event always goes out under posIdReport and is repeated under posIdFirstDay when today's
     * exposure count is exactly 1. From onShow the count already includes this exposure, so the
     * day's first exposure sends both events; a click from show reads the count unchanged, so a
     * click after the day's first exposure also sends both.
     */
    private void reportEvent(AdSettings2.BannerRewardConfig cfg, String eventName) {
        if (cfg == null) {
            return;
        }
        MultiConfigHub hub = MultiConfigHub.instance;
        int count = Util.Time.getValueOfCurrentDay(
                hub.get(RewardAdCache.class).getBannerRewardExposedCount());
        HashMap<String, String> trackParam = new HashMap<>();
        trackParam.put("type", String.valueOf(cfg.giftType));
        AdSdk.trackEvent(posIdReport, eventName, 0, "", trackParam);
        if (count == 1) {
            // 当天首次曝光时，使用相同的参数再上报一次事件
            AdSdk.trackEvent(posIdFirstDay, eventName, 0, "", trackParam);
        }
    }

    @Override
    public AdContainer<AdSettings2.BannerRewardConfig> createContainer(int sequence) {
        // The container is bound to the rewardConfig left by the last canShow; no fresh config is
        // loaded here.
        AdContainer<AdSettings2.BannerRewardConfig> container =
                super.createContainer(sequence);
        container.setConfig(rewardConfig);
        container.id = generateId();
        container.adCount = 1;
        container.interval = 1;
        container.maxCount = 20;
        container.rewardMinutes = 3;
        container.tags = new ArrayList<>();
        // Set before getTitle so the title follows the time the container is created, replacing
        // the value stamped by canShow.
        showTime = System.currentTimeMillis();
        container.tags.add(getTitle(rewardConfig));
        return container;
    }

    @Override
    public AdRequest2 buildRequest(AdTask adTask) {
        // rewardConfig is dereferenced here, so canShow must have loaded a config first.
        AdConfig config = buildAdConfig(adTask.adSlot,
                getTitle(rewardConfig), "lad_banner_reward_20:3", rewardConfig.refreshTime);

        return new AdRequest2.Builder().setCount(adTask.count).setPriority(adTask.adType)
                .setAdSlot(adTask.adSlot).setFormat(63).setSecure(true).setConfig(config)
                .setCounter(new Counter.Builder().setCount(301).build()).build();
    }

    @Override
    public boolean canShow() {
        // The config is reloaded on every check; the checks below run in order, and the first one
        // that fails returns false.
        rewardConfig = ReaderAdController.getInstance().getRewardConfig();
        YYLog.logE(TAG, rewardConfig == null ? "配置为空" : rewardConfig.toString());
        if (rewardConfig == null) {
            YYLog.logE(TAG, "banner激励视频配置为空，不展示");
            return false;
        }
        // A completeCount of zero or less blocks the ad before any counter is read.
        if (rewardConfig.completeCount <= 0) {
            YYLog.logE(TAG, "banner激励视频配置完成次数小于或等于0，不展示");
            return false;
        }
        // Only banner1 and banner2 are checked, and the ad is blocked only when both are empty.
        if (TextUtils.isEmpty(rewardConfig.banner1) && TextUtils.isEmpty(rewardConfig.banner2)) {
            YYLog.logE(TAG, "banner图配置为空，不展示");
            return false;
        }
        MultiConfigHub hub = MultiConfigHub.instance;
        // 获取当前完成次数
        int finishCount = Util.Time.getValueOfCurrentDay(
                hub.get(RewardAdCache.class).getBannerRewardFinishCount());
        YYLog.logD(TAG, "当天已完成次数：" + finishCount + " 后台配置次数：" + rewardConfig.completeCount);
        // 完成次数小于配置次数，才展示
        if (finishCount >= rewardConfig.completeCount) {
            YYLog.logD(TAG, "当天已完成次数大于或等于后台配置次数，不展示！");
            return false;
        }
        // 当前累计阅读时长与上次曝光时记录的时长之差，需达到按当天曝光次数配置的间隔时长
        int exposedCount = Util.Time.getValueOfCurrentDay(
                hub.get(RewardAdCache.class).getBannerRewardExposedCount());
        int currentSeconds = AdSdk.getReadSeconds();
        int lastExposeSeconds = Util.Time.getValueOfCurrentDay(
                hub.get(RewardAdCache.class).getBannerRewardLastExposedTime());
        // The required gap depends on today's exposure count, so it can change after each
        // exposure.
        int intervalSeconds = rewardConfig.getExposureSeconds(exposedCount);

        YYLog.logD(TAG, String.format(Locale.getDefault(),
                "到当天累计阅读时长：%d秒,上次曝光时记录的累计阅读时长：%d秒，后台配置的间隔时长：%d秒",
                currentSeconds, lastExposeSeconds, intervalSeconds));

        // Both values are cumulative reading seconds; for example, current 1800, last 1200 and
        // interval 900 give 600 < 900, so the ad waits another 300 reading seconds.
        if (currentSeconds - lastExposeSeconds < intervalSeconds) {
            YYLog.logD(TAG, "当前到上次曝光的时间差为：" + (currentSeconds - lastExposeSeconds) + "秒 小于后台配置间隔差：" + intervalSeconds + "秒");
            return false;
        }
        YYLog.logD(TAG, "满足banner看视频条件，去展示");
        // Recorded only when showing is allowed; show() uses showTime for the ad key and
        // readDuration for showAd.
        showTime = System.currentTimeMillis();
        readDuration = AdSdk.getReadSeconds();
        return true;
    }

    @Override
    public void show(Activity activity, AdSettings2.BannerRewardConfig config) {
        if (config != null) {
            // The ad key includes whichever showTime was stamped last, by canShow or by
            // createContainer.
            String key = AdSdk.formatAdKey(0, 0,
                    21, 13, showTime);
            // The click is reported after showAd starts, with today's exposure count left
            // unchanged.
            showAd(activity, 65,
                    readDuration, key, config);
            // 上报点击事件
            reportEvent(config, "click");
        }
    }

    @Override
    public void onShow(AdSettings2.BannerRewardConfig config) {
        // With a null config nothing is counted or reported.
        if (config != null) {
            // The exposure is counted before reportEvent so that its first-of-day check includes
            // this exposure.
            updateDailyCounts();
            reportEvent(config, "show");
        }
    }

    @Override
    public void onAdResult(boolean success, AdSettings2.BannerRewardConfig config) {
        // The toast and tracking use the config from the last canShow.
        if (rewardConfig == null) {
            return;
        }
        if (success) {
            String text = getSuccessToast(rewardConfig);
            YYToast.showToast(AdSdk.getContext(),
                    text, Toast.LENGTH_SHORT, AdSdk.isNightMode());
        } else {
            // An unsuccessful result is tracked under posIdClose, and no reward is granted here.
            HashMap<String, String> trackParam = new HashMap<>();
            trackParam.put("type", String.valueOf(rewardConfig.giftType));
            AdSdk.trackEvent(posIdClose, "show", 0, "", trackParam);
        }
    }

    @Override
    public void onAdError(int code, String msg, AdSettings2.BannerRewardConfig config) {
        if (rewardConfig == null) {
            return;
        }
        // The toast is posted to YYHandler's weakHandler instead of being shown on the calling
        // thread.
        YYHandler.getInstance().weakHandler.post(BannerRewardAd::showRetryToast);
        HashMap<String, String> trackParam = new HashMap<>();
        trackParam.put("type", String.valueOf(rewardConfig.giftType));
        AdSdk.trackEvent(posIdClose, "show", 0, "", trackParam);
    }

    @Override
    public void onReward(Context context, AdRequest2 request, AdSettings2.BannerRewardConfig config) {
        if (rewardConfig == null) {
            return;
        }
        // Completion is recorded before the reward is granted; a stored count of 1 becomes
        // "<date>_2", which canShow then compares with completeCount.
        MultiConfigHub hub = MultiConfigHub.instance;
        int count = Util.Time.getValueOfCurrentDay(
                hub.get(RewardAdCache.class).getBannerRewardFinishCount());
        String date = YYUtils.getCurrDate("yyyy-MM-dd");
        hub.get(RewardAdCache.class).setBannerRewardFinishCount(date + "_" + (count + 1));
        HashMap<String, String> trackParam = new HashMap<>();
        trackParam.put("type", String.valueOf(rewardConfig.giftType));
        // Reports the same minutes that grantReward grants, since both are derived from the same
        // showTime.
        trackParam.put("time", String.valueOf(getRewardMinutes(rewardConfig)));
        AdSdk.trackEvent(posIdTimed, "show", 0, "", trackParam);
        grantReward(rewardConfig);
    }

    @Override
    public int getLayout() {
        // Same value as the Counter count set in buildRequest.
        return 301;
    }
}
