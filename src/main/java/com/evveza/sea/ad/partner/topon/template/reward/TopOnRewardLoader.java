/*
 * Loads a TopOn reward video for a request and turns the SDK's callbacks into calls on the app's
 * listener and on the wrapped ad. loadAd creates the SDK ad, attaches one listener and starts the
 * load. On success the listener wraps the ad in a TopOnRewardAd, fills in its metadata and
 * pricing, and reports it loaded and ready. On failure it reports the parsed error code. Later
 * play, click, close and reward callbacks act on the wrapper kept in the shared rewardAd field.
 */
package com.evveza.sea.ad.partner.topon.template.reward;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.manager.BaseAdManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.reward.RewardAdLoadListener;
import com.evveza.sea.ad.partner.topon.TopOnAdUtils;
import com.evveza.sea.ad.partner.topon.TopOnEcpmResolver;
import com.evveza.sea.ad.partner.topon.ToponEcpmPoint;
import com.evveza.sea.ad.utils.EcpmAverager;

/**
 * TopOn 激励视频加载器
 * 实现激励广告的加载和事件回调
 */
public class TopOnRewardLoader {

    private static final String logTag = "TopOnReward";
    /**
     * Set only when a load succeeds, and overwritten by each later successful load, so callbacks
     * arriving before any success find it null.
     */
    TopOnRewardAd rewardAd;

    public void loadAd(Context context, AdRequest2 request, RewardAdLoadListener listener) {
        // A new SDK ad object is created on every call, bound to the placement id from the
        // request's slot config.
        final ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(context, request.adConfig.slot.placementId);
        rewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // 加载成功
                rewardAd = new TopOnRewardAd(rewardVideoAd, request);
                rewardAd.setIndex(request.index);
                rewardAd.setPlatform(4);
                rewardAd.setAdType(0);
                rewardAd.setNetwork("topon");
                rewardAd.setPlacementTag("");
                // The network name and the network's placement id come from the top ad info and
                // are stored on the ad's extra info.
                String cp = TopOnAdUtils.getNetworkName(rewardVideoAd.checkAdStatus().getATTopAdInfo());
                String slotId = TopOnAdUtils.getPlacementId(rewardVideoAd.checkAdStatus().getATTopAdInfo());
                rewardAd.getAdInfo().getAdExtra().cpName = cp;
                rewardAd.getAdInfo().getAdExtra().codeId = slotId;
                YYLog.logD(logTag, "实际的cp:" + rewardAd.getAdInfo().getAdExtra().cpName + " 实际的代码位id：" + rewardAd.getAdInfo().getAdExtra().codeId);

                // 使用自己的计价逻辑：
                ATAdStatusInfo statusInfo = rewardVideoAd.checkAdStatus();
                ATAdInfo atAdInfo = null;
                if (statusInfo != null && statusInfo.getATTopAdInfo() != null) {
                    atAdInfo = statusInfo.getATTopAdInfo();
                }
                // The resolver receives the unit id, the SDK request id read in the constructor,
                // the network, the slot and the raw top ad info, and returns the position and ecpm
                // level used below.
                ToponEcpmPoint ecpmPoint = TopOnEcpmResolver.getInstance().computeEcpm(
                        rewardAd.getUnitId(),
                        rewardAd.getSdkRequestId(),
                        cp, slotId, request, atAdInfo);
                rewardAd.setPosition(ecpmPoint.position);

                // TopOn 回调的实际价格
                rewardAd.setEcpm(atAdInfo != null ? atAdInfo.getEcpm() : 0);
                // The previous line stores TopOn's own ecpm, or 0 when no top ad info was
                // reported, while the level comes from the resolver's point.
                rewardAd.setEcpmLevel(ecpmPoint.ecpm);
                rewardAd.setStatus(1);
                // On success both listener callbacks fire back to back with the same ad.
                listener.onAdLoaded(rewardAd);
                listener.onAdReady(rewardAd);
            }



            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                // 加载失败
                YYLog.logD(logTag, "onRewardedVideoAdFailed error:" + errorCode.getFullErrorInfo());
                // A numeric code string such as "4001" becomes 4001. Any code that fails to parse
                // is logged and sent as 0.
                int error = 0;
                try {
                    error = Integer.parseInt(errorCode.getCode());
                }catch (Exception e){
                    e.printStackTrace();
                }
                // A failure is also reported through both onAdLoaded and onLoadError, with the
                // same code, description and request.
                listener.onAdLoaded(error, errorCode.getDesc(),request);
                listener.onLoadError(error, errorCode.getDesc(),request);
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                // 播放开始
                YYLog.logE(logTag, "topon onRewardedVideoAdPlayStart realCp = " + TopOnAdUtils.getNetworkName(entity));
                try {
                    // The price is ecpm times 100, truncated to int, so an ecpm of 12.345 gives
                    // 1234; a negative result skips the price and exposure recording.
                    int effectivePrice = (int) (entity.getEcpm() * 100);
                    if (effectivePrice >= 0) {
                        YYLog.logD(logTag,"onAdImpressed: ------------- 曝光返回实际价格：" + effectivePrice) ;
                        rewardAd.setImpressionPrice(effectivePrice);
                        EcpmAverager.getInstance().recordExposure(rewardAd.getUnitId(), rewardAd.getPlacementKey(), rewardAd.getSlotKey(), effectivePrice, rewardAd.getRequest());
                    }
                    // setRealEcpm keeps the unscaled value. Any exception in this block is
                    // printed, and the exposure below still runs.
                    rewardAd.setRealEcpm(entity.getEcpm());
                } catch(Exception e){
                    e.printStackTrace();
                }
                if (rewardAd != null) {
                    rewardAd.onAdExpose();
                }

