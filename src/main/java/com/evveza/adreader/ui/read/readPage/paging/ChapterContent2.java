package com.evveza.adreader.ui.read.readPage.paging;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.bean.pay.ChapterContent;
import com.evveza.adreader.service.db.BookChapterDb;
import com.evveza.adreader.service.read.ReadTracker;
import com.evveza.unlock.view.logic.base.UnlockChapterCfg;

import java.util.List;

/**
 * One chapter as the reader pages it: its number, title and text read from the downloaded-book
 * store (BookChapterDb), its neighbours, and the pay or unlock state that turns it into a paying
 * page. Chapter numbers are chapter ids; the first chapter of a book is startChapterNo + 1.
 */
public class ChapterContent2 {
    public int bookId;
    public int chapterId;
    /** Set when the chapter must be bought before it can be read. */
    public DLChapterPayInfo payInfo;
    /** Unlock configuration that the unlock templates attach; non-null shows the unlock page. */
    public UnlockChapterCfg unlockCfg;
    /** 1 for chapters the unlock templates skip. */
    public int chapterType;

    private String title = "";
    private String content;
    private String chapterName = "";
    private int prevChapterNo;
    private int nextChapterNo;
    private int startChapterNo;
    private int isVipFree;
    private int pageCount;
    private int startOffset;
    private int endOffset;
    private boolean loaded;
    private boolean fetching;
    private boolean prefetched;
    private boolean firstShown = true;
    private boolean freeChapter = true;
    /** Set once the ecpm unlock template has decided to show its unlock style on this chapter. */
    private boolean unlockDisplayed;

    public ChapterContent2() {
    }

    /**
     * Reads the chapter from the downloaded-book store. Returns false when it is not stored and
     * no pay info was given; with pay info the chapter loads without text (a paying page).
     */
    public boolean loadChapter(Context context, int bookId, int chapterNo, DLChapterPayInfo payInfo, ReadTracker tracker) {
        this.bookId = bookId;
        this.chapterId = chapterNo;
        this.payInfo = payInfo;
        this.freeChapter = payInfo == null;
        ChapterContent stored = context == null ? null : BookChapterDb.getChapterContent(context, bookId, chapterNo);
        List<ChapterInfo> list = context == null ? null : BookChapterDb.getChapterList(context, bookId);
        ChapterInfo info = null;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ChapterInfo item = list.get(i);
                if (item.getChapterID() == chapterNo) {
                    info = item;
                    prevChapterNo = i > 0 ? list.get(i - 1).getChapterID() : 0;
                    nextChapterNo = i + 1 < list.size() ? list.get(i + 1).getChapterID() : 0;
                    break;
                }
            }
            if (!list.isEmpty()) {
                startChapterNo = list.get(0).getChapterID() - 1;
            }
        }
        if (info != null) {
            chapterName = info.getChapterName() == null ? "" : info.getChapterName();
            isVipFree = info.getIsVipFree();
        }
        if (stored != null) {
            title = stored.getTitle() != null ? stored.getTitle() : chapterName;
            content = stored.getContent();
            if (prevChapterNo == 0) {
                prevChapterNo = parseId(stored.getPreviousChapterId());
            }
            if (nextChapterNo == 0) {
                nextChapterNo = parseId(stored.getNextChapterId());
            }
        } else if (payInfo == null) {
            return false;
        } else {
            title = chapterName;
            content = "";
        }
        if (startChapterNo == 0) {
            startChapterNo = prevChapterNo > 0 ? 0 : chapterNo - 1;
        }
        if (title == null) {
            title = "";
        }
        if (content == null) {
            content = "";
        }
        startOffset = 0;
        endOffset = title.length() + 1 + content.length();
        if (tracker != null && tracker.getChapterId() == chapterNo) {
            startOffset = Math.max(0, tracker.getOffset());
        }
        loaded = true;
        return true;
    }

    /** Same as loadChapter; the listening loader passes its progress service as the tracker. */
    public boolean load(Context context, int bookId, int chapterNo, DLChapterPayInfo payInfo, ReadTracker tracker) {
        return loadChapter(context, bookId, chapterNo, payInfo, tracker);
    }

    private static int parseId(String id) {
        if (TextUtils.isEmpty(id)) {
            return 0;
        }
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The chapter number that an id string from the chapter list names, or 0. */
    public int resolveChapterNo(Context context, String chapterId) {
        return parseId(chapterId);
    }

    public int getChapterNo() {
        return chapterId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getChapterID() {
        return chapterId;
    }

    public int getBookId() {
        return bookId;
    }

    public DLChapterPayInfo getPayInfo() {
        return payInfo;
    }

    public DLChapterPayInfo getBuyInfo() {
        return payInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getChapterName() {
        return TextUtils.isEmpty(chapterName) ? title : chapterName;
    }

    /** The body text; null after setContent(null) released it. */
    public String getContent() {
        return content == null ? "" : content;
    }

    public String getText() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStartChapterNo() {
        return startChapterNo;
    }

    public int getPrevChapterNo() {
        return prevChapterNo;
    }

    public int getNextChapterNo() {
        return nextChapterNo;
    }

    public int getPrevChapterId() {
        return prevChapterNo;
    }

    public int getNextChapterId() {
        return nextChapterNo;
    }

    public int getPrevChapterIndex() {
        return prevChapterNo;
    }

    public int getNextChapterIndex() {
        return nextChapterNo;
    }

    public boolean isFirstChapter() {
        return prevChapterNo <= 0;
    }

    public int getIsVipFree() {
        return isVipFree;
    }

    public int getPageTotal() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Loaded with text and no pay wall. */
    public boolean isComplete() {
        return loaded && payInfo == null && !TextUtils.isEmpty(content);
    }

    public boolean isFreeChapter() {
        return freeChapter;
    }

    public boolean isUnlockDisplayed() {
        return unlockDisplayed;
    }

    public void setUnlockDisplayed(boolean unlockDisplayed) {
        this.unlockDisplayed = unlockDisplayed;
    }

    public boolean isFetching() {
        return fetching;
    }

    public void setFetching(boolean fetching) {
        this.fetching = fetching;
    }

    public boolean isPrefetched() {
        return prefetched;
    }

    public void setPrefetched(boolean prefetched) {
        this.prefetched = prefetched;
    }

    /** True until the chapter has been shown once. */
    public boolean isFirstShown() {
        return firstShown;
    }

    public void setFirstShown(boolean firstShown) {
        this.firstShown = firstShown;
    }
}
