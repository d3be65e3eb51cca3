/*
 * Runs the splash-time network requests: auto-login, app basic info and ad-tab config, each
 * wrapped in a Single. A failure never surfaces as a Single error. Login always yields the
 * incoming transData and app info always yields true, while ad-tab yields false on failure so
 * callers can tell the outcomes apart. The app-info and ad-tab Singles subscribe on the io
 * scheduler. Subscribing to the ad-tab Single also starts the pull-activity award request, which
 * reports through view rather than an emitter.
 */
package com.evveza.adreader.ui.splash;

import android.os.Build;

import androidx.annotation.NonNull;

import app.ads.ConfigData;
import app.ad.AdKvStore;
import app.store.AppConfigHolder;

import com.evveza.adreader.activity.SplashTransData;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.PullActBean;
import com.evveza.adreader.bean.app.ShortcutBean;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.event.AppInfoUpdatedEvent;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.ShortcutHelper;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.util.cache.DeviceCache;
import com.evveza.adreader.util.cache.TabConfigManager;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYPhoneUtil;
import com.evveza.data.conf.MsgConfig;
import com.evveza.sdk.AdCache;
import com.evveza.sea.ad.AdEngine;
import com.evveza.sea.ad.scene.AdConfigLoader;
import com.gallatec.multi.MultiConfigHub;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * Splash-time background requests. Each task method wraps one ApiEngine call in a Single and signals
 * the emitter from that request's callbacks.
 */
public class SplashTask {
    /**
     * These are the request tags handed to ApiEngine.postFormASyncWithTag, one per request kind.
     */
    String authLoginTag = "splash_key_auth_login";
    String appInfoTag = "splash_key_app_info";
    String appCfgTag = "splash_key_app_cfg";
    String adTabTypeTag = "splash_key_ad_tab_type";
    String pullActAwardTag = "splash_key_pull_act_award";

    /**
     * This stays null unless assigned from outside. Every notification in requestPullActAward
     * checks it, so with no view the award request still runs but nobody is told it ended.
     */
    SplashContract.SplashView view;

    // 自动登录任务
    public Single<SplashTransData> autoLoginTask(final SplashTransData transData) {
        // Network failure and missing user info still hand back the same transData, so a failed
        // login does not fail this Single.
        return Single.create(emitter -> performAutoLogin(transData, emitter));
    }

    // 执行自动登录
    private void performAutoLogin(final SplashTransData transData, 
                                  final SingleEmitter<? super SplashTransData> emitter) throws Exception {
        YYLog.logD("SplashTask", "autoLoginTask: 开始执行自动登录任务");

        HashMap<String, String> orginParam = new HashMap<>();
        // The oaid goes both into the URL built for action id 7 and into the posted form.
        String oaid = DeviceCache.getInstance().getDeviceInfo().getOaid();
        orginParam.put("oaid", oaid);

        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 
                7, orginParam);
        YYLog.logD("SplashTask", "autoLoginTask: 请求URL=" + url + ", oaid=" + oaid);

