package com.evveza.data.conf;

import storage.ClassTag;
import storage.GetterTag;
import app.storage.MethodTag;
import java.util.Map;

@ClassTag(name = "SignConf", lazy = true)
public interface SignConf {

    /**
     * Fields default to empty strings and 0, so a new entry stands for a user who has never
     * signed.
     */
    class SignEntry {
        public String bookId = "";
        public String signTime = "";
        public int signCount = 0;
        public String signDate = "";
        public String extra = "";
        /** The last day ("yyyy-MM-dd") a sign was made (the welfare page's daily sign). */
        public String lastSignDate = "";
        /** The last day ("yyyy-MM-dd") the sign reward video was watched. */
        public String lastWatchDate = "";
    }

    /**
     * Per-user sign state kept beside SignEntry; signLevel is the level (day) of the last sign
     * reported by the web page.
     */
    class SignInfo {
        public int signLevel = 0;
    }

    /**
     * This flag chooses whether SignHelper counts dialog shows in showCycleSignDlgCount or
     * showSignDlgCount.
     */
    @GetterTag(name = "isInFirstCycle")
    boolean isInFirstCycle();


    @MethodTag(name = "isInFirstCycle")
    void setInFirstCycle(boolean isInFirst);


    @GetterTag(name = "showCycleSignDlgCount", defaultInt = 0)
    int getShowCycleSignDlgCount();


    @MethodTag(name = "showCycleSignDlgCount")
    void setShowCycleSignDlgCount(int number);


    @GetterTag(name = "showSignDlgCount", defaultInt = 0)
    int getShowSignDlgCount();


    @MethodTag(name = "showSignDlgCount")
    void setShowSignDlgCount(int number);


    @GetterTag(name = "cofId")
    String getCofId();


    @MethodTag(name = "cofId")
    void setCofId(String cofId);


    @GetterTag(name = "interval")
    int getInterval();


    @MethodTag(name = "interval")
    void setInterval(int interval);


    /**
     * Entries are keyed by user id, and SignHelper.saveSignRecord adds to the map this returns.
     */
    @GetterTag(name = "userSign")
    Map<String, SignEntry> getUserSign();


    @MethodTag(name = "userSign")
    void setUserSign(Map<String, SignEntry> userSign);


    /**
     * Entries are keyed by user id, like getUserSign.
     */
    @GetterTag(name = "userSignInfo")
    Map<String, SignInfo> getUserSignInfo();


    @MethodTag(name = "userSignInfo")
    void setUserSignInfo(Map<String, SignInfo> userSignInfo);


    @GetterTag(name = "popCount")
    int getPopCount();


    @MethodTag(name = "popCount")
    void setPopCount(int count);



    @GetterTag(name = "IsAutoSign")
    boolean isAutoSign();


    @MethodTag(name = "IsAutoSign")
    void setIsAutoSign(boolean isAutoSign);


    default boolean isAutoSignEnabled() {
        return isAutoSign();
    }


    /** The days between sign prompts (the stored interval). */
    default int getCycleDays() {
        return getInterval();
    }


    /** The seven-day sign config id, kept as cofId. */
    default void setSevenSignCfgId(String cfgId) {
        setCofId(cfgId);
    }


    /**
     * This value is declared as a String, so callers must parse it to use it as a count.
     */
    @GetterTag(name = "signScreenPageExposedCount", defaultInt = 0)
    String getSignScreenPageExposedCount();


    @MethodTag(name = "signScreenPageExposedCount")
    void setSignScreenPageExposedCount(String count);


    @GetterTag(name = "signScreenPageExposedReadTime", defaultInt = 0)
    String getSignScreenPageExposedReadTime();


    @MethodTag(name = "signScreenPageExposedReadTime")
    void setSignScreenPageExposedReadTime(String readTime);
}
