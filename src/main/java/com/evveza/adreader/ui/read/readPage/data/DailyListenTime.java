/*
 * Keeps today's total listening time in memory and stores it as one string, day + "_" + total, so
 * a value stored on an earlier day reads back as zero.
 */
package com.evveza.adreader.ui.read.readPage.data;

import com.evveza.adreader.util.TeenagerUtil;
import com.evveza.common.database.YYKv;

public class DailyListenTime {
    static final DailyListenTime instance = new DailyListenTime();
    private int dailyTime;
    private String lastDay;

    private DailyListenTime() {
    }

    public static DailyListenTime getInstance() {
        return instance;
    }

    public int getDailyListenTime() {
        String day = TeenagerUtil.DateHelper.getTodayString();
        // Storage is read again only when the day has changed since the last call. A stored
        // "<today>_120" yields 120, and any string that lacks today's date resets the total to 0.
        if (!day.equals(lastDay)) {
            String time = YYKv.getStringValueWithID(ReadDataKeys.PREFS_NAME, ReadDataKeys.DAILY_TIME_KEY, "");
            if ("".equals(time) || !time.contains(day)) {
                dailyTime = 0;
            } else {
                time = time.substring((day + "_").length());
                dailyTime = Integer.parseInt(time);
            }
        }
        lastDay = day;

        return dailyTime;
    }

    public void addListenTime(int time) {
        String day = TeenagerUtil.DateHelper.getTodayString();
        // Loading first on a day change keeps a new day from adding onto the previous day's total.
        if (!day.equals(lastDay)) {
            getDailyListenTime();
        }
        lastDay = day;

        dailyTime += time;
        YYKv.putStringValueWithID(ReadDataKeys.PREFS_NAME, ReadDataKeys.DAILY_TIME_KEY, lastDay + "_" + dailyTime);
    }
}
