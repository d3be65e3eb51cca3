/*
 * Gson-mapped request record holding the identifying subset of AdResult's fields: site, placement,
 * bid level, ad type, priority and policy, plus extra. All numbers are primitive, so absent keys
 * read as 0.
 */
package ads;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AdRequest extends AdBase{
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
    /**
     * Null when the JSON omits the key.
     */
    @SerializedName("extra")
    public Map<String,String> extra;
}
