package com.evveza.adreader.bean.app;

import java.io.Serializable;

/**
 * Listen (TTS) configuration from the reader config: free listening minutes unlocked by a video,
 * the VIP page, and which listen buttons are shown. Passed to SpeechActivity2 in the Intent.
 */
public class TtsConfigBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Minutes of listening one reward video unlocks. */
    private int unlockMinute;
    private String vipJumpUrl = "";
    private int ttsBtn = 1;
    private int ttsVipBtn = 1;
    private int ttsRewardVideoBtn = 1;

    public int getUnlockMinute() {
        return unlockMinute;
    }

    public void setUnlockMinute(int unlockMinute) {
        this.unlockMinute = unlockMinute;
    }

    public String getVipJumpUrl() {
        return vipJumpUrl;
    }

    public void setVipJumpUrl(String vipJumpUrl) {
        this.vipJumpUrl = vipJumpUrl;
    }

    public int getTtsBtn() {
        return ttsBtn;
    }

    public void setTtsBtn(int ttsBtn) {
        this.ttsBtn = ttsBtn;
    }

    public int getTtsVipBtn() {
        return ttsVipBtn;
    }

    public void setTtsVipBtn(int ttsVipBtn) {
        this.ttsVipBtn = ttsVipBtn;
    }

    public int getTtsRewardVideoBtn() {
        return ttsRewardVideoBtn;
    }

    public void setTtsRewardVideoBtn(int ttsRewardVideoBtn) {
        this.ttsRewardVideoBtn = ttsRewardVideoBtn;
    }

    /** The button switches of this config as the reader's button config. */
    public TtsBtnConfigBean transformTtsConfig() {
        return new TtsBtnConfigBean(ttsBtn, ttsVipBtn, ttsRewardVideoBtn);
    }

    /** Reward videos that may unlock listening a day. */
    private int unlockCount;

    public int getUnlockCount() {
        return unlockCount;
    }

    public void setUnlockCount(int unlockCount) {
        this.unlockCount = unlockCount;
    }
}
