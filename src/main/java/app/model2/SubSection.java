/*
 * Holds one sub-section that Gson parses from JSON, the element type of BookModule's list.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class SubSection {

    @SerializedName("id")
    public int sectionId;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("type")
    public int type;
    @SerializedName("subTitle")
    public String subTitle;
    @SerializedName("displayNameImgUrl")
    public String displayNameImgUrl;
    /**
     * Gson reads "items" as a single String, not a list, so a JSON array under this key would not
     * map onto it.
     */
    @SerializedName("items")
    public String items;
}
