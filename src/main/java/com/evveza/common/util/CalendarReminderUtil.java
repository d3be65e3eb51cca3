package com.evveza.common.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.evveza.common.Result;

import java.util.TimeZone;

/**
 * Daily reminders in the system calendar, found again by their title. Adding uses the first
 * visible calendar on the device, or a local calendar this app creates when there is none.
 * Needs READ_CALENDAR / WRITE_CALENDAR; without them (or without a calendar provider) every call
 * reports false.
 */
public final class CalendarReminderUtil {

    private static final String ACCOUNT_NAME = "reader_local";
    private static final String CALENDAR_NAME = "Reader";
    /** How long each occurrence lasts. */
    private static final long EVENT_DURATION_MS = 10 * 60 * 1000L;

    private CalendarReminderUtil() {
    }

    /** True when an event titled title exists. */
    public static boolean hasCalendarEvent(Context context, String title) {
        if (context == null || TextUtils.isEmpty(title)) {
            return false;
        }
        try (Cursor c = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID},
                CalendarContract.Events.TITLE + " = ? AND " + CalendarContract.Events.DELETED + " = 0",
                new String[]{title}, null)) {
            return c != null && c.getCount() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Adds an event repeating daily from beginTime with a reminder at its start, unless one with
     * this title already exists. result gets true when the event exists afterwards.
     */
    public static void addCalendarEvent(Context context, String title, String description, long beginTime,
                                        Result<Boolean> result) {
        boolean ok = false;
        try {
            if (hasCalendarEvent(context, title)) {
                ok = true;
            } else {
                long calendarId = findOrCreateCalendar(context);
                if (calendarId >= 0) {
                    ContentResolver resolver = context.getContentResolver();
                    ContentValues event = new ContentValues();
                    event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                    event.put(CalendarContract.Events.TITLE, title);
                    event.put(CalendarContract.Events.DESCRIPTION, description);
                    event.put(CalendarContract.Events.DTSTART, beginTime);
                    event.put(CalendarContract.Events.DURATION, "PT" + (EVENT_DURATION_MS / 60000L) + "M");
                    event.put(CalendarContract.Events.RRULE, "FREQ=DAILY");
                    event.put(CalendarContract.Events.HAS_ALARM, 1);
                    event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                    Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
                    if (eventUri != null) {
                        ContentValues reminder = new ContentValues();
                        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
                        reminder.put(CalendarContract.Reminders.MINUTES, 0);
                        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
                        ok = true;
                    }
                }
            }
        } catch (Exception e) {
            ok = false;
        }
        if (result != null) {
            result.callBack(ok);
        }
    }

    /** Deletes every event titled title; result gets true when at least one was deleted. */
    public static void deleteCalendarEvent(Context context, String title, Result<Boolean> result) {
        boolean ok = false;
        try {
            if (context != null && !TextUtils.isEmpty(title)) {
                int rows = context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                        CalendarContract.Events.TITLE + " = ?", new String[]{title});
                ok = rows > 0;
            }
        } catch (Exception e) {
            ok = false;
        }
        if (result != null) {
            result.callBack(ok);
        }
    }

    private static long findOrCreateCalendar(Context context) {
        ContentResolver resolver = context.getContentResolver();
        try (Cursor c = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.VISIBLE + " = 1", null, null)) {
            if (c != null && c.moveToFirst()) {
                return c.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, values);
        return created == null ? -1 : ContentUris.parseId(created);
    }
}
