/*
 * Gson model of a hot-search response: a plain list of keyword strings and a list of HotBook
 * records, each a flat mirror of one book row. Missing numeric keys leave their fields at 0 and
 * missing text keys leave null, and timestamps stay as unparsed strings.
 */
package app.model3;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotSearchResult {

    /**
     * Plain strings, kept in the order the response lists them.
     */
    @SerializedName("hotKeywordList")
    public List<String> hotKeywords;

    
    @SerializedName("hotBookList")
    public List<HotBook> hotBooks;

    /**
     * One hot book; the fields are filled only from matching JSON keys and the class has no logic
     * of its own.
     */
    public static class HotBook {
        /**
         * Comes from "id", which is separate from "bookId" and "wapBookId", so a record id must
         * not be used as a book id.
         */
        @SerializedName("id")
        public int recordId;

        @SerializedName("bookId")
        public int bookId;

        @SerializedName("wapBookId")
        public int wapBookId;

        @SerializedName("bookName")
        public String bookName;

        @SerializedName("authorId")
        public int authorId;

        @SerializedName("authorName")
        public String authorName;

        @SerializedName("bookPic")
        public String coverUrl;

        @SerializedName("fullFlag")
        public int fullFlag;

        @SerializedName("words")
        public int words;

        @SerializedName("classify")
        public int classify;

        @SerializedName("classifySecond")
        public int classifySecond;

        /**
         * Kept as the raw string from the response; no date format is applied here.
         */
        @SerializedName("createTime")
        public String createTime;

        @SerializedName("updateTime")
        public String updateTime;

        @SerializedName("cpsBookUpdateTime")
        public String cpsBookUpdateTime;

        @SerializedName("group")
        public int group;

        @SerializedName("copyrightId")
        public int copyrightId;

        @SerializedName("copyrightName")
        public String copyrightName;

        @SerializedName("isFee")
        public int isFee;

        /**
         * Mapped from "isVipFree", the same key BookItem reads into its vipFree field.
         */
        @SerializedName("isVipFree")
        public int vipFree;

        @SerializedName("unitCprice")
        public int unitCprice;

        @SerializedName("chapterCount")
        public int chapterCount;

        @SerializedName("latestChapterId")
        public int latestChapterId;

        @SerializedName("latestChapterName")
        public String latestChapterName;

        @SerializedName("chapterVerCode")
        public int chapterVerCode;

        @SerializedName("maxFreeCount")
        public int maxFreeCount;

        @SerializedName("readers")
        public int readers;

        @SerializedName("manReaders")
        public int manReaders;

        @SerializedName("isGoRead")
        public int isGoRead;

        /**
         * The lowercase keys "extendstr" and "extendstr2" map to these camel-case fields.
         */
        @SerializedName("extendstr")
        public String extendStr;

        @SerializedName("extendstr2")
        public String extendStr2;

        @SerializedName("hide")
        public int hide;

        @SerializedName("status")
        public int status;

        @SerializedName("state")
        public int state;

        @SerializedName("blindZone")
        public String blindZone;

        @SerializedName("iconUrl")
        public String iconUrl;

        @SerializedName("iconId")
        public int iconId;

        @SerializedName("templateIds")
        public String templateIds;

        @SerializedName("deliveryChapterCount")
        public int deliveryChapterCount;

        @SerializedName("deliveryChapterCountEffect")
        public int deliveryChapterCountEffect;

        @SerializedName("isTop")
        public int isTop;

        /**
         * Start and end values are raw strings like createTime; nothing here compares or validates
         * them.
         */
        @SerializedName("startTime")
        public String startTime;

        @SerializedName("endTime")
        public String endTime;

        @SerializedName("tag")
        public String tag;

        @SerializedName("classifyName")
        public String classifyName;

        @SerializedName("classifySecondName")
        public String classifySecondName;

        @SerializedName("intro")
        public String intro;

        @SerializedName("recommend")
        public String recommend;

        /**
         * Typed as Object, so Gson fills it with generic maps, lists, strings, doubles or
         * booleans; callers must inspect the runtime type before casting.
         */
        @SerializedName("recommendList")
        public Object recommendList;

        /**
         * Same generic Object mapping as recommendList, with no typed structure.
         */
        @SerializedName("chapterInfo")
        public Object chapterInfo;

        @SerializedName("readerDesc")
        public String readerDesc;

        @SerializedName("protagonist")
        public String protagonist;

        @SerializedName("sectionId")
        public int sectionId;


    }
}
