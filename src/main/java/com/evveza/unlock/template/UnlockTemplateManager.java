package com.evveza.unlock.template;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.ui.read.readPage.paging.ChapterContent2;
import com.evveza.adreader.util.TeenagerUtil;
import com.evveza.common.YYLog;
import com.evveza.common.database.YYKv;
import com.evveza.sea.ad.DebugConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.pay.model.TimestampedFlag;
import app.store.AppConfigHolder;

/**
 * 章节解锁模板管理器
 * 【入口方法】processUnlock - 核心处理,调用createView,setCurrentPage等
 * 【组合方法】setBook - 设置书籍
 *            setCurrentPage - 设置当前页
 *            setNextPage - 设置下一页
 */
public class UnlockTemplateManager {

    private BookShelfItem book; // 书籍信息

    private ChapterContent2 currentPage; // 当前页

    private ChapterContent2 nextPage; // 下一页

    private ChapterContent2 lastPage; // 上一页

    boolean freeListening;

    boolean unlockEnabled;

    int lastChapterIndex = 0; // 上一次章节ID

    boolean pendingRefresh = true; // 是否需要刷新

    ChapterUnlockTemplate adTemplate = new ChapterUnlockTemplate();

    ForceUnlockTemplate forceTemplate = new ForceUnlockTemplate(); // 强制付费解锁模板

    /**
     * 24 * 3600 * 1000 = 86,400,000 ms, which is one day.
     */
    long cacheExpireMs = 24 * 3600 * 1000L;
    /**
     * Keyed by chapter ID alone. loadReadData replaces the whole map with one book's data.
     */
    HashMap<String, TimestampedFlag> chapterCache = new HashMap<>();
    boolean ready = true;
    HashSet<String> shownKeys = new HashSet<>();
    HashSet<String> pendingKeys = new HashSet<>();

    // 当前用户ID，作为缓存作用域标识
    String cacheKey = AppPrefDao.getUserId();

    /**
     * The one instance is an {@link UnlockTemplate}, so UnlockTemplate, UnlockManager,
     * ChapterUnlockManager, UnlockConfigManager and this class all share one unlock state.
     */
    protected UnlockTemplateManager() {
    }


    public void onPageChanged() {
    }

    public static UnlockTemplateManager getInstance() {
        return UnlockTemplate.getInstance();
    }

