/*
 * Holds one topic page that Gson parses from JSON: id, type, titles, color, images, source and the
 * Topic items under "list". Each Topic carries its own id, subject id, titles, image, jump link
 * and source.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicPage {

    @SerializedName("id")
    public int topicId;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public int type;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("subTitle")
    public String subTitle;
    /**
     * Color arrives as an int from JSON.
     */
    @SerializedName("color")
    public int color;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("displayNameImgUrl")
    public String displayNameImgUrl;
    /**
     * Each element is a Topic below, not a Book.
     */
    @SerializedName("list")
    public List<Topic> topics;
    @SerializedName("source")
    public int source;

    /**
     * One topic card on the page.
     */
    public static class Topic {

        @SerializedName("id")
        public int itemId;
        @SerializedName("name")
        public String name;
        /**
         * subjectId is read separately from the item's own "id".
         */
        @SerializedName("subjectId")
        public int subjectId;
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
}
