/*
 * Decides, page by page, whether a chapter shows an unlock style (reward video, VIP or both),
 * using the server config in unlockChapter and the book set with setItem. processUnlock is the
 * entry point: it gates on today's read-plus-listen time, then either calls tryShowUnlock (video
 * only) or takes the VIP branch. Both paths may call preloadNextChapter, which starts a reward ad
 * for the next locked chapter. A daily failure count, kept in memory and persisted in YYKv under
 * failCountKey(), blocks the unlock style once it reaches getFailLimit(). Each low-price failure
 * and each exposure is counted and reported to BI once per chapter id.
 */
package com.evveza.unlock.template;

import android.app.Activity;
import android.text.TextUtils;

import com.evveza.adreader.bean.read.UnlockChapterBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.ui.read.readPage.data.DailyListenTime;
import com.evveza.adreader.ui.read.readPage.paging.ChapterContent2;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.ReaderConstants;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.database.YYKv;
import com.evveza.sea.ad.AdActivityManager;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.unlock.view.logic.base.UnlockChapterCfg;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import bookshelf.paging.PagingAd;

public class ChapterUnlockTemplate extends PagingAd {
    /**
     * Must be non-null before createView or the price checks run, because those paths read its
     * fields directly.
     */
    private UnlockChapterBean unlockChapter;
    /**
     * Set through setItem; the show and preload methods dereference it, so it must be set before
     * they run.
     */
    private BookShelfItem book;
    private ChapterContent2 prevPage;
    private ChapterContent2 currentPage;
    private String bookKey;
    ChapterContent2 lastChapter;
    /**
     * Today's failures in memory; persisted only once it reaches the limit.
     */
    int failCount;
    /**
     * End-of-day timestamp set by setBookKey; while it is still 0, the first isFailLimitReached
     * call resets the count.
     */
    long failCountExpireTime;
    /**
     * lastChapterIndex and lastChapterShown let processUnlock skip repeated page turns on a
     * chapter whose last result was false.
     */
    int lastChapterIndex = 0;
    boolean lastChapterShown = true;  // 当前章节上一次处理是否展示了解锁样式
    boolean priceUnlock = false;
    /**
     * Chapter ids whose low-price failure has already been counted, so each chapter adds at most
     * one failure.
     */
    Set<Integer> lowEcpmChapterIds = new HashSet<>();
    /**
     * Chapter ids whose exposure has already been reported, so each chapter is reported once.
     */
    Set<Integer> shownChapterIds = new HashSet<>();
    /** True while the auto-play countdown before the reward video runs. */
    boolean countdownActive;

    private void saveFailCount() {
        // Overwrites the stored value with "0", which holds no date, so setUnlockChapter no longer
        // restores a count from it.
        YYKv.putStringValueWithID("p_read_data", failCountKey(), "0");
    }

    private void saveFailCountToday() {
        YYLog.logD("chapter_free_unlock", "【ecpm模板】失败次数大于等于配置次，保存到用户，配置次数: " + getFailLimit());
        String currentTime = AppInfoUtil.formatNowDate("yyyy-MM-dd");
        // Stored as "<today>_<limit>"; for a limit of 3 that is "<today>_3", which
        // setUnlockChapter reads back as failCount 3.
        YYKv.putStringValueWithID("p_read_data", failCountKey(), currentTime + "_" + getFailLimit());
    }

