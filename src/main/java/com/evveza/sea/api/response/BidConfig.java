/*
 * Bidding settings for one ad source, read by BaseAdObject: weight scales the reported price, and
 * when bivalence is set, percent and windPercent shape the second-price settlement. Builder
 * gathers the values through chained setters before build.
 */
package com.evveza.sea.api.response;

public class BidConfig {
    public float percent;
    public float windPercent;
    public float weight;
    public int maxRank;
    public int rank;
    public boolean bivalence;//是否二价

    public static class Builder {
        public float percent;
        public float windPercent;
        public float weight;
        public int maxRank;
        public int rank;
        public boolean bivalence;//是否二价

        /**
         * Each call returns a new object, so one builder can be reused; unset fields keep Java
         * defaults, e.g. Builder().weight(0.9f).build() has percent 0 and bivalence false.
         */
        public BidConfig build() {
            BidConfig bidConfig = new BidConfig();
            bidConfig.percent = this.percent;
            bidConfig.weight = this.weight;
            bidConfig.windPercent = this.windPercent;
            bidConfig.maxRank = this.maxRank;
            bidConfig.rank = this.rank;
            bidConfig.bivalence = this.bivalence;
            return bidConfig;
        }

        public Builder weight(float weight) {
            this.weight = weight;
            return this;
        }

        public Builder bivalence(boolean bivalence) {
            this.bivalence = bivalence;
            return this;
        }

        public Builder percent(float percent) {
            this.percent = percent;
            return this;
        }

        public Builder rank(int rank) {
            this.rank = rank;
            return this;
        }

        public Builder maxRank(int maxRank) {
            this.maxRank = maxRank;
            return this;
        }

        public Builder windPercent(float windPercent) {
            this.windPercent = windPercent;
            return this;
        }
    }
}
