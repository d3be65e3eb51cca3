package ads;

import java.util.Map;

/**
 * Log record of an ad request: which site, network and code position were asked, when (seconds),
 * and the ad counts of the site. Written as one JSON line to the ad log.
 */
public class AdSimpleRecord extends AdBase {
    public String traceId;
    public String requestKey;
    public int siteId;
    public String cpName;
    public String placeId;
    public double ecpm;
    public String level;
    public int adType;
    public String style;
    public int renderMode;
    public int showTimes;
    public int position;
    /** Seconds since the epoch. */
    public long timestamp;
    public Map<String, String> adCountExtra;
}
