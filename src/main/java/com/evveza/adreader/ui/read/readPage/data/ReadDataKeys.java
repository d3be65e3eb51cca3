/*
 * Storage file name and key for the saved daily listening time.
 */
package com.evveza.adreader.ui.read.readPage.data;

public interface ReadDataKeys {
    String PREFS_NAME = "p_read_data";
    //每天听书时长纪录
    String DAILY_TIME_KEY = "daily_listener_time";
}