    /**
     * 设置后台配置信息
     */
    public void setUnlockChapter(UnlockChapterBean unlockChapter, boolean isFirst) {

        if (unlockChapter != null) {
            YYLog.logE("chapter_free_unlock", "【ecpm模板】解锁配置 ：" + unlockChapter.toString());
        } else {
            YYLog.logE("chapter_free_unlock", "【ecpm模板】解锁配置 ：" + "null");
        }
        // Assigned before the stored count is read, so getFailLimit below compares against the new
        // config.
        this.unlockChapter = unlockChapter;

        if (isFirst) {
            failCount = 0;
        }
        // 失败次数回显，判断
        String currentDayFailCount = YYKv.getStringValueWithID("p_read_data", failCountKey(), "");
        String currentTime = AppInfoUtil.formatNowDate("yyyy-MM-dd");
        if (currentDayFailCount.contains(currentTime)) {
            // Strips the "<today>_" prefix to leave the stored count.
            String substring = currentDayFailCount.substring((currentTime + "_").length());
            if (!TextUtils.isEmpty(substring)) {
                int fail = Integer.parseInt(substring);

                failCount = fail;
                // A stored count that no longer equals the current limit (for example 3 stored
                // while the limit is now 5) is cleared in storage and memory; a matching count
                // keeps the limit reached for the rest of the day.
                if (fail != 0 && fail != getFailLimit()) {
                    saveFailCount();
                    failCount = 0;
                }
            }
        }
        YYLog.logD("chapter_free_unlock", "【ecpm模板】获取到当天错误次数: " + failCount);
    }

    public void increaseFailCount() {
        failCount++;
        YYLog.logD("chapter_free_unlock", "【ecpm模板】增加失败次数记录，当前失败次数：" + failCount);
        // Only a count that reaches the limit is persisted; lower counts live in memory only.
        if (failCount >= getFailLimit()) {
            saveFailCountToday();
        }
    }

    public void resetFailCount() {
        YYLog.logD("chapter_free_unlock", "【ecpm模板】成功展示，失败次数重置为0");
        failCount = 0;
    }

    /**
     * 重点： 确认当天失败次数是否大于配置次数，大于配置次数，不展示解锁样式。反之，展示解锁样式
     */
    public boolean isFailLimitReached() {
        // After the end-of-day mark passes, the count is zeroed and the mark moves to the end of
        // the new day.
        if (System.currentTimeMillis() - failCountExpireTime > 0) { // 说明已是第二天，重置失败次数并刷新过期时间
            failCount = 0;
            failCountExpireTime = YYUtils.getTodayEndTime(); // 设置过期时间为今日结束时间
        }
        return failCount >= getFailLimit();
    }

    /**
     * Only preloads; whether the unlock style shows is decided by the caller's VIP branch.
     */
    public void tryShowRewardUnlock(ChapterContent2 txtChapter, boolean alreadyPreloaded, boolean lastRecommend) {
        if (isFailLimitReached()) {
            YYLog.logD("chapter_free_unlock", "【ecpm模板】当天失败次数大于配置次，不展示激励视频解锁样式，配置次数: " + getFailLimit());
            return;
        }
        if (!alreadyPreloaded) {
            preloadNextChapter(txtChapter);
        }
    }

    /**
     * 失败次数
     */
    public int getFailLimit() {
        // A missing config or a non-positive failTimes falls back to 3.
        if (unlockChapter != null && unlockChapter.failTimes > 0) {
            return unlockChapter.failTimes;
        }
        return 3;
    }

    public int getAutoRewardDelay() {
        // Uses the config's autoplay only when autoShowReward() is true; otherwise 5.
        if (unlockChapter != null && unlockChapter.autoShowReward()) {
            return unlockChapter.autoplay;
        } else {
            return 5;
        }
    }

    public UnlockChapterBean getUnlockChapter() {
        return unlockChapter;
    }

    public String failCountKey() {
        return bookKey + "_unlock_fail_count";
    }

    public void setBookKey(String bookKey) {
        this.bookKey = bookKey;
        // Also restarts the daily expiry, so isFailLimitReached does not reset the count on its
        // next call.
        failCountExpireTime = YYUtils.getTodayEndTime();
    }

    public boolean isPriceUnlock() {
        return priceUnlock;
    }

