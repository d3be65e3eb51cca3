/*
 * Declares what the paging code calls on its host screen: queries for night mode, local-book
 * status, read time, the chapter list and whether a chapter flip is allowed, plus notifications
 * for animation ends, menus and flips.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import com.evveza.adreader.bean.chapter.ChapterInfo;

import java.util.List;

public interface ReadPageCallback {
    boolean isNight();
    void showReadMenuForDetail();
    void onPageAnimationFinish();
    void onScrollAnimFinish();
    void refreshChapterCount();
    void CheckReadAwardDlg();
    void sendFlipPageEvent(boolean idx);
    void closeCopyMode();
    void goRecommend();//打开书籍结束页的推荐界面

    boolean isLocalBook();
    int readTime();

    boolean isCanFlipChapter(int goalChapter, int loadTurningPageType, int visitTag);

    ChapterInfo getChapterInfoFromList(int chapterId, int index);
    List<ChapterInfo> getChapterList();
}