    /**
     * 处理章节解锁信息
     */
    public synchronized void processUnlock(ChapterContent2 chapterContent, int lastSlot, boolean bookSource, boolean isTriggerSource) {
        if (chapterContent == null) {
            return;
        }
        // During free-listening time any unlock view is cleared. The later early returns leave an
        // existing unlockView as it is.
        if (TeenagerUtil.isInFreeTime(null)) {
            if (chapterContent.unlockCfg != null) {
                chapterContent.unlockCfg = null;
            }
            setReady(true);
            if (DebugConfig.instance.debugEnabled) {
                Log.d("chapter_unlock", "处理免费书籍解锁章节，发现在听书有效期内，不处理章节解锁信息: ");
            }
            return;
        }
        if (AppPrefDao.isVipActive()) {
            YYLog.logD("chapter_unlock", "用户是VIP");
            return;
        }
        if (chapterContent.chapterType == 1) {
            YYLog.logD("chapter_unlock", "当前是过度章，不展示免费解锁样式");
            return;
        }
        if (book == null || book.isPayBook() || AppPrefDao.isBookInDownloadList(book.getBookId())) {
            YYLog.logD("chapter_unlock", "展示解锁样式条件不满足，付费书不展示免费解锁样式");
            return;
        }

        if (AppConfigHolder.instance.getStoreMode() == 2 || AppConfigHolder.instance.getStoreMode() == 3 || AppConfigHolder.instance.getStoreMode() == 4) {
            YYLog.logD("chapter_unlock", "基础模式，不处理章节解锁信息");
            return;
        }
        boolean ignoreUpdate = false;
        // A repeated trigger for the lastSlot chapter is dropped only when the previous pass on it
        // found neither template showable, which sets pendingRefresh to false below.
        if (isTriggerSource) {
            if (chapterContent.getChapterId() == lastSlot) {
                ignoreUpdate = true;
            }
            // 同一章节再次触发且上次未满足展示条件时不再处理
            if (ignoreUpdate && lastChapterIndex == lastSlot && !pendingRefresh) {
                return;
            }
        }
        boolean remarkRefresh = false;
        // This compares against lastChapterIndex before it is updated below. bookSource reaches
        // the ad template only while the chapter differs from lastChapterIndex.
        if (lastChapterIndex != chapterContent.getChapterId()) {
            remarkRefresh = true;
        }
        if (ignoreUpdate) {
            pendingRefresh = true;
            lastChapterIndex = chapterContent.getChapterId();
        }

        // Both templates get the pages stored through the setters, not chapterContent itself.
        adTemplate.setCurrentPage(currentPage).setNextPage(nextPage).setLastPage(lastPage).setItem(this.book);
        boolean canShowAds = adTemplate.processUnlock(chapterContent, lastSlot, bookSource && remarkRefresh, isTriggerSource);
        forceTemplate.setCurrentPage(currentPage).setNextPage(nextPage).setLastPage(lastPage).setItem(this.book);
        // shouldShow runs even when the ad template already qualifies, because it updates
        // chapterIndex and conditionMet on the force template.
        boolean canShowForce = forceTemplate.shouldShow(chapterContent, bookSource, isTriggerSource);
        if (!canShowAds && !canShowForce) {
            YYLog.logD("chapter_unlock", "解锁模板都不满足展示解锁条件，不处理章节解锁信息");
            if (ignoreUpdate) {
                pendingRefresh = false;
            }
            return;
        }
        // When both templates qualify, the ad template wins.
        if (canShowAds) {
            chapterContent.unlockCfg = adTemplate.createView();
        } else {
            chapterContent.unlockCfg = forceTemplate.createView();
        }
    }

    public void refreshForceTemplate() {
        getForceTemplate().refreshDaily();
    }

    public ForceUnlockTemplate getForceTemplate() {
        return forceTemplate;
    }

    public ChapterUnlockTemplate getAdTemplate() {
        return adTemplate;
    }

    /** The forced-pay (mandatory VIP) template; the reader hands it the server config. */
    public ForceUnlockTemplate getMandatoryVip() {
        return forceTemplate;
    }

    /** Same as {@link #getMandatoryVip()}; the VIP-open request reports to it. */
    public ForceUnlockTemplate getUnlockTemplate() {
        return forceTemplate;
    }


    public UnlockTemplateManager setCurrentPage(ChapterContent2 page) {
        this.currentPage = page;
        return this;
    }

    public UnlockTemplateManager setLastPage(ChapterContent2 page) {
        this.lastPage = page;
        return this;
    }


    public UnlockTemplateManager setNextPage(ChapterContent2 page) {
        this.nextPage = page;
        return this;
    }

    public UnlockTemplateManager setBook(BookShelfItem item) {
        this.book = item;
        return this;
    }

    public void setFreeListening(boolean freeListening) {
        this.freeListening = freeListening;
    }

    public boolean getFreeListening() {
        return this.freeListening;
    }

    public void setUnlockEnabled(boolean unlockEnabled){
        this.unlockEnabled = unlockEnabled;
    }

    public boolean getUnlockEnabled(){
        return this.unlockEnabled;
    }


    /**
     * The user ID is followed directly by the book ID, so saved data is scoped per user and book.
     */
    private String buildKey(int bookId) {
        return cacheKey + bookId;
    }