    public boolean tryShowUnlock(ChapterContent2 txtChapter, boolean alreadyPreloaded, boolean lastRecommend) {
        if (isFailLimitReached()) {
            YYLog.logD("chapter_free_unlock", "【ecpm模板】当天失败次数大于配置次，不展示解锁样式，配置次数: " + getFailLimit());
            return false;
        }
        if (!alreadyPreloaded) {
            preloadNextChapter(txtChapter);
        }
        // The chapter's ordinal within the book, as chapter id minus book id; for example, book
        // 1000 and chapter 1012 give 12.
        int chapterCount = txtChapter.getChapterId() - book.getBookId();
        // Number of leading free chapters; with 10, chapter 12 is locked, while 12 or a negative
        // value makes it free.
        int unlockedCount = UnlockManager.getInstance().readBookId(book.getBookId());
        YYLog.logD("chapter_free_unlock",
                String.format("【ecpm模板】%s 章前免费，第 %s 章应该展示解锁样式", unlockedCount + 1, unlockedCount + 1));
        if (UnlockManager.getInstance().isChapterUnlocked(book.getBookId(), txtChapter.getChapterId())) {
            YYLog.logD("chapter_free_unlock", "【ecpm模板】第 " + chapterCount + " 章已解锁，不展示解锁样式");
            return false;
        }
        if ((unlockedCount >= 0 && unlockedCount < chapterCount)) {
            // With an empty ad pool the round is marked ready and nothing shows, and no failure is
            // counted on this path.
            if (RewardPopController.getInstance().getPopCount() <= 0) {
                YYLog.logD("chapter_free_unlock", "【ecpm模板】广告池数量为0，第 " + chapterCount + " 章不展示解锁样式");
                UnlockManager.getInstance().markReady();
                return false;
            } else {
                int maxEcpm = RewardPopController.getInstance().getMaxEcpm();
                YYLog.logD("chapter_free_unlock", "【ecpm模板】广告池最高价格：" + maxEcpm + " 后台配置价格：" + unlockChapter.price);
                // If the pool's best price is below the configured price, the chapter shows
                // nothing.
                if (maxEcpm < unlockChapter.price) {
                    YYLog.logD("chapter_free_unlock", "【ecpm模板】价格不满足，第 " + chapterCount + " 章不展示解锁样式");
                    // A failure is counted only after this chapter's preload has been recorded,
                    // and at most once per chapter.
                    if (alreadyPreloaded && UnlockManager.getInstance().isChapterPreloaded(book.getBookId(), txtChapter.getChapterId())) {
                        if (!lowEcpmChapterIds.contains(txtChapter.getChapterId())) {
                            UnlockManager.getInstance().markReady();
                            lowEcpmChapterIds.add(txtChapter.getChapterId());
                            // 在这里记前，激励广告失败次数
                            increaseFailCount();
                            HashMap<String, String> maps = new HashMap<>();
                            maps.put("bookId", String.valueOf(book.getBookId()));
                            maps.put("chapterId", String.valueOf(txtChapter.getChapterId()));
                            maps.put("maxEcpm", String.valueOf(maxEcpm));
                            // BI type is 1 for a page-turn (lastRecommend) call and 2 otherwise.
                            if (lastRecommend) {
                                maps.put("type", "1");
                            } else {
                                maps.put("type", "2");
                            }
                            Map<String, Object> queryMap = BiStoreEngine.getInstance().buildQueryMap(0, "", maps);
                            BiStoreEngine.getInstance().addBiData(ReaderConstants.unlockShowKey, "show", queryMap);
                        }
                    }
                    return false;
                } else {
                    YYLog.logE("chapter_free_unlock", "【ecpm模板】满足章节展示条件，第 " + chapterCount + " 章需要展示解锁样式");
                    // A price that meets the bar clears today's failures.
                    resetFailCount();
                    if (!shownChapterIds.contains(txtChapter.getChapterId())) {
                        HashMap<String, String> exposureMaps = new HashMap<>();
                        exposureMaps.put("type", "1");
                        Map<String, Object> exposureMap = BiStoreEngine.getInstance().buildQueryMap(0, "", exposureMaps);
                        BiStoreEngine.getInstance().addBiData("12-11-13", "show", exposureMap);
                        shownChapterIds.add(txtChapter.getChapterId());
                    }
                    // Flags the page so its view knows the unlock style is shown.
                    txtChapter.setUnlockDisplayed(true);
                    return true;
                }
            }
        } else {
            YYLog.logD("chapter_free_unlock", "【ecpm模板】第 " + chapterCount + " 章是免费章，不展示解锁样式");
            return false;
        }
    }

