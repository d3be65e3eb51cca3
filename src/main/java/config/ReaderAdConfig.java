package config;

/**
 * Reader ad settings from the server (read by Gson).
 */
public class ReaderAdConfig {
    /** The full-screen reward-video offer inside the reader. */
    public ScreenRewardConfig screenRewardCfg;

    /**
     * Full-screen reward video between pages: how often a day it may show and be completed, when it
     * first shows (reading minutes, ads seen), the ads between two showings, and the gift
     * (giftType 1 ad-free minutes, 2 VIP minutes, 3 coins; giftAmount its amount).
     */
    public static class ScreenRewardConfig {
        public int dailyExposureCount;
        public int dailyCompleteCount;
        public int firstExposureReadTime;
        public int firstExposureAdCount;
        public int adIntervalCount;
        public int giftType;
        public int giftAmount;

        @Override
        public String toString() {
            return "ScreenRewardConfig{dailyExposureCount=" + dailyExposureCount
                    + ", dailyCompleteCount=" + dailyCompleteCount
                    + ", firstExposureReadTime=" + firstExposureReadTime
                    + ", firstExposureAdCount=" + firstExposureAdCount
                    + ", adIntervalCount=" + adIntervalCount
                    + ", giftType=" + giftType + ", giftAmount=" + giftAmount + '}';
        }
    }
}