    public void cacheChapters(List<ChapterInfo> list, int bookId, int chapterIndex, int limit, boolean isFree) {
        if (list == null || list.size() <= 0) {
            return;
        }
        List<ChapterInfo> cached = new ArrayList<>(list);
        final boolean enabled = isFree;
        Collections.sort(cached, (t1, t2) -> compareChapters(t1, t2));
        // Chapter IDs are taken as consecutive, so an ID offset equals a list position. A first ID
        // of 1000 and a chapterIndex of 1003 give position 3. An out-of-range start returns
        // without saving.
        int pointer = chapterIndex - cached.get(0).getChapterID();
        if (pointer < 0 || pointer >= cached.size()) {
            return;
        }
        while (pointer < cached.size()) {
            ChapterInfo item = cached.get(pointer);
            String key = String.valueOf(item.getChapterID());
            // Chapters already cached and chapterType 1 chapters are skipped and do not use up
            // limit. With limit at 0 or below, one chapter is still added before the loop stops.
            if (!chapterCache.containsKey(key)) {
                if (item.chapterType == 1) {
                    pointer++;
                    continue;
                }
                TimestampedFlag status = new TimestampedFlag(System.currentTimeMillis(), enabled);
                chapterCache.put(key, status);
                if (--limit <= 0) {
                    break;
                }
            }
            pointer++;
        }
        // The whole map is saved under this book, not only the chapters from this list.
        saveReadData(bookId, chapterCache);
    }

    /**
     * Records one chapter as unlocked now and saves the book's unlock data.
     */
    public void unlockChapter(int bookId, int chapterId, boolean withAds) {
        // Data of another user is not mixed in: a changed user reloads this book's data first.
        String userId = AppPrefDao.getUserId();
        if (userId != null && !userId.equals(cacheKey)) {
            loadReadData(bookId);
        }
        chapterCache.put(String.valueOf(chapterId), new TimestampedFlag(System.currentTimeMillis(), withAds));
        saveReadData(bookId, chapterCache);
    }

    /**
     * This is stored under "bookId_" plus the argument and returns 0 when nothing is stored.
     * ForceUnlockTemplate compares it with the chapter index.
     */
    public int readBookId(int chapterId) {
        return YYKv.getIntValueWithID("p_read_data", "bookId_" + chapterId, 0);
    }

    public void saveBookId(int chapterId, int v) {
        YYKv.putIntValueWithID("p_read_data", "bookId_" + chapterId, v);
    }

    public boolean getReady() {
        return this.ready;
    }

    public boolean isReady() {
        return this.ready;
    }

    /**
     * A new reward-ad preload may start only when the last round ended (ready), i.e. the previous
     * preload was used for an unlock or its view went away.
     */
    public boolean isNeedPreLoad() {
        return this.ready;
    }

    /** Same state as {@link #isNeedPreLoad()}: the previous round has finished. */
    public boolean isUnlockedThisRound() {
        return this.ready;
    }

