/*
 * Holds a decoded book-list JSON payload. Gson reads the top-level count and two arrays into
 * ListBook and RecommendBook objects, matching each field to the key in its @SerializedName rather
 * than to the Java name. Callers read the public fields directly; only originBookName goes through
 * a getter and setter.
 */
package app.model3;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookListData {
    @SerializedName("count")
    public int count;
    @SerializedName("list")
    public List<ListBook> list;
    @SerializedName("recommendList")
    public List<RecommendBook> recommendList;

    /**
     * Has all the keys of RecommendBook plus seven more: isMatchAll, jumpUrl, originBookName,
     * source, tipsStyle, showAddShelf and readUrl. The two types cannot stand in for each other.
     */
    public static class ListBook {
        @SerializedName("authorId")
        public int authorId;
        @SerializedName("authorName")
        public String authorName;
        @SerializedName("bookName")
        public String bookName;
        /** Cover image url; the JSON key is bookPic. */
        @SerializedName("bookPic")
        public String coverUrl;
        @SerializedName("fullFlag")
        public int fullFlag;

        @SerializedName("id")
        public int id;
        @SerializedName("intro")
        public String intro;
        @SerializedName("isMatchAll")
        public int isMatchAll;
        @SerializedName("jumpUrl")
        public String jumpUrl;

        /**
         * The only private field in the file, so outside code reaches it through the accessor pair
         * below. Gson still sets it by reflection whatever its access.
         */
        @SerializedName("originBookName")
        private String originBookName;
        @SerializedName("recommend")
        public String recommend;
        @SerializedName("source")
        public int source;
        @SerializedName("tag")
        public String tag;

        @SerializedName("tipsStyle")
        public int tipsStyle = 0;
        @SerializedName("words")
        public int words;

        @SerializedName("wordsDesc")
        public String wordsDesc;

        /** 1 = the first result shows the add-to-shelf and read buttons. */
        @SerializedName("showAddShelf")
        public int showAddShelf;

        /** Link the read button opens. */
        @SerializedName("readUrl")
        public String readUrl;

        public String getOriginBookName() {
            return this.originBookName;
        }

        public void setOriginBookName(String originBookName) {
            this.originBookName = originBookName;
        }
    }

    public static class RecommendBook {
        @SerializedName("authorId")
        public int authorId;
        @SerializedName("authorName")
        public String authorName;
        @SerializedName("bookName")
        public String bookName;
        /** Cover image url; the JSON key is bookPic. */
        @SerializedName("bookPic")
        public String coverUrl;
        @SerializedName("fullFlag")
        public int fullFlag;

        @SerializedName("id")
        public int id;
        @SerializedName("intro")
        public String intro;
        @SerializedName("recommend")
        public String recommend;
        @SerializedName("tag")
        public String tag;
        @SerializedName("words")
        public int words;

        @SerializedName("wordsDesc")
        public String wordsDesc;
    }
}
