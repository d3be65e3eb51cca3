/*
 * Holds one titled book list that Gson parses from JSON, with header and right-side link settings
 * and the nested Book entries under "list".
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookList {

    @SerializedName("id")
    public int listId;
    @SerializedName("subTitle")
    public String subTitle;
    @SerializedName("name")
    public String name;
    @SerializedName("source")
    public int source;
    @SerializedName("type")
    public int type;
    @SerializedName("classify")
    public int classify;
    /**
     * The JSON "isShowHead" flag arrives as an int, not a boolean.
     */
    @SerializedName("isShowHead")
    public int showHead;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("isLeaf")
    public int isLeaf;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("displayNameImgUrl")
    public String displayNameImgUrl;
    @SerializedName("rightSideText")
    public String rightSideText;
    @SerializedName("style")
    public int style;
    @SerializedName("color")
    public int color;
    @SerializedName("rightSideJumpUrl")
    public String rightSideJumpUrl;
    /**
     * Each element is a full Book, which callers can turn into a BookBrief with toBrief.
     */
    @SerializedName("list")
    public List<Book> books;

}
