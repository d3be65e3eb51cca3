package com.evveza.adreader.bean.bookVault;

/**
 * A book found by the book vault filter.
 */
public class BookVaultConditionSearchDataBean {

    public String wordsDesc;

    /** Book id. */
    private int id;
    private String bookName;
    private String bookPic;
    private String classifyOrTag;
    private int fullFlag;
    private String intro;
    private String recommend;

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

    public String getClassifyOrTag() {
        return classifyOrTag;
    }

    public void setClassifyOrTag(String classifyOrTag) {
        this.classifyOrTag = classifyOrTag;
    }

    public int getFullFlag() {
        return fullFlag;
    }

    public void setFullFlag(int fullFlag) {
        this.fullFlag = fullFlag;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }
}
