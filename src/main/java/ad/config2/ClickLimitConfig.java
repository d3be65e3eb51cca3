package ad.config2;

import java.util.List;

/**
 * Daily click limits on one ad material, as the server sends them (read by Gson).
 * limitTimesType: 0 no limit, 1 one total limit, 2 a limit per ad source, other values a limit per
 * code position.
 */
public class ClickLimitConfig {
    public int limitTimesType;
    public int totalLimitCount;
    public List<AdScreenConfig> cpList;

    /** The limits of one ad source (network). */
    public static class AdScreenConfig {
        public String cpId;
        public int limitTimes;
        public List<ClickLimitRule> limitTimesList;
    }

    /** The limit of one code position. */
    public static class ClickLimitRule {
        public String placeId;
        public int count;
    }
}
