package com.evveza.adreader.bean.task;

/**
 * Timed reading rewards given today to a user (kept in prefs).
 */
public class ReadTimerCoins {

    private String date;
    private String userId;
    /** Rewards given that day. */
    private int sentTimes;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSentTimes() {
        return sentTimes;
    }

    public void setSentTimes(int sentTimes) {
        this.sentTimes = sentTimes;
    }
}
