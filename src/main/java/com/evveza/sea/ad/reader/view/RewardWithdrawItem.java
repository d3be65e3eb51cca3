package com.evveza.sea.ad.reader.view;

/**
 * One step of the watch-videos-to-withdraw offer: its position, its cash amount (cents) and its
 * state (0 locked, 1 open to watch, 2 ready to withdraw, 3 withdrawn).
 */
public class RewardWithdrawItem {
    private final int index;
    private final int amount;
    private int state;

    public RewardWithdrawItem(int index, int amount, int state) {
        this.index = index;
        this.amount = amount;
        this.state = state;
    }

    public int getIndex() {
        return index;
    }

    public int getAmount() {
        return amount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
