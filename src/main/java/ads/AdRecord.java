/*
 * Gson-mapped report record for a single ad event, carrying request, placement, bid and display
 * details. Unlike the otherwise similar AdReport, almost every numeric and flag field is boxed. An
 * absent JSON key therefore stays null, and under Gson's default settings a null field is left out
 * of the written JSON, so a record carries only the fields an event sets.
 */
package ads;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AdRecord extends AdBase{
    @SerializedName("sid")
    public String sid;
    @SerializedName("siteId")
    public Integer siteId;
    @SerializedName("cp")
    public String cp;
    @SerializedName("requestId")
    public String requestId;
    @SerializedName("placeId")
    public String placeId;
    @SerializedName("ecpmLevel")
    public Integer ecpmLevel;
    @SerializedName("resId")
    public String resId;
    @SerializedName("adType")
    public Integer adType;
    @SerializedName("love")
    public Integer love;
    @SerializedName("trueLove")
    public Integer trueLove;
    /**
     * The one primitive numeric field here: it defaults to 0 and is always written, even when
     * never set.
     */
    @SerializedName("priority")
    public int priority;
    @SerializedName("policyId")
    public Integer policyId;
    @SerializedName("siteCfgId")
    public Integer siteCfgId;
    @SerializedName("ts")
    public Long ts;
    @SerializedName("mid")
    public String mid;
    @SerializedName("duration")
    public Long duration;
    @SerializedName("displayEnd")
    public Boolean displayEnd;
    @SerializedName("extra")
    public Map<String,String> extra;
    // Written by AdTracker for show, click, scene, real-show, confirm and reward reports.
    @SerializedName("traceId")
    public String traceId;
    @SerializedName("requestKey")
    public String requestKey;
    @SerializedName("cpName")
    public String cpName;
    /**
     * Boxed Double, so an unset bid price stays null and is distinct from a price of 0.0.
     */
    @SerializedName("ecpm")
    public Double ecpm;
    @SerializedName("level")
    public String level;
    @SerializedName("style")
    public String style;
    @SerializedName("renderMode")
    public Integer renderMode;
    @SerializedName("bidMode")
    public Integer bidMode;
    @SerializedName("showTimes")
    public Integer showTimes;
    @SerializedName("position")
    public Integer position;
    /** Seconds since the epoch. */
    @SerializedName("timestamp")
    public Long timestamp;
    @SerializedName("materialKey")
    public String materialKey;
    /** Milliseconds since the request started. */
    @SerializedName("costTime")
    public Long costTime;
    /**
     * Present here but not in AdReport; null means the key was absent rather than false.
     */
    @SerializedName("cached")
    public Boolean cached;
    @SerializedName("adCountExtra")
    public Map<String,String> adCountExtra;
    @SerializedName("extra2")
    public Map<String,String> extra2;

}
