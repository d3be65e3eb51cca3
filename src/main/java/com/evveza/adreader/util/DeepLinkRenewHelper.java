/*
 * Decides, after a deep-link activation, whether attribution should be reset and the renewal
 * reported, then lets the splash flow continue. checkRenew asks BiReporter.checkDeepLinkNew about
 * the channel and builds a DeepLinkBean from the AttributionData. If the reply marks the link as
 * new, resetChannelData overwrites the stored channel, install time, UTM map, Facebook click data
 * and landing-page flag, and reportRenew later completes the splash emitter. Otherwise the emitter
 * is completed at once and the report is sent without it. In every shown path the emitter gets
 * onSuccess(transData) exactly once, so splash is never held waiting on a reply.
 */
package com.evveza.adreader.util;

import android.text.TextUtils;

import com.gallatec.multi.ConfigHub;
import com.evveza.adreader.activity.SplashTransData;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.bi.CbkExtra;
import com.evveza.adreader.bean.deeplink.CheckDPNewResult;
import com.evveza.adreader.bean.deeplink.DeepLinkBean;
import com.evveza.adreader.bean.deeplink.ReNewBean;
import com.evveza.adreader.deeplink.AttributionData;
import com.evveza.adreader.deeplink.FaceBookReportManager;
import com.evveza.adreader.deeplink.platform.AdsData;
import com.evveza.common.YYLog;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.data.conf.AttributionConfig;
import com.evveza.data.conf.UserSetting;

import io.reactivex.SingleEmitter;

import java.util.HashMap;
import java.util.Map;

public class DeepLinkRenewHelper {


    /**
     * 检查是否满足截断条件，满足则重置渠道等数据，然后上报拉活
     */
    public static void checkRenew(AttributionData attributionData, SingleEmitter<SplashTransData> transDataCallback, SplashTransData transData) {

        // Only the channel is sent for the check; the rest of the attribution data is used after
        // the reply.
        com.evveza.adreader.service.analytics.BiReporter.checkDeepLinkNew(attributionData.getChannel(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // A null parse result is treated the same as isDpNew false.
                CheckDPNewResult dpNewResult = AppInfoUtil.toBeanViaJson(response.getData(), CheckDPNewResult.class);
                if (dpNewResult != null) {
                    YYLog.logD("SplashTask_Active", "RenewProcessor checkRenew result" + dpNewResult.toString());
                }

                DeepLinkBean deepLinkBean = new DeepLinkBean();
                deepLinkBean.channel = attributionData.getChannel();
                // The book id must be decimal integer text; null or non-numeric text leaves the
                // default book id.
                try {
                    deepLinkBean.bookId = Integer.parseInt(attributionData.getBookId());
                } catch (NumberFormatException e) {
                    YYLog.logD("SplashTask_Active", "RenewProcessor invalid bookId: " + attributionData.getBookId());
                }
                // The timestamp is taken when the check reply arrives, in milliseconds.
                deepLinkBean.deeplinkTs = System.currentTimeMillis();
                deepLinkBean.fromH5LandingPage = attributionData.isFromH5LandingPage();

                String jsonUtm = attributionData.getUtmInfo();
                // With no UTM text, adsData stays null, and resetChannelData then skips the UTM
                // map and Facebook updates.
                if (!TextUtils.isEmpty(jsonUtm)){
                    YYLog.logD("SplashTask", "RenewProcessor deeplink传递过来的 utmJson ："+jsonUtm);
                    deepLinkBean.adsData = Util.Gson.fromJson(jsonUtm, AdsData.class);
                }

                // On a new link the emitter is handed to reportRenew, so splash continues only
                // after the report replies. Otherwise splash continues first and reportRenew gets
                // null.
                if (dpNewResult != null && dpNewResult.isDpNew) {
                    YYLog.logD("SplashTask_Active", "RenewProcessor 满足截断条件，重置渠道等数据----- ");
                    resetChannelData(deepLinkBean);
                    reportRenew(deepLinkBean, true, transDataCallback, transData);
                } else {
                    YYLog.logD("SplashTask_Active", "RenewProcessor 不满足截断条件 ---- ");
                    transDataCallback.onSuccess(transData);
                    reportRenew(deepLinkBean, false, null, transData);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed check still releases splash, with no reset and no report.
                transDataCallback.onSuccess(transData);
            }
        });
    }

