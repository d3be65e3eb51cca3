/*
 * Decides whether a chapter page shows the forced-pay unlock view, from a server read-time config,
 * today's read time and a per-book free-chapter threshold kept in YYKv. The config comes in
 * through applyServerConfig, which turns it away when the server date does not contain the local
 * date. shouldShow then compares today's read time with freeReadTimeDay. conditionMet keeps a past
 * pass until a new config is applied. refreshDaily runs on page changes and schedules a delayed
 * config request once the local date changes; retryPending holds back repeat requests until
 * setRequesting clears it.
 */
package com.evveza.unlock.template;

import android.text.TextUtils;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.ui.read.readPage.paging.ChapterContent2;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.utils.TimeUtil;
import com.evveza.unlock.api.VipOpenRequest;
import com.evveza.unlock.view.logic.base.UnlockChapterCfg;

import java.util.Random;

import api.model.ReadTimeInfo;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.model.BookShelfItem;
import bookshelf.paging.PagingAd;

/**
 * 强制付费解锁模板
 */
public class ForceUnlockTemplate extends PagingAd {
    /**
     * Once true, shouldShow returns true for locked chapters without checking read time again;
     * applyServerConfig and a failed time check reset it.
     */
    boolean conditionMet = false;
    /**
     * Local yyyy-MM-dd of the last applied config or of the first daily check; refreshDaily
     * compares the current date with it.
     */
    String lastDate;
    ReadTimeInfo serverConfig;
    public int chapterIndex;
    /**
     * True while a config request is scheduled or on its way; refreshDaily and
     * setMandatoryOpenVipCfg both skip requesting while it is set.
     */
    boolean retryPending = false;
    /** The reader config's switch for the forced-pay mode; status 1 turns it on. */
    UserReadCfg.MandatoryOpenVipCfg mandatoryCfg;

    @Override
    public UnlockChapterCfg createView() {
        UnlockChapterCfg view = new UnlockChapterCfg(3, 0, 0);
        // Without a config, unlockPrice keeps whatever the constructor gave it.
        if (serverConfig != null) {
            view.unlockPrice = serverConfig.freeReadTimeDay;
        }
        return view;
    }
    private void requestUnlockRefresh() {
        // The request names the book being read (0 before any book was set).
        VipOpenRequest.requestMandatoryOpenVip(Util.getApp().getApplicationContext(), item != null ? item.getBookId() : 0);
    }
    @Override
    public boolean shouldShow(ChapterContent2 currentPage, boolean bookSource, boolean isTriggerSource) {
        // Stored before any early return, so it holds the last chapter asked about even when the
        // answer is false.
        chapterIndex = currentPage.getChapterId();
        // The reader config may switch the mode off; without that switch the server config rules.
        if (mandatoryCfg != null && mandatoryCfg.status != 1) {
            return false;
        }
        if (serverConfig == null || serverConfig.freeReadTimeDay == 0) {
            YYLog.logE("chapter_force_pay_unlock", "服务器返回配置为空，不展示强制付费样式");
            return false;
        }
        // 章节ID减去书籍ID得到章节序号
        int realChapterIndex = currentPage.getChapterId() - item.getBookId();
        // The stored value defaults to 0, so a book without one treats every chapter with index 1
        // or more as locked. For example, a stored 4 locks index 5 but keeps index 4 free, and a
        // negative value locks nothing.
        int chapterId = UnlockTemplateManager.getInstance().readBookId(item.getBookId());
        YYLog.logE("chapter_force_pay_unlock", String.format("付费章节模式 %s 章前免费，第 %s 章应该展示强制付费样式", chapterId + 1, chapterId + 1));
        if (chapterId >= 0 && chapterId < realChapterIndex) {
            if (conditionMet) {
                YYLog.logE("chapter_force_pay_unlock", "上一轮就满足要求，展示强制付费样式: ");
                return true;
            }
            // Long division by 60, so 179 becomes 2.
            long todayReadTime = ReadStateManager.getInstance().getTodayReadTime() / 60;
            YYLog.logE("chapter_force_pay_unlock", "当天阅读时长: " + todayReadTime + " 服务器配置阅读时长: " + serverConfig.freeReadTimeDay);
            // With freeReadTimeDay 30, a value of exactly 30 already shows the view.
            if (todayReadTime >= serverConfig.freeReadTimeDay) {
                conditionMet = true;
                return true;
            } else {
                conditionMet = false;
                return false;
            }
        }
        YYLog.logE("chapter_force_pay_unlock", "付费章节模式 第 " + realChapterIndex + " 章是免费章，不展示强制付费样式");
        return false;
    }

