package com.evveza.adreader.bean;

import java.util.List;

/**
 * Server configuration for the Facebook ad statistics: which ad exposures are counted and how
 * they are reported.
 */
public class FBADStatCfg {

    public List<StatItem> events;

    public static class StatItem {
        /** Name of the event logged to Facebook. */
        public String eventName;
        /** Ad site id, or a comma separated list of ids. */
        public String adSite;
        /** Reporting mode (2 = report once). */
        public int statMode;
        /** Number of exposures that make one report. */
        public int statCount;
        /** Counting window in hours from activation. */
        public int statDuration;
    }
}
