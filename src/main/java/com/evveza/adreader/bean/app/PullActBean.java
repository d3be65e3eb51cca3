package com.evveza.adreader.bean.app;

import java.io.Serializable;

/**
 * A pull-back (re-activation) award: VIP or ad-free time handed to a returning user, shown in
 * PullActDialog.
 */
public class PullActBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    /** 1 = VIP, 2 = ad-free, 0 = none. */
    private int prizeType;
    private int amount;
    /** 1 = days, 2 = minutes, 3 = hours. */
    private int unit;
    private String imageUrl;
    private String jumpText;
    private String jumpUrl;
    /** 1 = button centred, otherwise right-aligned. */
    private int jumpButtonLoc;
    private int rewardMode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public void setPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJumpText() {
        return jumpText;
    }

    public void setJumpText(String jumpText) {
        this.jumpText = jumpText;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getJumpButtonLoc() {
        return jumpButtonLoc;
    }

    public void setJumpButtonLoc(int jumpButtonLoc) {
        this.jumpButtonLoc = jumpButtonLoc;
    }

    public int getRewardMode() {
        return rewardMode;
    }

    public void setRewardMode(int rewardMode) {
        this.rewardMode = rewardMode;
    }
}