        // The listener is the only place this emitter is completed. The trailing argument is false
        // here, while the other three requests pass true.
        ApiEngine.postFormASyncWithTag(authLoginTag, url, orginParam, 
                new AutoLoginListener(this, emitter, transData),
                false
        );
    }

    public Single<Boolean> getAppInfoTask() {
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<Boolean> emitter) throws Exception {
                // This runs synchronously on the io thread before the request is posted,
                // regardless of what the request later returns.
                AdConfigLoader.loadAndApplyConfig(0, null, false, false);
                YYLog.logD("SplashTask", "getAppInfoTask: 开始获取应用信息任务 thread = " 
                        + Thread.currentThread().getName());

                HashMap<String, String> orginParam = new HashMap<>();
                // The cert fields are always sent empty. isHasShownSignIn is "1" when the sign-in
                // has been shown and "2" otherwise.
                orginParam.put("certCode", "");
                orginParam.put("certMd5", "");
                orginParam.put("isHasShownSignIn", com.evveza.adreader.util.AppUtils.hasShownSignIn() ? "1" : "2");
                // msgId carries the last message id held by the registered MsgConfig.
                orginParam.put("msgId", String.valueOf(MultiConfigHub.registry
                        .get(MsgConfig.class).getLastMsgId()));

                String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 35, orginParam);
                YYLog.logD("SplashTask", "getAppInfoTask: 请求URL=" + url 
                        + ", msgId=" + orginParam.get("msgId"));

                ApiEngine.postFormASyncWithTag(appInfoTag, url, orginParam, new ApiListener() {
                    @Override
                    public void onFailure(int code, String msg) {
                        YYLog.logE("SplashTask", "getAppInfoTask: 接口请求失败，code=" 
                                + code + ", message=" + msg);
                        // Even a transport failure succeeds with true, so this Single never
                        // errors.
                        emitter.onSuccess(true);
                    }

                    @Override
                    public void onResponse(ApiResponse response) {
                        YYLog.logD("SplashTask", "getAppInfoTask: 接口响应，code=" + response.getCode());
                        // Only code 0 applies the config; any other code falls through to
                        // onSuccess(true) without touching stored state.
                        if (response.getCode() == 0) {
                            AppBasicInfo appBasicInfo = AppInfoUtil.fromJson(response.getData(), AppBasicInfo.class);
                            // A response that parses to null still completes with true, but
                            // nothing is applied and no update event is posted.
                            if (appBasicInfo == null) {
                                YYLog.logE("SplashTask", "getAppInfoTask: 解析应用信息为空");
                                emitter.onSuccess(true);
                                return;
                            }
                            YYLog.logD("SplashTask", "getAppInfoTask: 成功获取应用信息");

                            AdEngine.setBlockedWordsCfg(appBasicInfo.blockedWordsCfg);
                            AdEngine.setAaReportListCfg(appBasicInfo.aaReportListCfg);
                            com.evveza.sea.api.AdSdk.setOverride(appBasicInfo.isPddAdSwitch());

                            if(appBasicInfo.vipFreeAdConf != null) {
                                // Saved only when the server sends vipFreeAdConf; freeAd == 1 is
                                // stored as true and any other value as false.
                                AdCache.getInstance().saveVipFreeAd(appBasicInfo.vipFreeAdConf.freeAd == 1);
                            }

                            AppConfigCache.getInstance().setAppBasicInfo(appBasicInfo);
                            AdKvStore.saveHotStartSplashTime(appBasicInfo.getHotStartSplashTime());
                            AdEngine.setHotStartReqSwitch(appBasicInfo.hotStartReqSwitch);
                            AdKvStore.setPddSwitch(appBasicInfo.isPddAdSwitch());
                            AdKvStore.setHookAutoOpen(appBasicInfo.hookAutoOpen);

                            // A stored mode of 0 is replaced: it becomes 1 when the default shelf
                            // style is forced, and otherwise takes the server's shelf style.
                            if (AppPrefDao.getBookShelfShowMode() == 0) {
                                if(AppPrefDao.useDefaultShelfStyle()) {
                                    AppPrefDao.setBookShelfShowMode(1);
                                } else {
                                    AppPrefDao.setBookShelfShowMode(appBasicInfo.getShelfStyle());
                                }
                            }

                            // This catches a server shelf style of 0. For example, with a stored
                            // 0, no forced default and a server style of 0, the mode is set to 0
                            // above and forced to 1 here, so this path never leaves it at 0.
                            if(AppPrefDao.getBookShelfShowMode() == 0) {
                                AppPrefDao.setBookShelfShowMode(1);
                            }

                            AdEngine.setDlPopupConfig(appBasicInfo.getIsShowDLPopup(), appBasicInfo.getTouTiaoShowDlPopup());
                            AdEngine.setSecondOrderList(appBasicInfo.getSecondOrderList());

                            // Dynamic launcher shortcuts need API 25 (N_MR1), so older devices
                            // skip them.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                                addDesktopShortcuts(appBasicInfo.desktopEntrance);
                            }

                            // Posted only after every setting above is stored, so subscribers read
                            // the updated values.
                            EventBus.getDefault().post(new AppInfoUpdatedEvent());
                        }
                        YYLog.logD("SplashTask", "getAppInfoTask: 获取应用信息任务完成");
                        emitter.onSuccess(true);
                    }
                }, true);
            }
        }).subscribeOn(Schedulers.io());
    }

    private void addDesktopShortcuts(List<ShortcutBean> shortcuts) {
        // Replaces the helper's shortcut list with the server's list and then rebuilds the
        // shortcuts from it.
        ShortcutHelper.getInstance().setShortcutBeans(shortcuts).refreshShortcuts();
    }

    public void requestPullActAward() {
        // The stored award config is cleared first, so a skipped, failed or unparsable request
        // leaves it empty instead of holding an earlier award.
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_pull_act_config", "");
        String lastDateShow = DefaultKV.getInstance(EvveZaApplication.getContext())
                .getValue("key_last_date_show_pull_act", "");
        // Dates compare as yyyyMMdd strings. If today equals key_last_date_show_pull_act, no
        // request is made and the view is told at once that it finished.
        String currentDate = Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd");

        if(currentDate.equals(lastDateShow)) {
                    if(view != null) {
                        view.onPullActFinished();
                    }
            return;
        }

        HashMap<String, String> orginParam = new HashMap<>();
        orginParam.put("ua", YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), 
                AppConfigHolder.INSTANCE.getDefaultUserAgent()));

        orginParam.put("aid", AppInfoUtil.getAid());
        orginParam.put("oaid", AppInfoUtil.getOaid());

        orginParam.put("imei", AppInfoUtil.getImei());
        // idfa is always empty, and isGotDIdAward is always sent as "2".
        orginParam.put("idfa", "");
        orginParam.put("isGotDIdAward", "2");

        // The URL for action id 107 is built from an empty map, so the device fields travel only
        // in the posted form.
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(),
                107, new HashMap<>());

        ApiEngine.postFormASyncWithTag(pullActAwardTag, url, orginParam, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if(view != null) {
                    view.onPullActFinished();
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    if(view != null){
                        view.onPullActFinished();
                    }
                    return;
                }

                // The view is told the request finished before the body is parsed, so a parsing
                // error cannot delay that signal.
                if(view != null){
                    view.onPullActFinished();
                }

                // Any exception from parsing or storing is printed and otherwise ignored; no
                // further callback follows.
                try {
                    PullActBean pullActBean = AppInfoUtil.fromJson(response.getData(), PullActBean.class);
                    // The config is saved whenever the raw data is non-null, which includes the
                    // case where fromJson returned null.
                    if (response.getData() != null) {
                        DefaultKV.getInstance(EvveZaApplication.getContext())
                                .putValue("key_pull_act_config", Util.Gson.toJson(pullActBean));
                    }
                    // A prize type of 2 with a nonzero amount grants amount hours without ads,
                    // counted from now. For example, an amount of 2 gives 2 * 3600 * 1000 =
                    // 7,200,000 ms, so the end time is two hours ahead. The stored end time is
                    // overwritten, not extended.
                    if (pullActBean != null && pullActBean.getPrizeType() == 2 && pullActBean.getAmount() != 0) {
                        long mAdFreeTime = pullActBean.getAmount() * 3600 * 1000L;
                        AdKvStore.setAdFreeEndTime(mAdFreeTime + System.currentTimeMillis());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true);
    }

    public Single<Boolean> getAdTabConfigTask() {
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<Boolean> emitter) throws Exception {
                // The award request starts each time this Single is subscribed, on the io thread.
                // Its outcome goes to view and never affects this Single's value.
                requestPullActAward();
                YYLog.logD("SplashTask", "getAdTabConfigTask: 开始获取广告Tab配置任务 thread = " 
                        + Thread.currentThread().getName());

                HashMap<String, String> orginParam = new HashMap<>();
                String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 
                        87, orginParam);
                YYLog.logD("SplashTask", "getAdTabConfigTask: 请求URL=" + url);

                ApiEngine.postFormASyncWithTag(adTabTypeTag, url, orginParam, new ApiListener() {
                    @Override
                    public void onFailure(int code, String msg) {
                        YYLog.logE("SplashTask", "getAdTabConfigTask: 接口请求失败，code=" 
                                + code + ", message=" + msg);
                        // Unlike the app-info task, a failure here yields false.
                        emitter.onSuccess(false);
                    }

                    @Override
                    public void onResponse(ApiResponse response) {
                        YYLog.logD("SplashTask", "getAdTabConfigTask: 接口响应，code=" + response.getCode());
                        if (response.getCode() != 0) {
                            YYLog.logE("SplashTask", "getAdTabConfigTask: 接口返回错误码，code=" + response.getCode());
                            emitter.onSuccess(false);
                            return;
                        }

                        // The field is assigned directly with whatever fromJson returns for code
                        // 0, replacing any earlier tabConfig.
                        TabConfigManager.getInstance().tabConfig = AppInfoUtil.fromJson(response.getData(), ConfigData.class);
                        YYLog.logD("SplashTask", "getAdTabConfigTask: 成功获取广告Tab配置");
                        emitter.onSuccess(true);
                    }
                }, true);
            }
        }).subscribeOn(Schedulers.io());
    }
}
