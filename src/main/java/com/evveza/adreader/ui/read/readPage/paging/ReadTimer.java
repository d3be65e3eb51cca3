/*
 * loadConfig, called through setTaskTimer, enables rewards and sets the period and daily cap, then
 * tells the listener on the UI thread whether to start or finish. start posts message 1, and each
 * handled tick posts the next one until 45 seconds have passed since the last start. Drawn rewards
 * queue in pendingRecords and are uploaded comma-joined in batches by sendRecords or flushRecords.
 * A failed or rejected upload disables rewards and marks today's cap as used in preferences.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.task.ReadTaskConf;
import com.evveza.adreader.bean.task.ReadTimerCoins;
import com.evveza.adreader.service.api.TaskApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.ui.read.readPage.data.ReadTimeController;
import com.evveza.adreader.util.TeenagerUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Counts reading time in ticks of intervalSeconds on a main-thread Handler. Every tick feeds
 * ReadTimeController. Each time the ticks add up to durationSeconds, one weighted coin reward is
 * drawn, up to maxTimes per day as stored in timerCoins.
 */
public class ReadTimer {
    private static final String TAG = "ReadTimer";
    private Context context;
    /**
     * Ticks since the last reward or reset; a reward is due when tickCount times intervalSeconds
     * reaches durationSeconds.
     */
    private int tickCount;
    private int intervalSeconds;

    /**
     * Set true whenever a reward is queued; nothing in this class clears it.
     */
    public boolean recordSent;

    /**
     * A tick finding this many seconds or more since lastStartTime stops the loop, so start or
     * restart must be called again to resume.
     */
    private int timeoutSeconds;

    /**
     * False until loadConfig runs, and set false again when an upload fails or is rejected.
     */
    private boolean enabled;
    private int durationSeconds;
    /**
     * Stays 0 until a config arrives, so without one no reward is drawn and onTick is never
     * called.
     */
    private int maxTimes;
    private boolean running;
    private long lastStartTime;
    private List<ReadTaskConf.CoinsConf> coinsConfigs;
    private TimerCallback timerListener;
    private ReadTimerCoins timerCoins;
    /**
     * Coin amounts awaiting upload; cleared only after the server answers with code 0.
     */
    private volatile List<Integer> pendingRecords = new ArrayList<>();
    private static final int MAX_RECORD_BATCH = 5;

