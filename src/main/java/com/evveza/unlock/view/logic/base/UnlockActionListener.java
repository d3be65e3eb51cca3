package com.evveza.unlock.view.logic.base;

/**
 * 解锁界面按钮事件回调
 */
public interface UnlockActionListener {


    /** Opens the VIP / recharge page. */
    default void onRecharge() {
    }

    default void onWatchAd(boolean isFullScreenAd, int chooseCnt) {
    }

    void onCancel();

    /**
     * Both paying logics store isAutoBuy on ReadActivity as 1 or 0.
     */
    default void onBuy(boolean isAutoBuy) {
    }

    /** The reward button of the free-unlock view: same as {@link #onWatchAd}. */
    default void onReward(boolean isAutoPlay, int chapterCount) {
        onWatchAd(isAutoPlay, chapterCount);
    }

    /** The buy button: same as {@link #onBuy}. */
    default void onBuyClick(boolean isVip) {
        onBuy(isVip);
    }

    /** The recharge button: same as {@link #onRecharge}. */
    default void onRechargeClick() {
        onRecharge();
    }
}
