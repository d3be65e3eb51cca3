package com.evveza.adreader.bean.read;

import java.io.Serializable;

/**
 * How a locked chapter can be unlocked by watching ads.
 */
public class UnlockChapterBean implements Serializable {

    /** Seconds before the reward video starts by itself (0 = never). */
    public int autoplay;
    public int failTimes;
    /** Lowest ad price (ecpm) that unlocks. */
    public int price;
    /** Chapters one video unlocks. */
    public int unLockCount;
    public int showAd;
    public String baseMapTxt;
    public String showVipTxt;
    public String unlockTxt;

    /** Listening time before unlocking is offered. */
    private int readTime;
    private boolean showVip;
    private boolean showUnlockVideo;

    public int getReadTime() {
        return readTime;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }

    public boolean isShowVip() {
        return showVip;
    }

    public void setShowVip(boolean showVip) {
        this.showVip = showVip;
    }

    public boolean isShowUnlockVideo() {
        return showUnlockVideo;
    }

    public void setShowUnlockVideo(boolean showUnlockVideo) {
        this.showUnlockVideo = showUnlockVideo;
    }

    /** True when the reward video starts by itself after a countdown. */
    public boolean autoShowReward() {
        return autoplay > 0;
    }
}
