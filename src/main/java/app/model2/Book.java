/*
 * Holds one book record that Gson fills from JSON through the SerializedName keys, and converts it
 * into a model.BookBrief with toBrief. Several JSON keys differ from the Java field names, so the
 * annotations, not the field names, decide which payload value lands where.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class Book {

    @SerializedName("exponentDesc")
    public String exponentDesc;
    @SerializedName("bookId")
    public int bookId;
    /**
     * The JSON "id" is a record id kept apart from bookId, and toBrief copies this value, not
     * bookId, into the brief's id fields.
     */
    @SerializedName("id")
    public int recordId;
    @SerializedName("bookName")
    public String bookName;
    @SerializedName("bookPic")
    public String bookPic;
    @SerializedName("authorName")
    public String authorName;
    @SerializedName("classifyName")
    public String classifyName;
    @SerializedName("classifySecondName")
    public String classifySecondName;
    @SerializedName("state")
    public int state;
    @SerializedName("jumpUrl")
    public String jumpUrl;
    @SerializedName("isFee")
    public int isFee;
    @SerializedName("isVipFree")
    public int isVipFree;
    /**
     * The JSON key is spelled "unitCprice", so a payload that sends "unitPrice" leaves this at 0.
     */
    @SerializedName("unitCprice")
    public int unitPrice;
    @SerializedName("chapterCount")
    public int chapterCount;
    @SerializedName("maxFreeCount")
    public int maxFreeCount;
    @SerializedName("firstChapterId")
    public String firstChapterId;
    @SerializedName("fullFlag")
    public int fullFlag;
    @SerializedName("iconId")
    public int iconId;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("readerOrScore")
    public String readerOrScore;
    @SerializedName("classifyOrTag")
    public String classifyOrTag;
    @SerializedName("introOrRec")
    public String introOrRec;
    /**
     * Holds the raw word count from "words", while wordsDesc holds the ready-made text that
     * toBrief passes on.
     */
    @SerializedName("words")
    public int wordCount;
    @SerializedName("wordsDesc")
    public String wordsDesc;
    @SerializedName("dateNum")
    public int dateNum;
    @SerializedName("source")
    public int source;

    /**
     * Copies this book into the {@link model.BookBrief} that the book-store rows and view holders
     * show. The cover goes to every cover field, the record id ("id") to both id fields, and the
     * serial state to status.
     */
    public model.BookBrief toBrief() {
        model.BookBrief brief = new model.BookBrief();
        brief.id = recordId;
        brief.recordId = recordId;
        brief.bookId = bookId;
        brief.source = source;
        brief.bookName = bookName;
        brief.name = bookName;
        brief.authorName = authorName;
        brief.bookCover = bookPic;
        brief.cover = bookPic;
        brief.coverUrl = bookPic;
        brief.introOrRec = introOrRec;
        brief.intro = introOrRec;
        brief.classifyOrTag = classifyOrTag;
        brief.classifyTag = classifyOrTag;
        brief.classifySecondName = classifySecondName;
        brief.readerOrScore = readerOrScore;
        brief.wordsDesc = wordsDesc;
        brief.exponentDesc = exponentDesc;
        brief.jumpUrl = jumpUrl;
        // toBrief copies neither the fee, VIP, price, chapter, first-chapter, date, classifyName
        // nor wordCount fields, so a brief never carries them.
        brief.status = state;
        brief.fullFlag = fullFlag;
        // The icon id and URL become the brief's tag id and tag URL.
        brief.tagId = iconId;
        brief.tagUrl = iconUrl;
        return brief;
    }
}
