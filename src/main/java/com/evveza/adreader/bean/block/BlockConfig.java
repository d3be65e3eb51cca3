package com.evveza.adreader.bean.block;

/**
 * Server switches that block (hide) paid entries for users who are not VIP: the VIP banner in the
 * reader, the VIP-only auto page mode, the VIP card in "my account" and on "my" page, offline
 * download, the ad-free and raffle VIP entries, recharge, the coin group and coin earning.
 * A switch value of 1 blocks the entry; VIP users always see VIP entries normally.
 */
public class BlockConfig {

    private int readVip;
    private int slideVip;
    private int myAccountVip;
    private int recharge;
    private int coinGroup;
    private int downloadVip;
    private int adFreeVip;
    private int myPageVip;
    private int raffleVip;
    private int earnCoin;

    private static boolean isNormal(int blockSwitch, boolean isVip) {
        return isVip || blockSwitch != 1;
    }

    public boolean isNormalReadVip(boolean isVip) {
        return isNormal(readVip, isVip);
    }

    public boolean isNormalSlideVip(boolean isVip) {
        return isNormal(slideVip, isVip);
    }

    public boolean isNormalMyAccountVip(boolean isVip) {
        return isNormal(myAccountVip, isVip);
    }

    public boolean isNormalDownloadVip(boolean isVip) {
        return isNormal(downloadVip, isVip);
    }

    public boolean isNormalAdFreeVip(boolean isVip) {
        return isNormal(adFreeVip, isVip);
    }

    public boolean isNormalMyPageVip(boolean isVip) {
        return isNormal(myPageVip, isVip);
    }

    public boolean isNormalRaffleVip(boolean isVip) {
        return isNormal(raffleVip, isVip);
    }

    /** Coin earning entries are shown unless the switch is 1. */
    public boolean isEarnCoinEnable() {
        return earnCoin != 1;
    }

    public boolean isNormalRecharge() {
        return recharge != 1;
    }

    public boolean isCoinGroupShow() {
        return coinGroup != 1;
    }
}
