package com.evveza.adreader.bean.bookVault;

/**
 * A book of a book vault rank list.
 */
public class BookVaultRankListBean {

    /** Book id. */
    private int id;
    private String bookName;
    private String bookPic;
    private String classifySecondName;
    private int words;
    private int iconId;
    /** 2 = open the reader directly. */
    private int isGoRead;
    private String readerDesc;
    private String units;
    /** 3 = from the recommendation service. */
    private int source;
    /** Position in the rank (set by the page). */
    private int sort;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookPic() {
        return bookPic;
    }

    public void setBookPic(String bookPic) {
        this.bookPic = bookPic;
    }

    public String getClassifySecondName() {
        return classifySecondName;
    }

    public void setClassifySecondName(String classifySecondName) {
        this.classifySecondName = classifySecondName;
    }

    public int getWords() {
        return words;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getIsGoRead() {
        return isGoRead;
    }

    public void setIsGoRead(int isGoRead) {
        this.isGoRead = isGoRead;
    }

    public String getReaderDesc() {
        return readerDesc;
    }

    public void setReaderDesc(String readerDesc) {
        this.readerDesc = readerDesc;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
