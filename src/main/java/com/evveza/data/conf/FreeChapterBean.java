package com.evveza.data.conf;

/**
 * A concrete class whose setters only assign the fields. Until set, newUser is false and the ints
 * are 0.
 */
@l4.ClassTag(name = "free_chapter_bean")
public class FreeChapterBean {
    protected boolean newUser;
    protected int bookId;
    protected int chapterCount;

    @l4.GetterTag(name = "bookId")
    public int getBookId() {
        return bookId;
    }

    @l4.GetterTag(name = "newUser")
    public boolean isNewUser() {
        return newUser;
    }

    @l4.GetterTag(name = "chapterCount")
    public int getChapterCount() {
        return chapterCount;
    }

    @l4.SetterTag(name = "bookId")
    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    @l4.SetterTag(name = "chapterCount")
    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    @l4.SetterTag(name = "newUser")
    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }
}
