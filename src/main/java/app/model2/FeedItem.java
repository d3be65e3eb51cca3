/*
 * Holds one feed item that Gson parses from JSON: id, name, type, display text, image, jump link
 * and source.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class FeedItem {

    /**
     * The JSON keys "id", "name" and "type" are stored under item-prefixed field names.
     */
    @SerializedName("id")
    public int itemId;
    @SerializedName("name")
    public String itemName;
    @SerializedName("type")
    public int itemType;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("subTitle")
    public String subTitle;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("jumpUrl")
    public String jumpUrl;
    @SerializedName("source")
    public int source;
}
