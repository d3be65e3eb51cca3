/*
 * Holds one feed page that Gson parses from JSON, with its id, name, page number, ordering rule
 * and the FeedBook items under "list".
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Feed {

    @SerializedName("id")
    public int feedId;
    @SerializedName("name")
    public String feedName;
    @SerializedName("page")
    public int page;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("type")
    public int type;
    @SerializedName("orderRule")
    public int orderRule;
    /**
     * Items use the lighter FeedBook shape below, not Book, so they cannot go through
     * Book.toBrief.
     */
    @SerializedName("list")
    public List<FeedBook> books;

    /**
     * One feed entry: the item's own id, the book it points to, display text, tags and a jump
     * link.
     */
    public static class FeedBook {
        /**
         * The JSON "id" is the item's id, separate from bookId.
         */
        @SerializedName("id")
        public int itemId;
        @SerializedName("type")
        public int type;
        @SerializedName("title")
        public String title;
        @SerializedName("style")
        public int style;
        @SerializedName("bookId")
        public int bookId;
        @SerializedName("tags")
        public String tags;
        /**
         * The JSON key "imageUrl" is stored as coverUrl.
         */
        @SerializedName("imageUrl")
        public String coverUrl;
        @SerializedName("jumpUrl")
        public String jumpUrl;
        @SerializedName("description")
        public String description;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("readerDesc")
        public String readerDesc;
        @SerializedName("classifyOrTag")
        public String classifyOrTag;
    }
}
