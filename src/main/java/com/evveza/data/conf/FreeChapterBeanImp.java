/*
 * Backs a FreeChapterBean with table "free_chapter_bean", keeping newUser, chapterCount and bookId
 * under keys named like the fields. Setters assign the inherited field and write it to the shared
 * store immediately; saveByObj pushes another bean's values through them, and loadMulti and
 * saveMulti move all three between fields and store.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiClassData;
import com.gallatec.multi.Interface.IMultiData;

public final class FreeChapterBeanImp extends FreeChapterBean implements IMultiData, IMultiClassData<FreeChapterBean> {

    /**
     * Starts from false and zeros, which are also the values first passed to read in loadMulti on
     * a fresh instance.
     */
    public FreeChapterBeanImp() {
        newUser = false;
        chapterCount = 0;
        bookId = 0;
    }

    @Override
    public int getBookId() {
        return bookId;
    }

    @Override
    public boolean isNewUser() {
        return newUser;
    }

    @Override
    public int getChapterCount() {
        return chapterCount;
    }

    @Override
    public void setBookId(int bookId) {
        this.bookId = bookId;
        com.gallatec.multi.Multi.INSTANCE.getStore().write("free_chapter_bean", "bookId", bookId);
    }

    @Override
    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
        com.gallatec.multi.Multi.INSTANCE.getStore().write("free_chapter_bean", "chapterCount", chapterCount);
    }

    @Override
    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
        com.gallatec.multi.Multi.INSTANCE.getStore().write("free_chapter_bean", "newUser", newUser);
    }

    /**
     * Copies in the order newUser, chapterCount, bookId, each through its setter, so one call
     * makes three store writes.
     */
    @Override
    public void saveByObj(FreeChapterBean freeChapterBean) {
        setNewUser(freeChapterBean.isNewUser());
        setChapterCount(freeChapterBean.getChapterCount());
        setBookId(freeChapterBean.getBookId());
    }

    @Override
    public void loadMulti(boolean force) {
        this.newUser = com.gallatec.multi.Multi.INSTANCE.getStore().read("free_chapter_bean", "newUser", this.newUser);
        this.chapterCount = com.gallatec.multi.Multi.INSTANCE.getStore().read("free_chapter_bean", "chapterCount", this.chapterCount);
        this.bookId = com.gallatec.multi.Multi.INSTANCE.getStore().read("free_chapter_bean", "bookId", this.bookId);
    }


    /**
     * Rewrites all three keys, including ones the setters already wrote.
     */
    @Override
    public void saveMulti() {
        com.gallatec.multi.Multi.INSTANCE.getStore().write("free_chapter_bean", "newUser", this.newUser);
        com.gallatec.multi.Multi.INSTANCE.getStore().write("free_chapter_bean", "chapterCount", this.chapterCount);
        com.gallatec.multi.Multi.INSTANCE.getStore().write("free_chapter_bean", "bookId", this.bookId);
    }

    @Override
    public String tableName() {
        return "free_chapter_bean";
    }

    @Override
    public String toString() {
        return com.gallatec.multi.MultiGson.GSON.toJson(this);
    }

    @Override
    public boolean isLazy() {
        return false;
    }

}