    @lint.LintSuppress("HandlerLeak")
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // stop and reset clear running and remove queued messages; this check drops a tick
                // that was already being handled.
                if (!running) {
                    return;
                }
                int coins = 0;
                ++tickCount;
                // The seconds product is an int divided as a float: with a 2 s interval and a 60 s
                // duration, tick 15 gives 50 and tick 30 gives 100.
                int progress = (int) ((float)(tickCount * intervalSeconds) / (float) durationSeconds * 100.0f);
                // While rewards are disabled tickCount is never reset, so progress keeps climbing
                // past 100.
                if (progress >= 100 && enabled) {
                    tickCount = 0;
                    // At the daily cap the count still restarts, but coins stay 0.
                    if (timerCoins.getSentTimes() < maxTimes) {
                        coins = pickCoinsReward();
                        if (coins > 0) {
                            try {
                                // A stored record from another day is reloaded from preferences
                                // before the day's count is incremented.
                                if (!TeenagerUtil.DateHelper.getToday().equals(timerCoins.getDate())) {
                                    timerCoins = AppPrefDao.getReadTimerCoins();
                                }
                                recordSent = true;
                                timerCoins.setSentTimes(timerCoins.getSentTimes() + 1);
                                AppPrefDao.saveReadTimerCoins(timerCoins);
                                pendingRecords.add(coins);
                                // The reward that reaches the cap is queued too; onFinish
                                // fires and flushRecords uploads the queue.
                                if (timerCoins.getSentTimes() >= maxTimes) {
                                    timerListener.onFinish();
                                } else {
                                    // Below the cap, uploads go in batches of five rewards; with
                                    // the default 2 s ticks and 60 s period that is one upload per
                                    // five minutes of reading.
                                    if (pendingRecords.size() >= MAX_RECORD_BATCH) {
                                        sendRecords();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        coins = 0;
                    }
                }
                // onTick is sent only while rewards are enabled and today's cap is not yet
                // reached.
                if (enabled && timerCoins.getSentTimes() < maxTimes) {
                    timerListener.onTick(progress, coins, intervalSeconds);
                }
                if (timerListener != null) {
                    timerListener.onTickForReadTask(intervalSeconds);
                }
                int bookId = 0;
                int chapterId = 0;
                if (timerListener != null) {
                    bookId = timerListener.bookId();
                    chapterId = timerListener.chapterId();
                }
                // Reading time is added every tick, whether rewards are enabled or capped.
                ReadTimeController.getInstance().addReadDuration(intervalSeconds, bookId, chapterId);

                // The 45-second check runs after the tick is counted, so the tick that reaches the
                // timeout is still recorded.
                if (new Date().getTime() - lastStartTime >= timeoutSeconds * 1000L) {
                    stop();
                    return;
                }

                if (intervalSeconds <= 0) {
                    return;
                }
                timerHandler.sendEmptyMessageDelayed(1, intervalSeconds * 1000L);
            }
        }
    };

    public ReadTimer(Context context, TimerCallback timerListener) {
        this.context = context;
        tickCount = 0;
        // Defaults: 2-second ticks, 45-second timeout, a 60-second reward period and no rewards
        // until a config loads.
        intervalSeconds = 2;
        timeoutSeconds = 45;
        durationSeconds = 60;
        maxTimes = 0;
        running = false;
        enabled = false;
        this.timerListener = timerListener;
        this.timerCoins = AppPrefDao.getReadTimerCoins();
    }

    /**
     * Weighted draw: weights 70 and 30 for 10 and 50 coins give ranges [0,70) and [70,100), so a
     * pick of 85 returns 50.
     */
    private int pickCoinsReward() {
        if (this.coinsConfigs == null || this.coinsConfigs.size() <= 0) {
            return 0;
        }
        int total = 0;
        List<CoinRange> ranges = new ArrayList<>();

        for (ReadTaskConf.CoinsConf conf : coinsConfigs) {
            CoinRange range = new CoinRange(conf.getCoins(), total, total + conf.getWeight());
            ranges.add(ranges.size(), range);
            total += conf.getWeight();
        }

        // nextInt(total) yields 0 to total minus 1, so each config wins with a chance of its
        // weight divided by total.
        int pick = new Random().nextInt(total);
        for (CoinRange range : ranges) {
            if (pick >= range.start && pick < range.end) {
                return range.coins;
            }
        }

        return 0;
    }

    /**
     * Runs on the UI thread after a config loads; the listener gets onFinish if today's cap is
     * already used, otherwise onStart.
     */
    private void notifyConfigLoaded(ReadTaskConf readTaskConf) {
        timerListener.onConfigLoaded(readTaskConf);
        if (timerCoins.getSentTimes() >= maxTimes) {
            timerListener.onFinish();
        } else {
            timerListener.onStart();
        }
    }

    private void sendRecords() {
        if (pendingRecords == null || pendingRecords.size() <= 0) {
            return;
        }

        // Amounts 10, 20 and 50 become "10,20,50" once the trailing comma is removed.
        StringBuilder recordsId = new StringBuilder();
        for (Integer id : pendingRecords) {
            recordsId.append(id).append(",");
        }
        if (recordsId.length() <= 0) {
            return;
        }
        recordsId.deleteCharAt(recordsId.length() - 1);

        TaskApi.instance().addReadTimerRecord(this.context, recordsId.toString(), new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                // Marking the cap as used and saving it stops further rewards today; queued
                // amounts are kept.
                enabled = false;
                timerCoins.setSentTimes(maxTimes);
                AppPrefDao.saveReadTimerCoins(timerCoins);
                if (timerCoins.getSentTimes() >= maxTimes) {
                    timerListener.onFinish();
                }
            }

            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiResponse.getCode() == 0) {
                    // On code 0 the data, read as a Double, is added to the locally cached coin
                    // count before the queue is cleared.
                    int result = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_coin_num", 0);
                    if (apiResponse.getData() != null) {
                        int add = ((Double) apiResponse.getData()).intValue();
                        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_coin_num", result + add);
                    }
                    pendingRecords.clear();
                } else {
                    enabled = false;
                    timerCoins.setSentTimes(maxTimes);
                    AppPrefDao.saveReadTimerCoins(timerCoins);
                    if (timerCoins.getSentTimes() >= maxTimes) {
                        timerListener.onFinish();
                    }
                }
            }
        });

    }

    /**
     * Unlike stop, reset also saves timerCoins to preferences and zeroes the tick count.
     */
    public void reset() {
        tickCount = 0;
        running = false;
        this.timerHandler.removeCallbacksAndMessages(null);
        AppPrefDao.saveReadTimerCoins(timerCoins);
    }

    /**
     * tickCount is kept, so a later start resumes the same reward period.
     */
    public boolean stop() {
        timerHandler.removeCallbacksAndMessages(null);
        running = false;
        return true;
    }

    public void start() {
        // restart(false) keeps the tick count; startTimer sets the start time again.
        lastStartTime = System.currentTimeMillis();
        restart(false);
    }

    public void flushRecords() {
        // Uploads whatever is queued, whatever the batch size.
        if (pendingRecords != null && pendingRecords.size() > 0) {
            sendRecords();
        }
    }

    public boolean restart(boolean reset) {
        if (reset) {
            tickCount = 0;
        }
        running = false;
        // running is cleared first so the guard in startTimer does not skip the new start.
        timerHandler.removeCallbacksAndMessages(null);
        return this.startTimer();
    }

    /**
     * Takes over only today's completed count; limits and the enabled flag stay as they were, and
     * nothing is saved to preferences.
     */
    public void restoreProgress(ReadTaskConf conf) {
        if (conf == null) {
            return;
        }
        try{
            int sentTimes = conf.getDoneTimes();
            timerCoins.setSentTimes(sentTimes);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the reward table, period and cap, then posts the start or finish notice to the UI
     * thread.
     */
    public void loadConfig(ReadTaskConf conf) {
        if (conf == null) {
            return;
        }
        try{
            this.enabled = true;
            this.coinsConfigs = conf.getConfs();
            this.durationSeconds = conf.getDuration();
            this.maxTimes = conf.getMaxTimes();
            int sentTimes = conf.getDoneTimes();
            timerCoins.setSentTimes(sentTimes);
            YYHandler.getInstance().runOnUi(() -> notifyConfigLoaded(conf));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** The first config of the session: rewards are enabled with the server's limits. */
    public void setTaskTimer(ReadTaskConf conf) {
        loadConfig(conf);
    }

    /** A later config fetch: only today's completed count is taken over. */
    public void updateTaskTimer(ReadTaskConf conf) {
        restoreProgress(conf);
    }

    /**
     * Returns true without posting anything while already running; the first tick fires after one
     * interval, not at once.
     */
    public boolean startTimer() {
        if (running) {
            return true;
        }

        if (intervalSeconds <= 0) {
            return false;
        }
        this.lastStartTime = System.currentTimeMillis();
        timerHandler.sendEmptyMessageDelayed(1, intervalSeconds * 1000);
        running = true;
        return true;
    }

    /**
     * Receives timer events; onTick carries the percent progress, any coins drawn on that tick
     * (otherwise 0) and the tick length in seconds.
     */
    public interface TimerCallback {
        void onStart();
        void onTick(int progress, int newCoins, int readDuration);
        void onTickForReadTask(int readDuration);
        int bookId();
        int chapterId();
        void onConfigLoaded(ReadTaskConf readTaskConf);
        void onFinish();
    }

    /**
     * One half-open weight range [start, end) in the cumulative table built by pickCoinsReward.
     */
    static class CoinRange {
        public int coins;
        public int start;
        public int end;
        CoinRange(int coins, int start, int end) {
            this.coins = coins;
            this.start = start;
            this.end = end;
        }
    }
}
