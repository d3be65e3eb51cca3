package ads;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Same keys as AdRecord except displayEnd, but the numbers are primitive, so a missing key reads 0
 * rather than null.
 */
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

    @SerializedName("extra")
    public Map<String,String> extra;
    @SerializedName("extra2")
    public Map<String,String> extra2;

}
