/*
 * Adapts a NativeAd2 to the bidding ad contract. bindAd attaches the ad and sets its display
 * scale; before that, and after onDestroy clears it, queries return 0, empty strings, false or a
 * ratio of 1. Prices are scaled by the BidConfig weight, and a win under a second-price config is
 * settled through computeSecondPrice from the runner-up price, percent and windPercent.
 */
package com.evveza.sea.api.response.basics.base;

import android.util.Log;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.api.nativeAd.NativeAd2;
import com.evveza.sea.api.response.BidConfig;
import com.evveza.sea.api.response.splash.SplashAdObject;

public abstract class BaseAdObject implements AdObject {
    private static final String TAG = "ApiBaseResponse";

    /**
     * Set by bindAd and cleared by onDestroy; most methods check it for null before delegating.
     */
    public NativeAd2 ad;

    /**
     * Display scale, the ad config's scaleRate times 0.1, so a scaleRate of 8 gives about 0.8; it
     * stays 0 until bindAd.
     */
    public float scale = 0;

    @Override
    public void reportLoss(int reason, int channel, String priceInfo) {
        if (ad == null) {
            return;
        }
        ad.reportLoss(reason, channel, priceInfo);
    }

    /**
     * Holds the settlement price computed on a second-price win and is what getRank returns; it is
     * 0 until such a win.
     */
    int rank;

    @Override
    public String getSource() {
        if (ad == null) return "";
        return ad.getSource();
    }

    @Override
    public void biddingSuccess(int price) {
        if (ad == null) {
            YYLog.logD(TAG, "biddingSuccess return: ");
            return;
        }
        // Under a second-price config the ad is told the computed settlement price instead of the
        // price passed in.
        if (isBivalence()) {
            YYLog.logD(TAG, "isBivalence: ");
            rank = computeSecondPrice(price);
            ad.biddingSuccess(rank);
        } else {
            YYLog.logD(TAG, "isBivalence false");
            ad.biddingSuccess(price);
        }
    }

    @Override
    public int getBidPrice() {
        if (ad == null) return 0;
        YYLog.logD("YYDspNativeAdObj", "广告商dsp" + ad.getSource() + " 广告返回价格:" + getPrice() + " 比例（仅拼多多二价使用）: " + getPriceRatio() + " 权重:" + ad.getWeight() / 100f);
        YYLog.logD("YYDspNativeAdObj", "返回的价格：" + (int) (getPrice() * getPriceRatio()));
        // The reported price times the config weight, truncated: 999 with weight 0.5 gives 499.5,
        // returned as 499.
        return (int) (getPrice() * getPriceRatio());
    }

    @Override
    public int getRank() {
        return rank;
    }

    @Override
    public int getMaterialType() {
        if (ad == null) return 0;
        return ad.getMaterialType();
    }

    @Override
    public int getAdType() {
        if (ad == null) return 0;
        return ad.getAdType();
    }

    @Override
    public String getId() {
        if (ad == null) return "";
        return ad.getId();
    }

    @Override
    public String getRequestId() {
        if (ad == null) return "";
        return ad.getRequestId();
    }

    @Override
    public boolean isValid() {
        if (ad == null) return false;
        return ad.isValid();
    }

    @Override
    public int getPrice() {
        if (ad == null) return 0;
        return ad.getBidPrice();
    }

    /** The bound ad's status; 0 before an ad is bound. */
    @Override
    public int getStatus() {
        if (ad == null) return 0;
        return ad.getStatus();
    }

    @Override
    public void onDestroy() {
        if (ad == null) {
            return;
        }
        ad.onDestroy();
        // Dropping the reference makes later calls fall back to their defaults and keeps a second
        // onDestroy from reaching the ad again.
        ad = null;
    }

    @Override
    public void onPause() {
        if (ad == null) {
            return;
        }
        ad.onPause();
    }

    @Override
    public void onResume() {
        if (ad == null) {
            return;
        }
        ad.onResume();

    }

    @Override
    public int getDisplayType() {
        if (ad == null) return 0;
        return ad.getShowType();
    }

    /** The bound ad's view width; 0 before an ad is bound. */
    public int getViewWidth() {
        if (ad == null) return 0;
        return ad.getViewWidth();
    }