    /**
     * 处理章节解锁逻辑
     * @param txtChapter 当前章节
     * @param currentChapterId 当前章节ID（从调用处传入，不在方法内获取）
     * @return 是否展示了解锁样式
     */
    public boolean processUnlock(ChapterContent2 txtChapter, int currentChapterId, boolean alreadyPreloaded, boolean lastRecommend) {
        // Today's reading and listening times are added together and compared with the config's
        // readTime.
        int dailyListenTime = ReadStateManager.getInstance().getTodayReadTime() + DailyListenTime.getInstance().getDailyListenTime();
        
        // 翻页触发时的逻辑处理
        if (lastRecommend) {
            // 只对当前章节处理第一次翻页
            boolean isCurrent = txtChapter.getChapterId() == currentChapterId;
            
            if (isCurrent) {
                // 如果上一次翻页同一章节且结果为false，直接返回
                if (lastChapterIndex == currentChapterId && !lastChapterShown) {
                    return false; // 直接返回false，不再处理
                }
            }
        }

        boolean isCurrent = lastRecommend && txtChapter.getChapterId() == currentChapterId;
        if (isCurrent) {
            // Defaults to shown; the skip branch and the video-only branch overwrite it with their
            // result.
            lastChapterShown = true;
            lastChapterIndex = txtChapter.getChapterId();
        }
        // Returns false when the config is missing, readTime is 0, or 0 < total < readTime; with
        // readTime 600, a total of 300 stops here, while 600 or 0 goes on.
        if (unlockChapter == null || unlockChapter.getReadTime() == 0 || !(dailyListenTime <= 0 || !(dailyListenTime < unlockChapter.getReadTime()))) {
            YYLog.logD("chapter_free_unlock", "【ecpm模板】解锁章节配置不存在或者阅读时长是0或者阅读时间小于配置时间，不处理章节解锁信息");

            if (isCurrent) {
                lastChapterShown = false;
            }
            return false;
        }
        
        // With VIP off, only the reward-video path can show the style; with both off, nothing
        // shows.
        if (!unlockChapter.isShowVip()) {
            if (!unlockChapter.isShowUnlockVideo()) {
                return false; // 既不显示VIP也不显示广告
            } else {
                // 是否展示了解锁样式
                boolean shown = tryShowUnlock(txtChapter, alreadyPreloaded, lastRecommend);
                if (isCurrent) {
                    lastChapterShown = shown;
                }
                return shown;
            }
        } else {
            // VIP branch: applies the same free-chapter and already-unlocked checks as
            // tryShowUnlock but ignores the ad pool and price.
            int chapterCount = txtChapter.getChapterId() - book.getBookId();
            int unlockedCount = UnlockManager.getInstance().readBookId(book.getBookId());
            YYLog.logD("chapter_free_unlock",
                    String.format("【ecpm模板】%s 章前免费，第 %s 章应该展示解锁样式", unlockedCount + 1, unlockedCount + 1));
            if (UnlockManager.getInstance().isChapterUnlocked(book.getBookId(), txtChapter.getChapterId())) {
                YYLog.logD("chapter_free_unlock", "【ecpm模板】第 " + chapterCount + " 章已解锁，不展示解锁样式");
                return false;
            }
            if ((unlockedCount >= 0 && unlockedCount < chapterCount)) {
                // 剩下的检查，进入ecpm.showRewardAd
                if (unlockChapter.isShowUnlockVideo()) {
                    tryShowRewardUnlock(txtChapter, alreadyPreloaded, lastRecommend);
                }
                // A locked chapter always shows the style here, whether or not the video preload
                // runs.
                return true;
            } else {
                YYLog.logD("chapter_free_unlock", "【ecpm模板】第 " + chapterCount + " 章是免费章，不展示解锁样式");
                return false;
            }
        }
    }

