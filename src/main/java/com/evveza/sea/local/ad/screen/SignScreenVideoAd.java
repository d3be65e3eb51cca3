/*
 * Decides whether a sign-in interstitial may be shown, and records each exposure. canShow reads
 * the popup config from ReaderAdController, caches it in a field, and checks in turn the sign
 * status, the network, today's exposure count, today's read time and the gap since the last
 * exposure. onShow clears the ready flag that canShow set, stores the current read time and a
 * raised exposure count in SignConf as date-prefixed strings, and sends a show event.
 * createContainer hands out the cached config, so canShow must run first for a container to carry
 * one.
 */
package com.evveza.sea.local.ad.screen;

import android.app.Activity;
import android.content.Context;

import app.config.SignInPopupConfig;
import app.model.Counter;
import lint.LintSuppress;

import com.gallatec.multi.Configs;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignConf;
import com.evveza.data.conf.SignUtils;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdConfig;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.reader.controller.ReaderAdController;
import com.evveza.sea.local.ad.AdContainer;
import com.evveza.sea.local.ad.base.BaseLocalAd;

import java.util.HashMap;

public class SignScreenVideoAd extends BaseLocalAd<SignInPopupConfig> {
    /**
     * Slot id sent with the show tracking event in onShow.
     */
    public final String adSlotId = "30-11-1";
    /**
     * Every canShow call sets this, even to null, and createContainer reads it.
     */
    private SignInPopupConfig config;

    public static final String TAG = "screen_sign_video";

    @Override
    public AdContainer<SignInPopupConfig> createContainer(int position) {
        AdContainer<SignInPopupConfig> container = super.createContainer(position);
        // Uses the config cached by the latest canShow; before any canShow call this is null.
        container.setConfig(config);
        container.id = generateId();
        container.adCount = 1;
        container.interval = 1;
        return container;
    }

    @Override
    public int getLayout() {
        // Also passed as the counter count in buildRequest.
        return 5002;
    }

    @Override
    public AdRequest2 buildRequest(AdTask task) {
        AdConfig adConfig = buildAdConfig(task.adId, "", "lad_screen_reward", 0);
        return new AdRequest2.Builder()
                .setIndex(task.count)
                .setPriority(task.adType)
                .setAdId(task.adId)
                .setFlags(0x3F)
                .setSecure(true)
                .setCounter(new Counter.Builder().setCount(getLayout()).build())
                .setConfig(adConfig)
                .build();
    }

    @Override
    @LintSuppress("DefaultLocale")
    public boolean canShow() {
        // Stored before the null check, so a failed lookup still replaces the cached config with
        // null.
        config = ReaderAdController.getInstance().getListener();
        YYLog.logE(TAG, config == null ? "【插屏签到】配置为空" : config.toString());

        if (config == null) {
            // 配置为空就不显示
            YYLog.logE(TAG, "【插屏签到】配置为空，不展示");
            return false;
        }

        // ready stays true until onShow clears it, which keeps a second ad from queuing. This
        // block is skipped when config.interval is 0 or less.
        if (ready && config.interval > 0) {
            // 有待展示的就不显示
            YYLog.logE(TAG, "【插屏签到】已经有等待展示的广告了，不展示");
            return false;
        }

        // The user id from AdSdk is the key for today's sign status.
        if (SignUtils.hasSignedToday(AdSdk.getUserId()) || !Util.Network.isConnected()) {
            // 当天已签到或无网络时不展示
            YYLog.logD(TAG, "用户 " + AdSdk.getUserId() + " 当天已签到，不展示");
            return false;
        }

        // 当天已曝光次数
        int todayCount = Util.Time.getValueOfCurrentDay(
                Configs.INSTANCE.get(SignConf.class).getSignScreenPageExposedCount()
        );
        YYLog.logD(TAG, String.format("【插屏签到】当天已曝光次数%d，后台配置曝光次数%d", todayCount, config.dailyShowTimes));
        // With dailyShowTimes 2, this check returns false once the stored count reaches 2.
        if (todayCount >= config.dailyShowTimes) {
            YYLog.logD(TAG, "【插屏签到】当天已曝光次数大于后台配置曝光次数，不展示");
            return false;
        }

        // 阅读时长
        int readTime = AdSdk.getReadTime();

        // 上次满足条件时记录的阅读时长
        int firstRead = Util.Time.getValueOfCurrentDay(
                Configs.INSTANCE.get(SignConf.class).getSignScreenPageExposedReadTime()
        );

        YYLog.logD(TAG, String.format("【插屏签到】当天已阅读%d秒，后台配置首次曝光时长%d秒", readTime, config.dailyReadAge));
        // readTime must reach dailyReadAge first; for example, 250 seconds read against 300
        // configured returns false.
        if (readTime < config.dailyReadAge) {
            YYLog.logD(TAG, "【插屏签到】首次曝光阅读时长不满足，不展示");
            return false;
        }

        // firstRead is the read time saved by the last onShow, so this is the number of seconds
        // read since that exposure.
        int interval = readTime - firstRead;
        YYLog.logD(TAG, "当前阅读时长" + readTime + " 上次满足条件时记录的阅读时长：" + firstRead + " 间隔了" + interval + "秒，后台配置间隔为" + config.interval + "秒");
        // A firstRead of 0 or less skips the gap check. Example: readTime 900 and firstRead 600
        // give 300, which fails against a config.interval of 600.
        if (firstRead > 0 && interval < config.interval) {
            YYLog.logD(TAG, "【插屏签到】阅读时长间隔不满足，不展示");
            return false;
        }

        // onShow resets this flag.
        ready = true;
        YYLog.logE(TAG, "【插屏签到】满足展示条件，去展示 ------");
        return true;
    }

    @Override
    public void onShow(SignInPopupConfig config) {

        // Saved below so that the next canShow measures its gap from this moment.
        int readTime = AdSdk.getReadTime();
        ready = false;
        String date = YYUtils.getCurrDate("yyyy-MM-dd");
        Configs.INSTANCE.get(SignConf.class).setSignScreenPageExposedReadTime(date + "_" + readTime);

        int todayCount = Util.Time.getValueOfCurrentDay(
                Configs.INSTANCE.get(SignConf.class).getSignScreenPageExposedCount()
        );
        // The count is read and then written back, so each onShow call adds one to today's value.
        Configs.INSTANCE.get(SignConf.class).setSignScreenPageExposedCount(date + "_" + (todayCount + 1));

        YYLog.logE(TAG, "【插屏签到】曝光----- 增加后曝光次数：" + (todayCount + 1) + " configObj: " + config + " this: " + this);

        HashMap<String, String> extra = new HashMap<>();
        // Fixed type and source codes go with the event, together with the config id from
        // SignConf.
        extra.put("type", "3");
        extra.put("source", "2005");
        extra.put("id", Configs.INSTANCE.get(SignConf.class).getCofId());

        AdSdk.trackEvent(adSlotId, "show",0,"",extra);
    }

    @Override
    public void onAdError(int type, String message, SignInPopupConfig config) {

    }

    @Override
    public void onReward(Context context, AdRequest2 request, SignInPopupConfig config) {

    }

    @Override
    public void show(Activity activity, SignInPopupConfig config) {
        // Only logs; no ad is opened from here.
        YYLog.logE(TAG, "【插屏签到】点击");
    }

    @Override
    public void onAdResult(boolean isUserClose, SignInPopupConfig config) {
    }
}