    /** The responses carry no view height: 0 lets the view size itself. */
    public int getViewHeight() {
        return 0;
    }

    public int getTemplateType() {
        if (ad == null) return 0;
        return ad.getTemplateType();
    }

    public int getInteractionType() {
        if (ad == null) return 0;
        return ad.getInteractionType();
    }

    /** The layout style of the ad: its image mode (single, large, group image...). */
    public int getAdStyle() {
        if (ad == null) return 0;
        return ad.getImageMode();
    }

    /** The bound ad's click behaviour (13 = open by shaking); 0 before an ad is bound. */
    public int getBehavior() {
        if (ad == null) return 0;
        return ad.getBehavior();
    }


    /**
     * 计算二价
     */
    public int computeSecondPrice(int price) {
        if (ad == null) return 0;
        float windPercent = getWindPercent();
        // With no runner-up price the result is the object's own bid divided by windPercent, e.g.
        // 1000 / 0.8 = 1250.
        if (price <= 0) {
            return (int) (getBidPrice() / windPercent);
        }

        // percent sets how much of the gap above the runner-up is kept; the debug block that
        // follows only logs for two sources and leaves the result unchanged.
        float percent = getPercent();
        //拼多多和美团打印二价日志
        if (AdSdk.config.debug) {
            //是拼多多
            if ("pdd".equals(ad.getSource())) {
                Log.d("pddBidding", "开始拼多多二价处理 " +
                        "拼多多报价：" + getPrice() +
                        " 拼多多真实价格: " + getBidPrice() +
                        " 排名第二价格: " + price +
                        " 百分比：" + percent +
                        " windPercent：" + windPercent +
                        " 排名第二的价格：" + price +
                        " 结算价格：" + (int) ((((getBidPrice() - price) * percent) + price) / windPercent));
            }
            //是美团
            else if ("meituan".equals(ad.getSource())) {
                Log.d("mtBidding", "开始美团二价处理 " +
                        "美团报价：" + getPrice() +
                        " mt真实价格: " + getBidPrice() +
                        " 排名第二价格: " + price +
                        " 百分比：" + percent +
                        " windPercent：" + windPercent +
                        " 排名第二的价格：" + price +
                        " 结算价格：" + (int) ((((getBidPrice() - price) * percent) + price) / windPercent)
                );
            }
        }
        // The winner pays the runner-up price plus percent of the gap, divided by windPercent: bid
        // 1000, runner-up 600, percent 0.5 and windPercent 1 give 600 + 200 = 800. The integer gap
        // is multiplied as a float and the total is truncated.
        return (int) ((((getBidPrice() - price) * percent) + price) / windPercent);
    }

    /**
     * 获取计费比率，未配置时为1
     */
    public float getPriceRatio() {
        // This ratio is the config's weight field; without an ad or a config, the price is used
        // unscaled.
        if (ad == null) return 1;
        BidConfig q = ad.getBidConfig();
        if (q == null) {
            return 1;
        }
        return q.weight;
    }

    /**
     * 获取竞价比率，未配置时为1
     */
    public float getPercent() {
        if (ad == null) return 1;
        BidConfig q = ad.getBidConfig();
        if (q == null) {
            return 1;
        }
        return q.percent;
    }

    /**
     * 获取风控百分比，未配置时为1
     */
    public float getWindPercent() {
        if (ad == null) return 1;
        BidConfig q = ad.getBidConfig();
        if (q == null) {
            return 1;
        }
        return q.windPercent;
    }

    /**
     * 是否二价
     */
    public boolean isBivalence() {
        //是否是二价
        if (ad == null) return false;
        BidConfig q = ad.getBidConfig();
        // Second-price settlement applies only when an ad is bound and its config exists with
        // bivalence set.
        return q != null && q.bivalence;
    }

    /**
     * 绑定广告
     */
    public void bindAd(NativeAd2 ad) {
        this.ad = ad;
        // getAdConfig is dereferenced without a check, so the ad and its config must be non-null.
        scale = ad.getAdConfig().scaleRate * 0.1f;

        // Splash objects fall back to full scale when the configured rate gives 0 or less; other
        // types keep a non-positive scale.
        if (this instanceof SplashAdObject && scale <= 0) {
            scale = 1;
        }
    }
}