    public void preloadNextChapter(ChapterContent2 txtChapter) {
        // Compares by reference: the page already set as current is not preloaded again.
        if (txtChapter == currentPage) {
            return;
        }
        YYLog.logE("chapter_free_unlock", "【ecpm模板】判断是否需要预加载。。。。。。");
        // 当前轮次没有解锁成功，不允许预加载
        if (!UnlockManager.getInstance().isUnlockedThisRound()) {
            YYLog.logD("chapter_free_unlock", "【ecpm模板】当前轮次没有解锁成功，不预加载");
            return;
        }
        // The target is the given chapter, or the next id when it equals prevPage's id; if both
        // are null the ids compare as 0, giving target 1.
        int txtChapterId;
        if (txtChapter != null) {
            txtChapterId = txtChapter.getChapterId();
        } else {
            txtChapterId = 0;
        }
        if (txtChapterId == (prevPage != null ? prevPage.getChapterId() : 0)) {
            txtChapterId++;
        }
        int chapterCount = txtChapterId - book.getBookId();
        int unlockedCount = UnlockManager.getInstance().readBookId(book.getBookId());
        if ((unlockedCount >= 0 && unlockedCount < chapterCount)) {
            if (UnlockManager.getInstance().isChapterUnlocked(book.getBookId(), txtChapterId)) {
                YYLog.logD("chapter_free_unlock", "【ecpm模板】第 " + chapterCount + " 章已解锁，不预加载");
                return;
            }
            if (UnlockManager.getInstance().isChapterPreloaded(book.getBookId(), txtChapterId)) {
                YYLog.logD("chapter_free_unlock", "【ecpm模板】第 " + chapterCount + " 章已预加载过，不预加载");
                return;
            }
            // Starts a preload only when the pool has nothing available for 59; otherwise the
            // existing pool is relied on.
            if (!RewardPopController.getInstance().isPopAvailable(59)) {
                HashMap<String, String> maps = new HashMap<>();
                maps.put("bookId", String.valueOf(book.getBookId()));
                // The BI report and showRewardAd use the given chapter's id, not the possibly
                // incremented target.
                maps.put("chapterId", String.valueOf(txtChapter != null ? txtChapter.getChapterId() : 0));
                Map<String, Object> queryMap = BiStoreEngine.getInstance().buildQueryMap(0, "", maps);
                BiStoreEngine.getInstance().addBiData(ReaderConstants.unlockPreloadKey, "show", queryMap);
                YYLog.logD("chapter_free_unlock", "mBook.getBookId() = " + book.getBookId() + "  txtChapter.getChapterId() = " + txtChapterId);
                // Recorded before the ad is requested, so later calls on this chapter stop at the
                // preloaded check.
                UnlockManager.getInstance().recordPreload(book.getBookId(), txtChapterId);
                YYLog.logE("chapter_free_unlock", "【ecpm模板】翻到第 " + (chapterCount - 1) + " 章,满足预加载条件，开始预加载。。。。。。 章节Id: " + chapterCount);
                Activity currentActivity = AdActivityManager.getLifecycleObserver().getTopActivity();
                // With no top activity the preload is recorded but no ad is requested.
                if (currentActivity != null) {
                    RewardPopController.getInstance().showRewardAd(currentActivity, 59,
                            book.getBookId(), txtChapter != null ? txtChapter.getChapterId() : 0);
                }
            }
        } else {
            YYLog.logD("chapter_free_unlock", "【ecpm模板】第 " + chapterCount + " 章节是免费章节，不预加载");
        }
    }

    @Override
    public UnlockChapterCfg createView() {
        // Copies the config's fields onto the view config; unlockChapter must be non-null here.
        UnlockChapterCfg chapterCfg = new UnlockChapterCfg(1, unlockChapter.unLockCount, unlockChapter.showAd);
        chapterCfg.rewardAdEnabled = unlockChapter.isShowUnlockVideo();
        chapterCfg.freeRead = unlockChapter.isShowVip();
        chapterCfg.discount = unlockChapter.price;
        chapterCfg.rechargeUrl = unlockChapter.baseMapTxt;
        chapterCfg.vipUrl = unlockChapter.showVipTxt;
        chapterCfg.tip = unlockChapter.unlockTxt;
        return chapterCfg;
    }

    @Override
    public ChapterUnlockTemplate setItem(BookShelfItem book) {
        this.book = book;
        return this;
    }

    public void setPriceUnlock(boolean priceUnlock) {
        this.priceUnlock = priceUnlock;
    }