    public void markReady() {
        this.ready = true;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Shown and pending keys have the form "bookId_chapterId" and are kept only in memory.
     */
    public void recordShown(int bookId, int chapterId) {
        if (shownKeys != null) {
            shownKeys.add(bookId + "_" + chapterId);
        }
    }

    public boolean isShown(int bookId, int chapterId) {
        return shownKeys != null && shownKeys.contains(bookId + "_" + chapterId);
    }

    public void recordPending(int bookId, int chapterId) {
        if (pendingKeys != null) {
            pendingKeys.add(bookId + "_" + chapterId);
        }
    }

    public boolean isPending(int bookId, int chapterId) {
        return pendingKeys != null && pendingKeys.contains(bookId + "_" + chapterId);
    }

    /** A reward ad was preloaded for this chapter (kept in memory only). */
    public void recordPreload(int bookId, int chapterId) {
        recordPending(bookId, chapterId);
    }

    public boolean isChapterPreloaded(int bookId, int chapterId) {
        return isPending(bookId, chapterId);
    }

    /** Whether the ad of this slot was already shown for the key pair, like {@link #isShown}. */
    public boolean isAdShown(int adSlotId, int adType) {
        return isShown(adSlotId, adType);
    }

    /**
     * True while the chapter lies in an unlocked range saved less than a day ago (see
     * {@link #cacheChapters}).
     */
    public boolean isUnlocked(int bookId, int chapterId) {
        return isCacheValid(bookId, chapterId);
    }

    public boolean isChapterUnlocked(int bookId, int chapterId) {
        return isCacheValid(bookId, chapterId);
    }

    /**
     * True when the chapter has a valid unlock record. Together with {@link #isChapterFree} (the
     * record's ad flag) the reader decides whether the unlocked chapter shows page ads.
     */
    public boolean needsUnlock(int bookId, int chapterId) {
        return isCacheValid(bookId, chapterId);
    }

    /**
     * Saves an unlocked range: count chapters from startChapterId on; withAds says whether the
     * unlocked chapters still show page ads.
     */
    public void saveUnlockRange(List<ChapterInfo> chapters, int bookId, int startChapterId, int count, boolean withAds) {
        cacheChapters(chapters, bookId, startChapterId, count, withAds);
    }

    /** Called on every page change: the forced-pay template checks whether the day changed. */
    public void resetState() {
        refreshForceTemplate();
    }

    /** The page ad loaded: a repeated trigger on the same chapter is processed again. */
    public void onUnlockSuccess() {
        pendingRefresh = true;
    }

    /** The page ad failed: the round ends so that a later chapter may preload again. */
    public void onUnlockFail() {
        markReady();
    }
    /**
     * Chapters with no entry count as free.
     */
    public boolean isChapterFree(int chapterId) {
        if (chapterCache == null) {
            return true;
        }
        String key = String.valueOf(chapterId);
        TimestampedFlag status = chapterCache.get(key);
        if (status == null) {
            return true;
        }
        return status.enabled;
    }

    public void onDestroy() {
    }

    /**
     * Entries one day old or older are dropped only from storage. chapterCache keeps them in
     * memory.
     */
    private void saveReadData(int bookId, HashMap<String, TimestampedFlag> chapters) {
        HashMap<String, TimestampedFlag> valid = new HashMap<>();
        for (Map.Entry<String, TimestampedFlag> entry : chapters.entrySet()) {
            long viewedAt = entry.getValue().timestamp;
            if (System.currentTimeMillis() - viewedAt < cacheExpireMs) {
                valid.put(entry.getKey(), entry.getValue());
            }
        }
        Gson gson = new Gson();
        String json = gson.toJson(valid);
        YYKv.putStringValueWithID("p_read_data", buildKey(bookId), json);
    }

    private static int compareChapters(ChapterInfo first, ChapterInfo second) {
        return Long.compare(first.getChapterID(), second.getChapterID());
    }

    public boolean isCacheValid(int bookId, int chapterId) {
        String currentUser = AppPrefDao.getUserId();
        // The cache is reloaded only when both IDs are non-null and differ.
        if ((currentUser == null || cacheKey == null || currentUser.equals(cacheKey))) {
            // pass
        } else {
            loadReadData(bookId);
        }
        String key = String.valueOf(chapterId);
        if (!chapterCache.containsKey(key)) {
            return false;
        }
        TimestampedFlag status = chapterCache.get(key);
        if (status == null) {
            return false;
        }
        long viewedAt = status.timestamp;
        return System.currentTimeMillis() - viewedAt <= cacheExpireMs;
    }

    public void loadReadData(int bookId) {
        cacheKey = AppPrefDao.getUserId();
        String json = YYKv.getStringValueWithID("p_read_data", buildKey(bookId), "");
        Gson gson = new Gson();
        HashMap<String, TimestampedFlag> parsed = null;
        // A parse exception or a null result leaves the cache empty, because it is cleared either
        // way.
        try {
            java.lang.reflect.Type type = new TypeToken<HashMap<String, TimestampedFlag>>() {
            }.getType();
            parsed = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        chapterCache.clear();
        if (parsed != null) {
            chapterCache.putAll(parsed);
        }
        // adTemplate receives the new user scope.
        adTemplate.setCacheKey(cacheKey);
    }

}