    public void refreshDaily() {
        String currentDate = TimeUtil.formatDate("yyyy-MM-dd");
        if (currentDate.equals(lastDate)) {
            return;
        }
        // The first check only records the date and sends no request.
        if (TextUtils.isEmpty(lastDate)) {
            lastDate = currentDate;
            return;
        }
        // The flag is not cleared here; setRequesting(false) clears it once the request is
        // answered or fails.
        if (!retryPending) {
            setRetryPending(true);
            // 跨天后随机延迟 1~120 秒再请求
            int delayTime = (new Random().nextInt(120)) + 1;
            CoroutineHandler.scheduleRepeating(Dispatcher.IO,
                    this::requestUnlockRefresh, delayTime * 1000);
        }
    }

    /**
     * 应用服务器配置
     * @return 本机日期与服务器一致或配置为空时返回true，否则false
     */
    public boolean applyServerConfig(ReadTimeInfo config) {
        // A null config skips the date check, clears serverConfig and returns true.
        if(config != null){
            String nowTime = TimeUtil.formatDate("yyyy-MM-dd");
            YYLog.logE("chapter_force_pay_unlock", "服务器返回时间: " + config.nowTime + " 本地时间: " + nowTime);
            if(!TextUtils.isEmpty(config.nowTime)) {
                // The server string only has to contain the local date, so a value with a time
                // part after it still matches, and an empty nowTime skips the check.
                if (!config.nowTime.contains(nowTime)) {
                    YYLog.logE("chapter_force_pay_unlock", "发现本机时间与服务器不统一，维持迁移状态");
                    // On a mismatch the old config, lastDate and conditionMet all stay as they
                    // were.
                    return false;
                }
            }
        }
        // A new config forces a fresh read-time check. Setting lastDate makes refreshDaily wait
        // for the next date change.
        conditionMet = false;
        lastDate = TimeUtil.formatDate("yyyy-MM-dd");
        this.serverConfig = config;
        if (this.serverConfig != null) {
            YYLog.logE("chapter_force_pay_unlock", "获取到服务器的配置，免费时长: " + this.serverConfig.freeReadTimeDay + " 当前时间: " + this.serverConfig.nowTime);
        } else {
            YYLog.logE("chapter_force_pay_unlock", "获取到服务器的配置为空");
        }
        return true;
    }

    public void setRetryPending(boolean retryPending) {
        this.retryPending = retryPending;
    }


    /**
     * The reader config's forced-pay switch. When it is on and no server config is there yet,
     * the read-time config is requested once (the requesting flag blocks repeats until answered).
     */
    public void setMandatoryOpenVipCfg(UserReadCfg.MandatoryOpenVipCfg cfg) {
        this.mandatoryCfg = cfg;
        // A request is sent only while the reader switch is on and no config has arrived yet.
        if (cfg != null && cfg.status == 1 && serverConfig == null && !retryPending) {
            setRetryPending(true);
            requestUnlockRefresh();
        }
    }

    /** Set while the read-time request is on its way; cleared by its answer or failure. */
    public void setRequesting(boolean requesting) {
        setRetryPending(requesting);
    }

    /** The answer of the read-time request, see {@link #applyServerConfig}. */
    public boolean applyReadTimeInfo(ReadTimeInfo info) {
        return applyServerConfig(info);
    }

    /**
     * These overrides only narrow the return type so the chained setter calls in
     * UnlockTemplateManager keep this type.
     */
    @Override
    public ForceUnlockTemplate setCurrentPage(ChapterContent2 currentPage) {
        super.setCurrentPage(currentPage);
        return this;
    }

    @Override
    public ForceUnlockTemplate setNextPage(ChapterContent2 nextPage) {
        super.setNextPage(nextPage);
        return this;
    }

    /** The page before the current one, kept in prevPage. */
    public ForceUnlockTemplate setLastPage(ChapterContent2 lastPage) {
        super.setPrevPage(lastPage);
        return this;
    }

    @Override
    public ForceUnlockTemplate setItem(BookShelfItem item) {
        super.setItem(item);
        return this;
    }
}
