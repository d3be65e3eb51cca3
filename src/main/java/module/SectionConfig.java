/*
 * Configuration for one page section, filled by Gson, carrying display flags, count limits and the
 * section's books. bookList is read from the capitalized key List, while bookIdList holds only
 * integer ids; either list is null when its key is absent.
 */
package module;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SectionConfig {
    /**
     * The key id maps to moduleId and name maps to moduleName, so JSON keys and field names differ
     * here.
     */
    @SerializedName("id")
    public Integer moduleId;
    @SerializedName("name")
    public String moduleName;
    @SerializedName("templateId")
    public Integer templateId;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("subTitle")
    public String subTitle;
    @SerializedName("source")
    public Integer source;
    @SerializedName("prefer")
    public Integer prefer;
    @SerializedName("type")
    public Integer type;
    /**
     * maxCount, minCount and count are independent boxed values; nothing here checks that count
     * lies between the limits or that any of them is non-null.
     */
    @SerializedName("maxCount")
    public Integer maxCount;
    @SerializedName("minCount")
    public Integer minCount;
    @SerializedName("count")
    public Integer count;
    @SerializedName("isMore")
    public Integer isMore;
    @SerializedName("isShowReaders")
    public Integer isShowReaders;
    @SerializedName("isShowScore")
    public Integer isShowScore;
    @SerializedName("isShowHead")
    public Integer isShowHead;
    @SerializedName("isFirst")
    public Integer isFirst;
    @SerializedName("unit")
    public String unit;
    @SerializedName("status")
    public Integer status;
    @SerializedName("color")
    public Integer color;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("extra")
    public String extra;
    @SerializedName("rightSideText")
    public String rightSideText;
    @SerializedName("rightSideJumpUrl")
    public String rightSideJumpUrl;
    @SerializedName("displayNameImgUrl")
    public String displayNameImgUrl;
    @SerializedName("style")
    public Integer style;
    @SerializedName("List")
    public List<SectionBook> bookList;
    @SerializedName("bookIdList")
    public List<Integer> bookIdList;
}
