/*
 * Formats and compares wall-clock times, mostly as yyyy-MM-dd HH:mm:ss text in the device's
 * default zone, with formatInGmt8 forcing UTC+8 instead. getDayDiff relies on getDaysInYear to
 * count days across year boundaries, and the parsing checks return -1 or false rather than
 * throwing on empty or unparseable input.
 */
package com.evveza.sea.ad.utils;

import android.text.TextUtils;

import lint.IgnoreLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtils {

    /**
     * DateFormat.format takes the long as a Number of epoch milliseconds; an invalid pattern
     * throws IllegalArgumentException from the constructor, and nothing here catches it.
     */
    public static String formatNow(String pattern) {
        long now = System.currentTimeMillis();
        SimpleDateFormat fmt = new SimpleDateFormat(pattern);
        return fmt.format(now);
    }

    @IgnoreLint("SimpleDateFormat")
    public static String getNowDateTime() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return fmt.format(Calendar.getInstance().getTime());
    }

    /**
     * Reads the day-of-year of December 31 (month index 11), so 2024 gives 366 and 2023 gives 365;
     * any exception keeps the default 365.
     */
    public static int getDaysInYear(Calendar fallback) {
        int days = 365;
        try {
            Calendar cal = fallback != null ? fallback : Calendar.getInstance();
            cal.set(cal.get(Calendar.YEAR), 11, 31);
            days = cal.get(Calendar.DAY_OF_YEAR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    public static String formatInGmt8(String pattern) {
        DateFormat fmt = new SimpleDateFormat(pattern);
        fmt.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return fmt.format(new Date());
    }

    public static String formatDateTime(long ts) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return fmt.format(new Date(ts));
    }

    /**
     * Counts calendar days from the parsed timestamp to today, ignoring time of day: positive for
     * a past date, negative for a future one. Empty or unparseable input returns -1, which a
     * timestamp dated tomorrow also yields.
     */
    public static int getDayDiff(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return -1;
        }
        try {
            Calendar now = Calendar.getInstance();
            now.setTime(new Date(System.currentTimeMillis()));
            Calendar target = Calendar.getInstance();
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            target.setTime(fmt.parse(timestamp));
            if (target.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                return now.get(Calendar.DAY_OF_YEAR) - target.get(Calendar.DAY_OF_YEAR);
            }
            // getDaysInYear moves the calendar it gets to Dec 31, so it works on a copy
            Calendar cursor = (Calendar) target.clone();
            // Adds the length of each year from the earlier year up to, but not including, the
            // later one; that sum bridges the two day-of-year counts.
            int from = Math.min(target.get(Calendar.YEAR), now.get(Calendar.YEAR));
            int to = Math.max(target.get(Calendar.YEAR), now.get(Calendar.YEAR));
            int yearDays = 0;
            for (int y = from; y < to; y++) {
                cursor.set(Calendar.YEAR, y);
                yearDays += getDaysInYear(cursor);
            }
            // Example: now 2024-03-01 (day 61), target 2023-12-31 (day 365). yearDays is 365 and
            // diff is 61 - 365 = -304, so an earlier target gives -304 + 365 = 61. A later target
            // subtracts the sum instead, giving a negative count.
            int diff = now.get(Calendar.DAY_OF_YEAR) - target.get(Calendar.DAY_OF_YEAR);
            return target.get(Calendar.YEAR) < now.get(Calendar.YEAR) ? diff + yearDays : diff - yearDays;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @IgnoreLint("SimpleDateFormat")
    public static String getToday() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        return fmt.format(Calendar.getInstance().getTime());
    }

    /**
     * Local 23:59:59 with milliseconds at 0, which is one second before the next midnight.
     */
    public static Long getTodayEndMillis() {
        Calendar cal = Calendar.getInstance();
        GregorianCalendar gc = new GregorianCalendar(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH),
                23, 59, 59);
        return gc.getTimeInMillis();
    }

    /**
     * start and end are times such as 09:00:00, joined to today's date. Both bounds are exclusive,
     * so exactly 09:00:00 gives false. A range across midnight, such as 22:00:00 to 06:00:00, is
     * never true because its end parses before its start.
     */
    public static boolean isInTimeRange(String start, String end) {
        String today = formatNow("yyyy-MM-dd");
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date s = fmt.parse(today + " " + start);
            Date e = fmt.parse(today + " " + end);
            Date now = new Date(System.currentTimeMillis());
            return now.after(s) && now.before(e);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Matches year and day-of-year in the default zone, so any time on today's date counts.
     */
    public static boolean isToday(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return false;
        }
        try {
            Calendar now = Calendar.getInstance();
            now.setTime(new Date(System.currentTimeMillis()));
            Calendar target = Calendar.getInstance();
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            target.setTime(fmt.parse(timestamp));
            return target.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && target.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
