/*
 * Gson-mapped report record with the same keys as AdRecord except displayEnd and cached, but with
 * primitive number types. Because primitives cannot be null, every numeric field defaults to 0
 * (ecpm to 0.0), and Gson writes each one out. As a result, a reader cannot tell an unset value
 * from a real zero.
 */
package ads;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AdReport extends AdBase{
    @SerializedName("sid")
    public String sid;
    @SerializedName("siteId")
    public int siteId;
    @SerializedName("cp")
    public String cp;
    @SerializedName("requestId")
    public String requestId;
    @SerializedName("placeId")
    public String placeId;
    @SerializedName("ecpmLevel")
    public int ecpmLevel;
    @SerializedName("resId")
    public String resId;
    @SerializedName("adType")
    public int adType;
    @SerializedName("love")
    public int love;
    @SerializedName("trueLove")
    public int trueLove;
    @SerializedName("priority")
    public int priority;
    @SerializedName("policyId")
    public int policyId;
    @SerializedName("siteCfgId")
    public int siteCfgId;
    @SerializedName("ts")
    public long ts;

    @SerializedName("mid")
    public String mid;

    @SerializedName("duration")
    public long duration;

    /**
     * Reference fields such as this map and the strings stay null when their key is absent, and
     * with Gson defaults they are omitted on output.
     */
    @SerializedName("extra")
    public Map<String,String> extra;
    // Written by AdTracker for pool bid and step config reports.
    @SerializedName("traceId")
    public String traceId;
    @SerializedName("requestKey")
    public String requestKey;
    @SerializedName("cpName")
    public String cpName;
    /**
     * A double, so fractional JSON numbers are kept; an absent key leaves 0.0, which looks the
     * same as a zero bid.
     */
    @SerializedName("ecpm")
    public double ecpm;
    @SerializedName("level")
    public String level;
    @SerializedName("style")
    public String style;
    @SerializedName("renderMode")
    public int renderMode;
    @SerializedName("bidMode")
    public int bidMode;
    @SerializedName("showTimes")
    public int showTimes;
    @SerializedName("position")
    public int position;
    /** Seconds since the epoch. */
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("materialKey")
    public String materialKey;
    /** Milliseconds since the request started. */
    @SerializedName("costTime")
    public long costTime;
    @SerializedName("adCountExtra")
    public Map<String,String> adCountExtra;
    @SerializedName("extra2")
    public Map<String,String> extra2;

}
