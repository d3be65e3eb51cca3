package app.ad.listener2;

import app.ad.render2.AdLifecycleView;
import app.ads.listener.AdCallback;

/**
 * 广告事件回调
 */
public interface AdEventListener extends AdCallback {

    /**
     * 广告曝光
     */
    void onAdExposed(AdLifecycleView lifecycle);

    /**
     * 广告曝光（单广告视图）
     */
    void onAdExposed(com.evveza.sea.ad.base.view.single.SingleAdView view);

    /**
     * 绑定广告视图：处理器把已绑定的单广告视图交给监听
     */
    void attach(com.evveza.sea.ad.base.view.single.SingleAdView view);

    /**
     * 广告点击
     */
    void onAdClicked(AdLifecycleView view);

    /**
     * 倒计时
     *
     * @param second 剩余秒数
     */
    void onCountdown(int second);
}
