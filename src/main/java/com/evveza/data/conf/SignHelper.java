package com.evveza.data.conf;

import com.gallatec.multi.MultiConfigHub;
import com.evveza.common.util.Util;
import java.util.Map;

public final class SignHelper {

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
     * When no entry exists, a new blank entry is returned but not put in the map. Changes to it
     * are kept only after saveSignRecord.
     */
    public static SignConf.SignEntry getSignRecord(String userId) {
        SignConf signConf = MultiConfigHub.manager.get(SignConf.class);
        Map<String, SignConf.SignEntry> map = signConf.getUserSign();
        SignConf.SignEntry signEntry = map.get(userId);
        return signEntry == null ? new SignConf.SignEntry() : signEntry;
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
        MultiConfigHub.manager.get(SignConf.class).getUserSign().put(userId, record);
    }

}
