/*
 * A singleton that adds up reading time, listening time and page turns, both as totals and per
 * book in details, and passes them to AnalyticsFacade.logDuration. scheduleReport makes
 * reportDuration run every 60 seconds on the IO dispatcher, and flushReport sends the same report
 * on demand. After a report is sent, the details, the read count and both totals start again from
 * zero. Listening time is also added to DailyListenTime's total for the day.
 */
package com.evveza.adreader.ui.read.readPage.data;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.Coroutines;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.ValidDurationDetailBean;
import com.evveza.adreader.service.analytics.AnalyticsFacade;
import com.evveza.adreader.service.db.BookShelfCache;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdLifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReadTimeController {
    static final ReadTimeController instance = new ReadTimeController();
    private int listenDuration; //上报的听书时间
    /**
     * readCount grows along with readDuration, but uploadReadCount also resets it on its own.
     */
    private int readCount;
    private int readDuration; //上报的阅读时间

    //书籍ID到阅读明细的映射
    Map<Integer, ValidDurationDetailBean> details = new ConcurrentHashMap<>();

    private ReadTimeController() {
        readDuration = 0;
        readCount = 0;
        listenDuration = 0;
    }

    /**
     * The book's bean is created on first use. After that, the sums are added to, and cid is
     * appended only if it is not already listed; the Integer comparison unboxes, so values are
     * compared.
     */
    private synchronized void addDetail(int bid, int cid, int reads, int listens) {
        ValidDurationDetailBean bean = details.get(bid);
        if (bean == null) {
            bean = new ValidDurationDetailBean();
            bean.bid = bid;
            bean.cids.add(cid);
            bean.reads = reads;
            bean.listens = listens;

            details.put(bid, bean);
        } else {
            bean.reads += reads;
            bean.listens += listens;

            for (Integer i : bean.cids) {
                if (i == cid) {
                    return;
                }
            }

            bean.cids.add(cid);
        }
    }

    private synchronized void clearDetails() {
        details.clear();
    }

    public static ReadTimeController getInstance() {
        return instance;
    }

    /**
     * The report is skipped only when the ad lifecycle is active and both totals are zero;
     * otherwise it is sent, even with empty totals. If logDuration throws, nothing is reset, so
     * the data rolls into the next minute.
     */
    private void reportDuration() {
        try {
            if (AdLifecycle.isLifecycleActive() && (readDuration <= 0 && listenDuration <= 0)) {
                //无阅读数据的状态下,不走上报阅读数据
            } else {
                YYLog.logD("ReadTimeController", "发起一分钟在线阅读时长上报 ------- ");
                AnalyticsFacade.logDuration(EvveZaApplication.getContext(), readDuration, listenDuration, snapshotDetails());
                clearDetails();
                uploadReadCount(0);
                resetReadCounters();
                resetListenDuration();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetListenDuration() {
        listenDuration = 0;
    }

    private void resetReadCounters() {
        readDuration = 0;
        readCount = 0;
    }

    /**
     * The list holds the same bean objects as the map, so clearing the map afterwards leaves them
     * intact for the report, and new activity creates fresh beans.
     */
    private synchronized List<ValidDurationDetailBean> snapshotDetails() {
        List<ValidDurationDetailBean> snapshot = new ArrayList<>();
        for (Map.Entry<Integer, ValidDurationDetailBean> entry : details.entrySet()) {
            snapshot.add(entry.getValue());
        }

        return snapshot;
    }

    /**
     * Follows the same create-or-update pattern as addDetail, but increments pages_prev or
     * pages_next instead of the duration sums.
     */
    public synchronized void addPageTurn(int bid, int cid, boolean prev) {
        ValidDurationDetailBean bean = details.get(bid);
        if (bean == null) {
            bean = new ValidDurationDetailBean();
            bean.bid = bid;
            bean.cids.add(cid);
            if (prev) {
                bean.pages_prev += 1;
            } else {
                bean.pages_next += 1;
            }

            details.put(bid, bean);
        } else {
            if (prev) {
                bean.pages_prev += 1;
            } else {
                bean.pages_next += 1;
            }

            for (Integer i : bean.cids) {
                if (i == cid) {
                    return;
                }
            }

            bean.cids.add(cid);
        }
    }

    public int getReadCount() {
        return readCount;
    }

    /**
     * Listening time goes to the per-book detail, the reported total and the saved daily total.
     */
    public void addListenDuration(int dura, int bid, int cid) {
        addDetail(bid, cid, 0, dura);

        listenDuration += dura;
        DailyListenTime.getInstance().addListenTime(dura);
    }

    /**
     * Reading time goes to the per-book detail, the reported total and readCount, which
     * uploadReadCount later records through BookShelfCache.
     */
    public void addReadDuration(int dura, int bid, int cid) {
        addDetail(bid, cid, dura, 0);

        readDuration += dura;
        readCount += dura;
    }

    public void flushReport() {
        try {
            // Adds 3 before the check, so a flush with a non-negative read total is always sent,
            // even while the ad lifecycle is active.
            readDuration += 3;
            if (AdLifecycle.isLifecycleActive() && (readDuration <= 0 && listenDuration <= 0)) {
                //无阅读数据的状态下,不走上报阅读数据
            } else {
                AnalyticsFacade.logDuration(EvveZaApplication.getContext(), readDuration, listenDuration, snapshotDetails());
                clearDetails();
                uploadReadCount(0);
                resetReadCounters();
                resetListenDuration();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the ad counts, records readCount with the given value through BookShelfCache, and
     * restarts readCount from zero.
     */
    public void uploadReadCount(int dura) {
        ReadConfigManager.getInstance().saveAdCounts();
        BookShelfCache.recordReadProgress(readCount, 0, dura);
        readCount = 0;
    }

    /**
     * <p>Schedules the one-minute duration report on the IO dispatcher.</p>
     */
    public void scheduleReport() {
        // The period is 60000 ms, and reportDuration catches its own exceptions, so one failed
        // report does not throw out of the scheduled task.
        Coroutines.scheduleRepeating(Dispatcher.IO, this::reportDuration, 60000L);
    }
}
