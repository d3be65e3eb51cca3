package com.evveza.adreader.bean.book;

import java.util.List;

/**
 * A book as the book detail answer describes it (the "book" of BookDetailFull).
 */
public class Book {

    /** Word count. */
    public int words;
    /** Comma separated tags. */
    public String tag;

    /** Book id. */
    private int id;
    private String bookName;
    /** Cover image URL. */
    private String bookPic;
    private String authorName;
    private String copyrightName;
    private String source;
    private int chapterCount;
    /** 1 = finished. */
    private int fullFlag;
    private String classifySecondName;
    private String intro;
    /** One-line recommendation. */
    private String recommend;
    private String readerDesc;
    private String popularityDesc;
    private String wordsDesc;
    private String words_desc;
    private String updateTime;
    /** Chapter id saved with the book, as text. */
    private String extendstr2;
    /** Its first chapter. */
    private BookChapterInfo chapterInfo;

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

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getCopyrightName() {
        return copyrightName;
    }

    public void setCopyrightName(String copyrightName) {
        this.copyrightName = copyrightName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getFullFlag() {
        return fullFlag;
    }

    public void setFullFlag(int fullFlag) {
        this.fullFlag = fullFlag;
    }

    public String getClassifySecondName() {
        return classifySecondName;
    }

    public void setClassifySecondName(String classifySecondName) {
        this.classifySecondName = classifySecondName;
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

    public String getReaderDesc() {
        return readerDesc;
    }

    public void setReaderDesc(String readerDesc) {
        this.readerDesc = readerDesc;
    }

    public String getPopularityDesc() {
        return popularityDesc;
    }

    public void setPopularityDesc(String popularityDesc) {
        this.popularityDesc = popularityDesc;
    }

    public String getWordsDesc() {
        return wordsDesc;
    }

    public void setWordsDesc(String wordsDesc) {
        this.wordsDesc = wordsDesc;
    }

    public String getWords_desc() {
        return words_desc;
    }

    public void setWords_desc(String words_desc) {
        this.words_desc = words_desc;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getExtendstr2() {
        return extendstr2;
    }

    public void setExtendstr2(String extendstr2) {
        this.extendstr2 = extendstr2;
    }

    public BookChapterInfo getChapterInfo() {
        return chapterInfo;
    }

    public void setChapterInfo(BookChapterInfo chapterInfo) {
        this.chapterInfo = chapterInfo;
    }

    /** 2 = the book was taken off the shelves. */
    private int status;
    /** Detail page layout to use (-1 = default). */
    private int templateId = -1;
    /** Books recommended with this one. */
    private List<Book> recommendList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public List<Book> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<Book> recommendList) {
        this.recommendList = recommendList;
    }
}
