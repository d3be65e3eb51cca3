package config;

/**
 * The free-time part of an ad-free quota record: freeTime in hours (negative for the rest of the
 * day). {@link app.config.DailyAdQuota} is the full record.
 */
public class DataBaseUpConf {
    public int freeTime;
}
