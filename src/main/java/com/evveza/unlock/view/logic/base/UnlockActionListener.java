package com.evveza.unlock.view.logic.base;

/**
 * 解锁界面按钮事件回调
 */
public interface UnlockActionListener {


    void onRecharge();

    void onWatchAd(boolean isFullScreenAd, int chooseCnt);

    void onCancel();

    /**
     * Both paying logics store isAutoBuy on ReadActivity as 1 or 0.
     */
    void onBuy(boolean isAutoBuy);
}
