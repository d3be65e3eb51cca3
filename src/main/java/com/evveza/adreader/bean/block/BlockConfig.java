package com.evveza.adreader.bean.block;

/**
 * Server switches that block (hide) paid entries for users who are not VIP: the VIP banner in the
 * reader, the VIP-only auto page mode, the VIP card in "my account", recharge and the coin group.
 * A switch value of 1 blocks the entry; VIP users always see VIP entries normally.
 */
public class BlockConfig {

    private int readVip;
    private int slideVip;
    private int myAccountVip;
    private int recharge;
    private int coinGroup;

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

    public boolean isNormalRecharge() {
        return recharge != 1;
    }

    public boolean isCoinGroupShow() {
        return coinGroup != 1;
    }
}
