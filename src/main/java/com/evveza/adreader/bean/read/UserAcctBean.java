package com.evveza.adreader.bean.read;

/**
 * The user's coin account as the reader config reports it.
 */
public class UserAcctBean {

    private int coins;
    /** Cash, in cents. */
    private int amount;

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
