package com.evveza.adreader.bean.chapter;

import java.io.Serializable;

/**
 * What a locked chapter costs and how it can be unlocked (coins, VIP, videos).
 */
public class DLChapterPayInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int chapterId;
    /** Price in coins. */
    private int price;
    /** User's coin balance. */
    private int balance;
    private int isFee;
    private int isVipFree;
    /** 1 = one video unlocks several chapters. */
    private int isSuperUnlock;
    /** Chapters one video unlocks. */
    private int unlockPer;
    private int unlockTotal;
    private int unlockUsed;
    private int isOpenVideo;
    private String rechargeUrl;
    private String vipUrl;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getIsFee() {
        return isFee;
    }

    public void setIsFee(int isFee) {
        this.isFee = isFee;
    }

    public int getIsVipFree() {
        return isVipFree;
    }

    public void setIsVipFree(int isVipFree) {
        this.isVipFree = isVipFree;
    }

    public int getIsSuperUnlock() {
        return isSuperUnlock;
    }

    public void setIsSuperUnlock(int isSuperUnlock) {
        this.isSuperUnlock = isSuperUnlock;
    }

    public int getUnlockPer() {
        return unlockPer;
    }

    public void setUnlockPer(int unlockPer) {
        this.unlockPer = unlockPer;
    }

    public int getUnlockTotal() {
        return unlockTotal;
    }

    public void setUnlockTotal(int unlockTotal) {
        this.unlockTotal = unlockTotal;
    }

    public int getUnlockUsed() {
        return unlockUsed;
    }

    public void setUnlockUsed(int unlockUsed) {
        this.unlockUsed = unlockUsed;
    }

    public int getIsOpenVideo() {
        return isOpenVideo;
    }

    public void setIsOpenVideo(int isOpenVideo) {
        this.isOpenVideo = isOpenVideo;
    }

    public String getRechargeUrl() {
        return rechargeUrl;
    }

    public void setRechargeUrl(String rechargeUrl) {
        this.rechargeUrl = rechargeUrl;
    }

    public String getVipUrl() {
        return vipUrl;
    }

    public void setVipUrl(String vipUrl) {
        this.vipUrl = vipUrl;
    }
}
