package com.evveza.adreader.bean.book;

/**
 * The first chapter sent with a book detail, so its opening text can be shown before the reader
 * opens.
 */
public class BookChapterInfo {

    private int chapterId;
    private String name;
    private String content;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
