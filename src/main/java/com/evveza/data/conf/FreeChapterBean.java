package com.evveza.data.conf;

/**
 * A concrete class whose setters only assign the fields. Until set, newUser is false and the ints
 * are 0.
 */
@l4.fyad_2(name = "free_chapter_bean")
public class FreeChapterBean {
    protected boolean newUser;
    protected int bookId;
    protected int chapterCount;

    @l4.fy0a_2(name = "bookId")
    public int getBookId() {
        return bookId;
    }

    @l4.fy0a_2(name = "newUser")
    public boolean isNewUser() {
        return newUser;
    }

    @l4.fy0a_2(name = "chapterCount")
    public int getChapterCount() {
        return chapterCount;
    }

    @l4.fy8c_2(name = "bookId")
    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    @l4.fy8c_2(name = "chapterCount")
    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    @l4.fy8c_2(name = "newUser")
    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }
}
