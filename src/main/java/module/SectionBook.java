/*
 * Data for one book entry in a section, filled by Gson using the JSON key in each SerializedName
 * annotation. Numeric fields are boxed Integer, so a missing key leaves null rather than zero, and
 * unboxing without a null check throws. Times, score and exponent are kept as raw strings, and
 * nothing here parses or validates them.
 */
package module;

import com.google.gson.annotations.SerializedName;

public class SectionBook {
    @SerializedName("weight")
    public Integer weight;
    @SerializedName("secItemId")
    public Integer secItemId;
    /**
     * The JSON key is all lowercase while the field is camel case; incoming data must match the
     * annotation, not the field name.
     */
    @SerializedName("extendstr")
    public String extendStr;
    @SerializedName("extendstr2")
    public String extendStr2;
    @SerializedName("deliveryChapterCountEffect")
    public Integer deliveryChapterCountEffect;
    @SerializedName("deliveryChapterCount")
    public Integer deliveryChapterCount;
    @SerializedName("latestChapterId")
    public Integer latestChapterId;
    @SerializedName("latestChapterName")
    public String latestChapterName;
    @SerializedName("bookId")
    public Integer bookId;
    @SerializedName("chapterCount")
    public Integer chapterCount;
    @SerializedName("maxFreeCount")
    public Integer maxFreeCount;
    @SerializedName("readers")
    public Integer readers;
    @SerializedName("iconId")
    public Integer iconId;
    @SerializedName("sectionId")
    public Integer sectionId;
    @SerializedName("isGoRead")
    public Integer isGoRead;
    @SerializedName("manReaders")
    public Integer manReaders;
    /**
     * Kept as the raw JSON string; comparing start and end times needs explicit parsing first.
     */
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("rules")
    public String rules;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("orderNo")
    public Integer orderNo;
    @SerializedName("isTop")
    public Integer isTop;
    @SerializedName("exponentDesc")
    public String exponentDesc;
    @SerializedName("exponent")
    public String exponent;
    /**
     * Read from the key id, and Gson also writes this field back out under id rather than
     * recordId.
     */
    @SerializedName("id")
    public Integer recordId;
    @SerializedName("wapBookId")
    public Integer wapBookId;
    @SerializedName("bookName")
    public String bookName;
    @SerializedName("authorId")
    public Integer authorId;
    @SerializedName("authorName")
    public String authorName;
    @SerializedName("bookPic")
    public String bookPic;
    @SerializedName("fullFlag")
    public Integer fullFlag;
    @SerializedName("words")
    public Integer words;
    @SerializedName("classify")
    public Integer classify;
    @SerializedName("classifySecond")
    public Integer classifySecond;
    @SerializedName("cpsBookUpdateTime")
    public String cpsBookUpdateTime;
    @SerializedName("group")
    public Integer group;
    @SerializedName("copyrightId")
    public Integer copyrightId;
    @SerializedName("copyrightName")
    public String copyrightName;
    @SerializedName("isFee")
    public Integer isFee;
    @SerializedName("isVipFree")
    public Integer isVipFree;
    @SerializedName("unitCprice")
    public Integer unitCprice;
    @SerializedName("protagonist")
    public String protagonist;
    @SerializedName("chapterVerCode")
    public Integer chapterVerCode;
    /**
     * Arrives as a single string rather than a list, so splitting it into separate ids is up to
     * the reader.
     */
    @SerializedName("templateIds")
    public String templateIds;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("updateTime")
    public String updateTime;
    @SerializedName("hide")
    public Integer hide;
    /**
     * Mapped from the key status and held apart from state below; both can be present at once.
     */
    @SerializedName("status")
    public Integer statusCode;
    @SerializedName("state")
    public Integer state;
    @SerializedName("blindZone")
    public String blindZone;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("tag")
    public String tag;
    @SerializedName("level")
    public Integer level;
    @SerializedName("classifyName")
    public String classifyName;
    @SerializedName("classifySecondName")
    public String classifySecondName;
    @SerializedName("intro")
    public String intro;
    @SerializedName("recommend")
    public String recommend;
    /**
     * Declared as Object, so Gson builds generic values: a JSON object becomes a map, an array a
     * list, and a number a Double.
     */
    @SerializedName("recommendList")
    public Object recommendList;
    /**
     * Gets the same generic handling as recommendList; check the runtime type before casting.
     */
    @SerializedName("chapterInfo")
    public Object chapterInfo;
    @SerializedName("readerDesc")
    public String readerDesc;
    /**
     * A string even when the text looks numeric, so arithmetic needs parsing that copes with null
     * or malformed text.
     */
    @SerializedName("score")
    public String score;
}
