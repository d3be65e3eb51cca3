/*
 * Holds a book id, a chapter count and a new-user flag in protected fields, each behind a getter
 * and setter whose tags share one name.
 */
package com.evveza.data.conf;

@storage.ClassTag(name = "free_chapter_bean")
public class FreeChapterBean {
    /**
     * The fields start at false and 0; the setters store values as given, with no range check on
     * bookId or chapterCount.
     */
    protected boolean newUser;
    protected int bookId;
    protected int chapterCount;

    @storage.GetterTag(name = "bookId")
    public int getBookId() {
        return bookId;
    }

    @storage.GetterTag(name = "newUser")
    public boolean isNewUser() {
        return newUser;
    }

    @storage.GetterTag(name = "chapterCount")
    public int getChapterCount() {
        return chapterCount;
    }

    @app.storage.MethodTag(name = "bookId")
    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    @app.storage.MethodTag(name = "chapterCount")
    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    @app.storage.MethodTag(name = "newUser")
    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }
}
