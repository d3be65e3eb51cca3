/*
 * Holds the unlock settings of one chapter. Index, count and mode are set by the constructor,
 * while price, tip, URLs, VIP state, discount and flags are public fields filled in afterwards.
 */
package com.evveza.unlock.view.logic.base;

/**
 * 单章配置
 */
public class UnlockChapterCfg {
    private final int chapterIndex;
    private final int unLockCount;
    public boolean freeRead;
    public int unlockPrice = 0;
    public String tip;
    public String rechargeUrl;
    public String vipUrl;
    public boolean isVip;
    public int discount;
    /** The reward video is offered as a way to unlock (from the config's showUnlockVideo). */
    public boolean rewardAdEnabled;

    private int unlockMode;

    public UnlockChapterCfg(int chapterIndex, int unLockCount, int unlockMode) {
        this.chapterIndex = chapterIndex;
        this.unLockCount = unLockCount;
        this.unlockMode = unlockMode;
    }

    public int getUnLockCount() {
        return unLockCount;
    }

    public boolean isSingleUnlock() {
        // Mode 1 means a single unlock; any other value does not.
        return unlockMode == 1;
    }
    public int getChapterIndex() {
        return chapterIndex;
    }

    @Override
    public String toString() {
        // Prints only the unlock count.
        return "UnlockChapterCfgBean{, unLockCount=" + unLockCount + "}";
    }
}
