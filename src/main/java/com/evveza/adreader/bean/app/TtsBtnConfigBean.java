package com.evveza.adreader.bean.app;

/**
 * Which listen (TTS) buttons the reader shows: the listen button itself, "open VIP" and "watch a
 * video". 1 = shown. All are shown until the server says otherwise.
 */
public class TtsBtnConfigBean {

    private int ttsBtn = 1;
    private int ttsVipBtn = 1;
    private int ttsRewardVideoBtn = 1;

    public TtsBtnConfigBean() {
    }

    public TtsBtnConfigBean(int ttsBtn, int ttsVipBtn, int ttsRewardVideoBtn) {
        this.ttsBtn = ttsBtn;
        this.ttsVipBtn = ttsVipBtn;
        this.ttsRewardVideoBtn = ttsRewardVideoBtn;
    }

    public boolean ttsBtnOpen() {
        return ttsBtn == 1;
    }

    public boolean ttsVipBtnOpen() {
        return ttsVipBtn == 1;
    }

    public boolean ttsRewardVideoBtnOpen() {
        return ttsRewardVideoBtn == 1;
    }
}
