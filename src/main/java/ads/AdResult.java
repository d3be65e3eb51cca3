/*
 * Gson-mapped outcome of an ad request: the AdRequest fields plus mid, result, failType, status
 * and duration. The numbers are primitive and default to 0 when their key is absent.
 */
package ads;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class AdResult extends AdBase{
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

    @SerializedName("result")
    public String result;

    @SerializedName("failType")
    public int failType;

    @SerializedName("status")
    public int status;

    @SerializedName("duration")
    public long duration;

    /**
     * Declared as HashMap rather than Map, so Gson builds a HashMap here and callers may rely on
     * that concrete type; the same holds for extra2.
     */
    @SerializedName("extra")
    public HashMap<String,String> extra;
    @SerializedName("extra2")
    public HashMap<String,String> extra2;

}
