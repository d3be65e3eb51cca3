/*
 * Plain data holder that Gson fills from JSON, or writes to JSON, using the key in each
 * SerializedName annotation. It carries a site and placement's ad setup together with outcome
 * fields for a display, such as duration, result, clicked and failType. Every numeric and boolean
 * field is primitive, so a key missing from the JSON leaves 0 or false rather than null.
 */
package ads;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AdConfig extends AdBase {
    @SerializedName("siteId")
    public int siteId;
    @SerializedName("siteCfgId")
    public int siteCfgId;
    @SerializedName("extra")
    public Map<String,String> extra;
    @SerializedName("extra2")
    public Map<String,String> extra2;
    @SerializedName("action")
    public int action;
    @SerializedName("cp")
    public String cp;
    @SerializedName("status")
    public int status;

    @SerializedName("adType")
    public int adType;
    @SerializedName("trueLove")
    public int trueLove;
    @SerializedName("priority")
    public int priority;
    @SerializedName("resId")
    public String resId;
    @SerializedName("placeId")
    public String placeId;
    @SerializedName("requestId")
    public String requestId;
    @SerializedName("ecpmLevel")
    public int ecpmLevel;
    @SerializedName("duration")
    public long duration;
    @SerializedName("result")
    public String result;
    @SerializedName("ts")
    public long ts;

    @SerializedName("layout")
    public int layout;
    @SerializedName("style")
    public int style;
    @SerializedName("size")
    public int size;
    @SerializedName("vtype")
    public int vtype;
    @SerializedName("isDownload")
    public int isDownload;
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("appName")
    public String appName;
    @SerializedName("materialUrl")
    public String materialUrl;
    @SerializedName("clicked")
    public boolean clicked;
    @SerializedName("displayEnd")
    public boolean displayEnd;

    @SerializedName("failType")
    public int failType;

    /**
     * The key string "sence" must stay as written to keep matching the data, even if the Java
     * field is renamed.
     */
    @SerializedName("sence")
    public int sence;

    @SerializedName("isWidget")
    public int isWidget;

    @SerializedName("policyId")
    public int policyId;

}
