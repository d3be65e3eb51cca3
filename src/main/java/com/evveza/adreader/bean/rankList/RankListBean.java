package com.evveza.adreader.bean.rankList;

/**
 * A book of a rank list page.
 */
public class RankListBean {

    public String jumpUrl;
    /** Position in the list (set by the adapter). */
    public int pos;
    /** Title of the rank list. */
    public String sectionName;

    private int bookId;
    private String bookName;
    private String authorName;
    private String bookPic;
    private String classifySecondName;
    private int fullFlag;
    private int iconId;
    private String iconUrl;
    private String intro;
    private String introOrRec;
    /** 3 = from the recommendation service. */
    private int source;
    private int words;
    private String wordsDesc;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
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

    public int getFullFlag() {
        return fullFlag;
    }

    public void setFullFlag(int fullFlag) {
        this.fullFlag = fullFlag;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIntroOrRec() {
        return introOrRec;
    }

    public void setIntroOrRec(String introOrRec) {
        this.introOrRec = introOrRec;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getWords() {
        return words;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public String getWordsDesc() {
        return wordsDesc;
    }

    public void setWordsDesc(String wordsDesc) {
        this.wordsDesc = wordsDesc;
    }
}
