package app.config;

import config.DataBaseUpConf;

/**
 * Today's fault-tolerant ad-free record, stored as JSON: the slot window, how often it was
 * shown, its cap and whether the free-time offer should show. freeTime (hours; negative for the
 * rest of the day) comes from {@link DataBaseUpConf}.
 */
public class DailyAdQuota extends DataBaseUpConf {
    public String date;
    public String startTime;
    public String endTime;
    public int showCount;
    public int maxCount;
    public boolean needShow;
}
