package com.evveza.adreader.bean.active;

/**
 * Activation record kept in prefs as JSON: when the app was first activated, the pages read since
 * and whether the activation was reported.
 */
public class ActivePagingData {

    public long activeTime;
    public int recordPageNum;
    public boolean isReported;
}