    /**
     * 1 重置渠道ID
     * 2 重置installTime
     * 3 保存最新的utmInfo
     */
    public static void resetChannelData(DeepLinkBean deepLinkBean) {
        // Records the reset as a BI event before any data is changed.
        com.evveza.adreader.service.analytics.BiReporter.reportRecharge(new CbkExtra("满足截断条件，重置渠道等数据", ""));

        YYLog.logD("SplashTask_Active", "重置渠道ID为: " + deepLinkBean.channel);
        // An empty or null channel keeps the previously stored channel.
        if (!TextUtils.isEmpty(deepLinkBean.channel)) {
            AppInfoUtil.putStringPref("key_channel", deepLinkBean.channel);
            com.evveza.adreader.util.cache.UserDataCache.getInstance().setChannelId(deepLinkBean.channel);
        }

        // The install time is stored in seconds and multiplied back to milliseconds only for the
        // log.
        long installTime = System.currentTimeMillis() / 1000;
        YYLog.logD("SplashTask_Active", "重置安装时间为: " + Util.TimeUtils.getFormatDateStr(installTime * 1000));
        com.evveza.adreader.util.cache.UserDataCache.getInstance().getDeviceCache().saveInstallTime(installTime);

        if (deepLinkBean.adsData != null) {
            Map<String, String> utmMap = ConfigHub.HUB.getConfig(AttributionConfig.class).getAttributionMap();
            // When no map exists, an empty one is set and then fetched again, so the puts below
            // land in the map the config holds.
            if (utmMap == null) {
                ConfigHub.HUB.getConfig(AttributionConfig.class).setAttributionMap(new HashMap<>());
                utmMap = ConfigHub.HUB.getConfig(AttributionConfig.class).getAttributionMap();
            }

            // The keys are written exactly as shown, including the mixed "key_" and "Key_" casing,
            // so readers must use the same strings.
            utmMap.put("key_campaign_id", deepLinkBean.adsData.getCampaign_id());
            utmMap.put("key_campaign_name", deepLinkBean.adsData.getCampaign_name());
            utmMap.put("Key_group_id", deepLinkBean.adsData.getAd_group_id());
            utmMap.put("Key_group_name", deepLinkBean.adsData.getAd_group_name());
            utmMap.put("Key_creative_id", deepLinkBean.adsData.getCreative_id());
            utmMap.put("Key_creative_name", deepLinkBean.adsData.getCreative_name());
            utmMap.put("Key_share_id", deepLinkBean.adsData.getShareId());

            FaceBookReportManager.saveFbc(deepLinkBean.adsData.getFbc());
            FaceBookReportManager.saveFbp(deepLinkBean.adsData.getFbp());
            FaceBookReportManager.saveUserAgent(deepLinkBean.adsData.getUa());
        }
        YYLog.logD("SplashTask_Active", "否来自落地页重置为: " + deepLinkBean.fromH5LandingPage);
        // This is overwritten on every reset, including with false.
        ConfigHub.HUB.getConfig(UserSetting.class).setFromH5LandingPage(deepLinkBean.fromH5LandingPage);
    }

    /**
     * When transDataCallback is null (the not-new case) only the reply parsing runs. Otherwise
     * each reply path calls onSuccess once.
     */
    private static void reportRenew(DeepLinkBean deepLinkBean, boolean isRenew, SingleEmitter<SplashTransData> transDataCallback, SplashTransData transData) {
        YYLog.logD("SplashTask_Active", "reNewReport:拉活上报,是否满足染色：" + isRenew);
        com.evveza.adreader.service.analytics.BiReporter.reportReNew(deepLinkBean, isRenew, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (transDataCallback != null){
                    transDataCallback.onSuccess(transData);
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response == null) {
                    if (transDataCallback != null){
                        transDataCallback.onSuccess(transData);
                    }
                    com.evveza.adreader.service.analytics.BiReporter.reportRecharge(new CbkExtra("R请求deeplink接口失败", "response == null"));
                    return;
                }
                if (response.getCode() != 0) {
                    if (transDataCallback != null){
                        transDataCallback.onSuccess(transData);
                    }
                    com.evveza.adreader.service.analytics.BiReporter.reportRecharge(new CbkExtra("R请求deeplink接口失败", "response.getCode()：" + response.getCode()));
                    return;
                }
                // Splash is released before parsing, so a parse failure only produces a BI event.
                if (transDataCallback != null){
                    transDataCallback.onSuccess(transData);
                }
                try {
                    ReNewBean reNewBean = AppInfoUtil.toBeanViaJson(response.getData(), ReNewBean.class);
                    if (reNewBean == null) {
                        com.evveza.adreader.service.analytics.BiReporter.reportRecharge(new CbkExtra("R请求deeplink解析数据失败", "response.getData()：" + String.valueOf(response.getData())));
                        return;
                    }

                    ReNewBean.LoginResDTO loginResDTO = reNewBean.getLoginRes();
                    if (loginResDTO != null) {

                        if (loginResDTO.getActiveTags() != null) {
                            // Active tags are updated whether or not this is a renewal, but the
                            // login result is saved only for renewals.
                            EvveZaApplication.activeTags = loginResDTO.getActiveTags();
                        }
                        if (isRenew) {
                            com.evveza.adreader.util.cache.UserDataCache.getInstance()
                                  .saveLoginRes(loginResDTO);
                        }
                    }

                    // 获取Pixel信息
                    ReNewBean.PixelInfoDTO pixelInfo = reNewBean.getPixelInfo();
                    // The Lead event needs a renewal plus a non-empty pixel id and token.
                    if (pixelInfo != null && !TextUtils.isEmpty(pixelInfo.getPixelId()) && !TextUtils.isEmpty(pixelInfo.getToken())) {
                        if (isRenew) {
                            FaceBookReportManager.sendEvent("Lead", pixelInfo.getPixelId(), pixelInfo.getToken(), "");
                        }
                    }

                } catch (Exception e) {
                    com.evveza.adreader.service.analytics.BiReporter.reportRecharge(new CbkExtra("R请求deeplink解析数据失败", "response.getData()：" + String.valueOf(response.getData())));
                }
            }
        });
    }
}
