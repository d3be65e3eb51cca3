/*
 * Gson model of a book classification response holding classify items, books and top navigation
 * entries, and each top entry carries its own rank list. Several Java field names differ from
 * their JSON keys (id becomes itemId, bookId, navId or rankId), so renaming a JSON key means
 * changing the SerializedName value, not the field. Missing numeric keys leave fields at 0, and
 * missing strings or lists leave them null.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookClassifyResponse {
    @SerializedName("classifyList")
    public List<ClassifyItem> classifyList;
    @SerializedName("bookList")
    public List<BookItem> bookList;
    @SerializedName("topNavList")
    public List<TopNav> topNavList;

    public static class ClassifyItem {
        @SerializedName("id") public int itemId;
        @SerializedName("parentId") public int parentId;
        @SerializedName("name") public String itemName;
        @SerializedName("recommend") public String recommend;
        @SerializedName("choice") public int choice;
    }

    /**
     * A book entry; the JSON keys words and bookPic land in wordCount and coverPic.
     */
    public static class BookItem {
        @SerializedName("id") public int bookId;
        @SerializedName("bookPic") public String coverPic;
        @SerializedName("bookName") public String bookName;
        @SerializedName("words") public int wordCount;
        @SerializedName("classifySecondName") public String secondClassifyName;
        @SerializedName("authorName") public String authorName;
        @SerializedName("intro") public String intro;
        /**
         * The int flag isGoRead is stored as goRead.
         */
        @SerializedName("isGoRead") public int goRead;
        @SerializedName("readerDesc") public String readerDesc;
        @SerializedName("units") public String units;
        @SerializedName("iconId") public int iconId;
        @SerializedName("iconUrl") public String iconUrl;
        @SerializedName("recommend") public String recommend;
    }

    /**
     * A top navigation entry; the JSON key hide is stored as hidden.
     */
    public static class TopNav {
        @SerializedName("id") public int navId;
        @SerializedName("value") public String value;
        @SerializedName("name") public String navName;
        @SerializedName("type") public int type;
        @SerializedName("seq") public int seq;
        @SerializedName("hide") public int hidden;
        @SerializedName("rankList") public List<NavRank> rankList;

        /**
         * One rank entry inside a top navigation entry's rankList.
         */
        public static class NavRank {
            @SerializedName("id") public int rankId;
            @SerializedName("choice") public int choice;
            @SerializedName("name") public String rankName;
            @SerializedName("templateId") public int templateId;
            @SerializedName("displayName") public String displayName;
            @SerializedName("style") public int style;
            @SerializedName("parentId") public int parentId;
            @SerializedName("maxCount") public int maxCount;
            @SerializedName("parentIdPath") public String parentIdPath;
            @SerializedName("isLeaf") public int isLeaf;
            @SerializedName("multiple") public int multiple;
            @SerializedName("units") public String units;
            @SerializedName("rankType") public int rankType;
            @SerializedName("source") public int source;
            @SerializedName("orderNo") public int orderNo;
            @SerializedName("imageUrl") public String imageUrl;
            @SerializedName("color") public int color;
            @SerializedName("isMore") public int isMore;
            @SerializedName("intro") public String intro;
            @SerializedName("status") public int status;
            @SerializedName("classify") public int classify;
            @SerializedName("isShowHead") public int isShowHead;
            @SerializedName("unit") public String unit;
            /**
             * Typed as Object, so Gson fills it with generic maps, lists, strings, doubles or
             * booleans rather than a model class, and callers must cast.
             */
            @SerializedName("list") public Object list;
        }
    }
}
