package com.evveza.adreader.bean.task;

import java.util.List;

/**
 * The timed reading reward: how long to read and the coins, drawn by weight.
 */
public class ReadTaskConf {

    /** Seconds of reading per reward. */
    private int duration;
    /** Rewards a day. */
    private int maxTimes;
    /** Rewards already given today. */
    private int doneTimes;
    private List<CoinsConf> confs;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    public void setMaxTimes(int maxTimes) {
        this.maxTimes = maxTimes;
    }

    public int getDoneTimes() {
        return doneTimes;
    }

    public void setDoneTimes(int doneTimes) {
        this.doneTimes = doneTimes;
    }

    public List<CoinsConf> getConfs() {
        return confs;
    }

    public void setConfs(List<CoinsConf> confs) {
        this.confs = confs;
    }

    public static class CoinsConf {
        private int coins;
        /** Chance of this amount, relative to the others. */
        private int weight;

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
