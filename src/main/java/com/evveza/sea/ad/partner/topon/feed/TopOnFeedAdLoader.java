/*
 * Requests one TopOn native ad for the placement id in the request config. On success it wraps the
 * ad in a TopOnFeedAd carrying the index, source, network name, placement id and three eCPM
 * values, then passes it to the listener through onAdShown and a one-item onLoaded list. A load
 * failure or an empty result is reported through both onAdFailed and onAdLoaded with a code.
 */
package com.evveza.sea.ad.partner.topon.feed;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.render.RenderAdItem;
import com.evveza.sea.ad.base.response.render.RenderLoadListener;
import com.evveza.sea.ad.base.view.factory.ViewFactory;
import com.evveza.sea.ad.partner.topon.TopOnAdUtils;
import com.evveza.sea.ad.partner.topon.TopOnEcpmResolver;
import com.evveza.sea.ad.partner.topon.ToponEcpmPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告加载
 */
public class TopOnFeedAdLoader {

    private static final String LOG_TAG = "TopOnFeed";
    /**
     * Overwritten on every loadAd call, so it only holds the most recent ATNative.
     */
    ATNative nativeLoader;

    /**
     * Loads one native ad per call and reports it through listener. The callbacks read the
     * ATNative created by their own call, so a second call before the first answers does not
     * change which ATNative the earlier callbacks use.
     */
    public void loadAd(final Context context, final AdRequest2 request, final ViewFactory templateRegister, final RenderLoadListener listener) {
        YYLog.logD(LOG_TAG,"loadAd context: " +context);

        // The one-element array lets the anonymous listener read the ATNative, which is only
        // assigned after the listener itself is built inside the constructor call.
        final ATNative[] loaderHolder = new ATNative[1];
        loaderHolder[0] = nativeLoader = new ATNative(context, request.adConfig.config.placeId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                YYLog.logD(LOG_TAG,"onNativeAdLoaded: ");

                if (loaderHolder[0] == null) {
                    // An empty result is reported with code 0 to both the failure and the loaded
                    // callbacks.
                    listener.onAdFailed(0, "ad is null", request);
                    listener.onAdLoaded(0, "ad is null", request);
                    return;
                }
                // The eCPM point is looked up before the ad is checked; its position and ecpm are
                // used for the values set below.
                ToponEcpmPoint point = TopOnEcpmResolver.getInstance().findEcpmPoint(request);

                final NativeAd nativeAd = loaderHolder[0].getNativeAd();
                if (nativeAd == null || nativeAd.getAdMaterial() == null) {
                    listener.onAdFailed(0, "ad is null", request);
                    listener.onAdLoaded(0, "ad is null", request);
                    return;
                }

                YYLog.logD("CheckIdxInfo", "onNativeAdLoaded atNative: " + loaderHolder[0] + " nativeAd: " + nativeAd);
                List<com.evveza.sea.ad.base.response.render.NativeAd> list = new ArrayList<>();
                TopOnFeedAd feedAd = new TopOnFeedAd(nativeAd, request);
                feedAd.setViewFactory(templateRegister);
                feedAd.setIndex(request.index);
                feedAd.setSourceName("topon");
                feedAd.setAdCode(0);
                // The direct flag is set only when the network firm id is exactly 1.
                feedAd.getExtra().isDirect = nativeAd.getAdInfo().getNetworkFirmId() == 1;

                String cpName = TopOnAdUtils.getNetworkName(nativeAd.getAdInfo());
                String codeId = TopOnAdUtils.getPlacementId(nativeAd.getAdInfo());

                feedAd.getAdData().getExtra().cpName = cpName;
                feedAd.getAdData().getExtra().codeId = codeId;

                YYLog.logD(LOG_TAG, "实际的cp:" + feedAd.getAdData().getExtra().cpName + " 实际的代码位id：" + feedAd.getAdData().getExtra().codeId);

                // The stored eCPMs are the resolver's calculated value, the SDK's raw eCPM and the
                // point's eCPM.
                feedAd.setCalculatedEcpm(TopOnEcpmResolver.getInstance().resolveEcpm(feedAd.getCpName(), cpName, codeId, request, nativeAd.getAdInfo(), point.position));
                feedAd.setRawEcpm(nativeAd.getAdInfo().getEcpm());
                feedAd.setPointEcpm(point.ecpm);

                list.add(feedAd);
                // The listener is told the ad is shown before the list is delivered through
                // onLoaded.
                listener.onAdShown(feedAd);
                listener.onLoaded(list);
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                YYLog.logD(LOG_TAG,"onNativeAdLoadFail: code:" + adError.getCode() + " message:" + adError.getDesc());
                int code = 0;
                try {
                    // A numeric code string such as "12" becomes 12; anything unparsable leaves
                    // the code at 0.
                    code = Integer.parseInt(adError.getCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onAdFailed(code, adError.getDesc(), request);
                listener.onAdLoaded(code, adError.getDesc(), request);
            }
        });
        // The request is only sent once the listener is attached and the field is set, and the
        // results arrive later through the callbacks above.
        nativeLoader.makeAdRequest();
    }
}
