package com.evveza.adreader.service.event;

/** A web page's reward-coin state: state, coin, and two texts. */
public class RewardCoinEvent {
    private final int state;
    private final int coin;
    private final String title;
    private final String content;

    public RewardCoinEvent(int state, int coin, String title, String content) {
        this.state = state;
        this.coin = coin;
        this.title = title;
        this.content = content;
    }

    public int getState() {
        return state;
    }

    public int getCoin() {
        return coin;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
