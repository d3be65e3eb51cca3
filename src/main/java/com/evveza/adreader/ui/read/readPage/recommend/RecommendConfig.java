/*
 * Holds the state shared between the reader page and the chapter-end recommendation processors:
 * book and chapter ids, theme and flip settings, task configs and callbacks. Each setter returns
 * this so calls can be chained. RecommendProcessManager.render reads this object and writes back
 * into progress and loadingFlag as it lays out processors. setEndTaskCfg also derives
 * cacheSeconds, recShowCount and goRead from the task config.
 */
package com.evveza.adreader.ui.read.readPage.recommend;

import listener.PageListener;
import app.config.ChapterAdRule;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo.BookRedPacketBean;
import com.evveza.adreader.bean.read.ChapterEndTaskCfg.DataBean;
import com.evveza.common.database.DefaultKV;

import java.util.List;

public class RecommendConfig {
    public boolean ready;
    public List<Integer> pageIds;
    public boolean themeNight;
    public boolean paid;
    public boolean night;
    public int themeMode;
    public int bookId;
    public int chapterId;
    public int flipMode;
    /**
     * render subtracts each shown processor's view height plus its top and bottom margins from
     * this value, in processor order.
     */
    public int progress;
    /**
     * Holds -1 until assigned.
     */
    public int currentIndex = -1;
    public int maxPages;
    public int textColor;
    public ChapterAdRule payCallback;
    public PageListener pageListener;
    public int themeVariant;
    public String source;
    public long timestamp;
    public DataBean prevTaskCfg;
    public DataBean nextTaskCfg;
    public DataBean endTaskCfg;
    public BookRedPacketBean redPacket;
    /**
     * Holds the sum of every height passed to addHeight; nothing in this class resets it.
     */
    public int accumulatedHeight;
    /**
     * render sets this to true while it lays out shown processors, and to false when the pass
     * ends.
     */
    public boolean loadingFlag = false;

    /**
     * Derived in setEndTaskCfg from cacheDay; 0 until then.
     */
    public int cacheSeconds = 0;

    /**
     * Overwritten by setEndTaskCfg; 1 until then.
     */
    public int recShowCount = 1;

    public int goRead = 0;

    /** First chapter (ordinal in the book) from which the reward-video text link may show. */
    public Limit startLimit = new Limit();

    /** A whole-number limit from the server config; 0 when unset. */
    public static class Limit {
        private int value;

        public Limit() {
        }

        public Limit(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Ordinal of the current chapter in its book: chapter ids are the book id plus the chapter
     * number (chapter 5000012 of book 5000000 is chapter 12).
     */
    public int chapterOrdinal() {
        return chapterId - bookId;
    }

    public RecommendConfig setStartLimit(int startChapter) {
        // Replaces the Limit object instead of updating it, so code holding the old Limit keeps
        // the old value.
        this.startLimit = new Limit(startChapter);
        return this;
    }


    public RecommendConfig setNight(boolean night) {
        this.night = night;
        return this;
    }

    public RecommendConfig setReady(boolean ready) {
        this.ready = ready;
        return this;
    }

    public RecommendConfig setPaid(boolean paid) {
        this.paid = paid;
        return this;
    }

    public RecommendConfig setThemeNight(boolean themeNight) {
        this.themeNight = themeNight;
        return this;
    }

    public RecommendConfig addHeight(int height) {
        this.accumulatedHeight += height;
        return this;
    }

    public RecommendConfig setPrevTaskCfg(DataBean prevTaskCfg) {
        this.prevTaskCfg = prevTaskCfg;
        return this;
    }

    public RecommendConfig setNextTaskCfg(DataBean nextTaskCfg) {
        this.nextTaskCfg = nextTaskCfg;
        return this;
    }

    public RecommendConfig setEndTaskCfg(DataBean endTaskCfg) {
        this.endTaskCfg = endTaskCfg;
        // Converts cacheDay from days to seconds: 3 days gives 3 × 86400 = 259200. endTaskCfg must
        // be non-null, since its fields are read directly. The int product overflows beyond about
        // 24855 days.
        cacheSeconds = endTaskCfg.cacheDay * 24 * 60 * 60;
        recShowCount = endTaskCfg.recShowCount;
        //是否推荐关联
        goRead = endTaskCfg.isGoRead;

        // recShowCount is also written to DefaultKV through the application context, so it can be
        // read there apart from this object.
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_chapter_end_recommend_book_cache_date",recShowCount);
        return this;
    }

    public RecommendConfig setRedPacket(BookRedPacketBean redPacket) {
        this.redPacket = redPacket;
        return this;
    }

    public RecommendConfig setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public RecommendConfig setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        return this;
    }

    public RecommendConfig setBookId(int bookId) {
        this.bookId = bookId;
        return this;
    }

    public RecommendConfig setChapterId(int chapterId) {
        this.chapterId = chapterId;
        return this;
    }

    public RecommendConfig setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public RecommendConfig setFlipMode(int flipMode) {
        this.flipMode = flipMode;
        return this;
    }

    public RecommendConfig setPayCallback(ChapterAdRule payCallback) {
        this.payCallback = payCallback;
        return this;
    }

    public RecommendConfig setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public RecommendConfig setThemeMode(int themeMode) {
        this.themeMode = themeMode;
        return this;
    }

    public RecommendConfig setPageIds(List<Integer> pageIds) {
        this.pageIds = pageIds;
        return this;
    }

    public RecommendConfig setThemeVariant(int themeVariant) {
        this.themeVariant = themeVariant;
        return this;
    }

    public RecommendConfig setSource(String source) {
        this.source = source;
        return this;
    }

    public RecommendConfig setMaxPages(int maxPages) {
        this.maxPages = maxPages;
        return this;
    }
}
