package com.evveza.data.conf;

import com.gallatec.multi.MultiConfigHub;
import com.evveza.common.util.Util;
import java.util.Map;

/**
 * The user's daily sign record (kept per user id in SignConf) and the sign dialog counters.
 * SignConfig, SignDialogConf, SignDialogRecord, SignDlgStore, SignRecordConf, SignRecordStore,
 * SignUtils and UserConfig are other names of this class that callers use.
 */
public class SignHelper {

    /**
     * A sign record as getSignRecord hands it out: date is the day of the last sign
     * ("yyyy-MM-dd", the same as signDate).
     */
    public static class SignRecord extends SignConf.SignEntry {
        public String date = "";
    }

    protected SignHelper() {
    }

    /**
     * Only the counter for the current cycle is bumped, which is the same one getSignDlgCount
     * reads. Flipping isInFirstCycle switches both methods to the other counter without resetting
     * either.
     */
    public static void incrementSignDlgCount() {
        SignConf signConf = MultiConfigHub.manager.get(SignConf.class);
        boolean isInFirstCycle = signConf.isInFirstCycle();
        if (isInFirstCycle) {
            int currentCount = signConf.getShowCycleSignDlgCount();
            signConf.setShowCycleSignDlgCount(currentCount + 1);
        } else {
            int currentCount = signConf.getShowSignDlgCount();
            signConf.setShowSignDlgCount(currentCount + 1);
        }
    }

    /**
     * The user's sign record as a copy: a blank one when none is stored. Changes to it are kept
     * only after saveSignRecord.
     */
    public static SignRecord getSignRecord(String userId) {
        SignConf signConf = MultiConfigHub.manager.get(SignConf.class);
        Map<String, SignConf.SignEntry> map = signConf.getUserSign();
        SignConf.SignEntry signEntry = map.get(userId);
        SignRecord record = new SignRecord();
        if (signEntry != null) {
            copy(signEntry, record);
        }
        record.date = record.signDate;
        return record;
    }

    public static int getSignDlgCount() {
        SignConf signConf = MultiConfigHub.manager.get(SignConf.class);
        boolean isInFirstCycle = signConf.isInFirstCycle();
        return isInFirstCycle ? signConf.getShowCycleSignDlgCount() : signConf.getShowSignDlgCount();
    }

    /**
     * This compares the local calendar day as "yyyy-MM-dd" text. A blank entry's signDate of ""
     * never matches, so an unknown user reads as not signed.
     */
    public static boolean isSignedToday(String uid) {
        SignConf.SignEntry signEntry = getSignRecord(uid);
        String dateStr = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        return dateStr.equals(signEntry.signDate);
    }

    /**
     * The date format must stay identical to isSignedToday's or a fresh sign-in will not be
     * recognised. Other fields of an existing entry are kept, and only signDate changes.
     */
    public static void markSignedToday(String uid) {
        String dateStr = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        SignConf.SignEntry signEntry = getSignRecord(uid);
        signEntry.signDate = dateStr;
        saveSignRecord(uid, signEntry);
    }

    public static void saveSignRecord(String userId, SignConf.SignEntry record) {
        SignConf.SignEntry stored = new SignConf.SignEntry();
        copy(record, stored);
        MultiConfigHub.manager.get(SignConf.class).getUserSign().put(userId, stored);
    }

    /** Removes the user's sign record. */
    public static void clearSignRecord(String userId) {
        MultiConfigHub.manager.get(SignConf.class).getUserSign().remove(userId);
    }

    /** The user's sign info as a copy (blank when none is stored); kept by saveSignInfo. */
    public static SignConf.SignInfo getSignInfo(String userId) {
        SignConf.SignInfo stored = MultiConfigHub.manager.get(SignConf.class).getUserSignInfo().get(userId);
        SignConf.SignInfo info = new SignConf.SignInfo();
        if (stored != null) {
            info.signLevel = stored.signLevel;
        }
        return info;
    }

    public static void saveSignInfo(String userId, SignConf.SignInfo info) {
        SignConf.SignInfo stored = new SignConf.SignInfo();
        stored.signLevel = info.signLevel;
        MultiConfigHub.manager.get(SignConf.class).getUserSignInfo().put(userId, stored);
    }

    // Other names callers use for isSignedToday and markSignedToday.

    public static boolean hasSignedToday(String uid) {
        return isSignedToday(uid);
    }

    public static void recordSign(String uid) {
        markSignedToday(uid);
    }

    private static void copy(SignConf.SignEntry from, SignConf.SignEntry to) {
        to.bookId = from.bookId;
        to.signTime = from.signTime;
        to.signCount = from.signCount;
        to.signDate = from.signDate;
        to.extra = from.extra;
        to.lastSignDate = from.lastSignDate;
        to.lastWatchDate = from.lastWatchDate;
    }
}