                // After the exposure, the manager handler registered under 667, if present, is
                // told this request is prepared.
                BaseAdManager handler = AdManager.getInstance().getHandler(667);
                if (handler != null) {
                    handler.onRequestPrepared(request);
                }
            }


            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                // 点击广告
                YYLog.logD(logTag, "onRewardedVideoAdPlayClicked:\n" + entity.toString());
                if (rewardAd != null) {
                    rewardAd.onAdClick();
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                // 播放结束
                YYLog.logD(logTag, "onRewardedVideoAdPlayEnd:\n" + entity.toString());
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                // 播放失败
                YYLog.logD(logTag, "onRewardedVideoAdPlayFailed:\n" + entity.toString());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                // 广告关闭
                YYLog.logD(logTag, "onRewardedVideoAdClosed:\n" + entity.toString());
                if (rewardAd != null) {
                    rewardAd.onAdClose();
                }
            }

            @Override
            public void onReward(ATAdInfo entity) {
                // 给用户发放奖励
                YYLog.logD(logTag, "onReward:\n" + entity.toString());
                // Reward is forwarded only on the first reward callback; the again-reward and
                // again-play callbacks below only log.
                if (rewardAd != null) {
                    rewardAd.onRewardReached();
                }
            }

            @Override
            public void onRewardFailed(ATAdInfo adInfo) {
            }

            @Override
            public void onAgainReward(ATAdInfo adInfo) {
                YYLog.logD(logTag, "onAgainReward:\n" + adInfo.toString());
            }

            @Override
            public void onAgainRewardFailed(ATAdInfo adInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo entity) {
                YYLog.logD(logTag, "onRewardedVideoAdAgainPlayStart:\n" + entity.toString());
            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo entity) {
                YYLog.logD(logTag, "onRewardedVideoAdAgainPlayEnd:\n" + entity.toString());
            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo entity) {
                YYLog.logD(logTag, "onRewardedVideoAdAgainPlayClicked: " + entity.toString());
            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo entity) {
                YYLog.logD(logTag, "onRewardedVideoAdAgainPlayFailed error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
                YYLog.logD(logTag, "onDeeplinkCallback:" + adInfo.toString() + "--status:" + isSuccess);
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }
        });
        //调用load接口进行视频广告请求
        rewardVideoAd.load();
    }
}
