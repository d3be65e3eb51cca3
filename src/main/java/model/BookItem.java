package model;

/**
 * A book as the book-store modules list it (read by Gson). Different modules fill different
 * fields: ids, names, covers, tags, descriptions and the jump URL.
 */
public class BookItem {
    public int id;
    public int bookId;
    public int recordId;
    /** 3 = a book from the partner source. */
    public int source;
    public int sourceType;
    public String bookName;
    public String name;
    public String title;
    public String authorName;
    public String bookCover;
    public String cover;
    public String coverUrl;
    public String intro;
    public String introOrRec;
    public String classifyOrTag;
    public String classifyTag;
    public String classifySecondName;
    public String readerOrScore;
    public String readerInfo;
    public String score;
    public String wordsDesc;
    public String exponentDesc;
    public String jumpUrl;
    /** 0 = serialising, otherwise finished. */
    public int status;
    public int fullFlag;
    public int tagId;
    public int tagStyle;
    public int tagType;
    public String tagValue;
    public String tagUrl;
}