    @Override
    public ChapterUnlockTemplate setPrevPage(ChapterContent2 prevPage) {
        this.prevPage = prevPage;
        return this;
    }

    public ChapterUnlockTemplate setLastChapter(ChapterContent2 lastChapter) {
        this.lastChapter = lastChapter;
        return this;
    }

    /** Same as {@link #setLastChapter}; the name the unlock manager chains. */
    public ChapterUnlockTemplate setLastPage(ChapterContent2 lastPage) {
        // Both names store the page in lastChapter.
        return setLastChapter(lastPage);
    }

    @Override
    public ChapterUnlockTemplate setNextPage(ChapterContent2 nextPage) {
        super.setNextPage(nextPage);
        return this;
    }

    @Override
    public ChapterUnlockTemplate setCurrentPage(ChapterContent2 currentPage) {
        this.currentPage = currentPage;
        return this;
    }

    public void recordMaxEcpmShow(ChapterContent2 txtChapter, int maxEcpm) {
        // Same once-per-chapter failure count and BI report as in tryShowUnlock, always with type
        // 2.
        if (!lowEcpmChapterIds.contains(txtChapter.getChapterId())) {
            UnlockManager.getInstance().markReady();
            lowEcpmChapterIds.add(txtChapter.getChapterId());
            // 在这里记前，激励广告失败次数
            increaseFailCount();
            HashMap<String, String> maps = new HashMap<>();
            maps.put("bookId", String.valueOf(book.getBookId()));
            maps.put("chapterId", String.valueOf(txtChapter.getChapterId()));
            maps.put("maxEcpm", String.valueOf(maxEcpm));
            maps.put("type", "2");
            Map<String, Object> queryMap = BiStoreEngine.getInstance().buildQueryMap(0, "", maps);
            BiStoreEngine.getInstance().addBiData(ReaderConstants.unlockShowKey, "show", queryMap);
        }
    }

    /** Applies the server's unlock config; isFirst clears today's in-memory failure count. */
    public void setUnlockConfig(UnlockChapterBean unlockChapter, boolean isFirst) {
        setUnlockChapter(unlockChapter, isFirst);
    }

    /** The failure count is kept per user: the key is the user scope of the unlock cache. */
    public void setCacheKey(String cacheKey) {
        // Delegates to setBookKey, so it also restarts the daily expiry.
        setBookKey(cacheKey);
    }

    public UnlockChapterBean getUnlockBean() {
        return unlockChapter;
    }

    public UnlockChapterBean getAutoRewardBean() {
        return unlockChapter;
    }

    /** Seconds of the auto-play countdown before the reward video opens (0 = none). */
    public int getCountdown() {
        // Returns 0 without config, whereas getAutoRewardDelay falls back to 5.
        return unlockChapter != null ? unlockChapter.autoplay : 0;
    }

    public boolean isCountdownActive() {
        return countdownActive;
    }

    public void setCountdownActive(boolean countdownActive) {
        this.countdownActive = countdownActive;
    }

    /**
     * The reward video could not be offered on this chapter (empty pool or its best price below
     * the configured one): counts one failure for the chapter, see {@link #recordMaxEcpmShow}.
     */
    public void recordRewardAdUnavailable(ChapterContent2 page, int maxPrice) {
        // The guard is needed because recordMaxEcpmShow dereferences both the page and the book.
        if (page == null || book == null) {
            return;
        }
        recordMaxEcpmShow(page, maxPrice);
    }

    /** The reward video can be offered: the failure count starts over. */
    public void recordRewardAdAvailable() {
        resetFailCount();
    }

    /**
     * After a completed reward video that unlocks one chapter, records that chapter as unlocked
     * (with its ads unless the config removes them) and ends the round.
     */
    public void applyUnlockAfterAd(ChapterContent2 page) {
        if (page == null) {
            return;
        }
        // Ads stay on the unlocked chapter when the page has no unlockCfg or that config is a
        // single unlock.
        boolean withAds = page.unlockCfg == null || page.unlockCfg.isSingleUnlock();
        UnlockTemplate.getInstance().unlockChapter(page.getBookId(), page.getChapterId(), withAds);
        UnlockTemplate.getInstance().markReady();
    }
}
