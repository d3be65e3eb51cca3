/*
 * Declares the lazily loaded read_config store of reading progress and timing, each value bound
 * through a getter and setter tagged with the same key.
 */
package com.evveza.data.conf;

import storage.ClassTag;
import storage.GetterTag;
import app.storage.MethodTag;
import java.util.Map;

@ClassTag(name = "read_config", lazy = true)
public interface ReadConfig {

    @GetterTag(name = "read_times")
    Map<String, String> getReadTimes();

    /**
     * conf_date and last_read_time are plain strings, so no date format is enforced here.
     */
    @MethodTag(name = "conf_date")
    void setConfDate(String date);

    @MethodTag(name = "read_times")
    void setReadTimes(Map<String, String> eachTime);

    @GetterTag(name = "last_read_time")
    String getLastReadTime();

    @MethodTag(name = "last_read_time")
    void setLastReadTime(String date);

    @MethodTag(name = "last_read_book_id")
    void setLastReadBookId(int bookId);

    @GetterTag(name = "last_read_book_id")
    int getLastReadBookId();

    /**
     * Only delegates to getLastReadBookId, so both read the last_read_book_id key.
     */
    default int getReadBookId() {
        return getLastReadBookId();
    }

    @MethodTag(name = "auto_page_time")
    void setAutoPageTime(int time);

    @GetterTag(name = "conf_date")
    String getConfDate();

    @GetterTag(name = "auto_page_time")
    int getAutoPageTime();
}
