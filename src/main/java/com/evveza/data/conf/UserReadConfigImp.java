/*
 * Keeps the reading settings of read_config in public fields. loadMulti fills every field from the
 * store, passing the current value as the default, and saveMulti writes all five back. The
 * individual setters write their one key at once, except setReadTimes, which refills the cached
 * map with no write call of its own.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiHashMap;

import java.util.Map;

/**
 * Backs the read_config table. Each string setter keeps its field and the value passed to write
 * under the same key in step.
 */
public final class UserReadConfigImp
        implements IMultiData, ReadConfig {
    public String lastReadTime = "";
    public String confDate = "";
    /**
     * Stays null until loadMulti runs, so setReadTimes must not be called before loading.
     */
    public Map<String, String> readTimes = null;
    public int autoPageTime = 0;
    public int lastReadBookId = 0;

    @Override
    public Map<String, String> getReadTimes() {
        return readTimes;
    }

    @Override
    public String getLastReadTime() {
        return lastReadTime;
    }

    @Override
    public void setConfDate(String date) {
        // Compares references, not contents: a new String equal to confDate still passes and is
        // written again, while passing the very same object returns without a write.
        if (date == confDate) {
            return;
        }
        // Null is turned into an empty string before it reaches the field or the store, so
        // getConfDate does not return null after this setter.
        if (date == null) {
            date = "";
        }
        confDate = date;
        com.gallatec.multi.Multi.INSTANCE.getStore().write(tableName(), "conf_date", date);
    }

    @Override
    public void setReadTimes(Map<String, String> readTimes) {
        // The early return on the same object is needed, because clearing the cached map and then
        // copying from itself would leave it empty.
        if (readTimes == this.readTimes) {
            return;
        }
        // a null argument empties the cached map
        final Map<String, String> conf;
        if (readTimes == null) {
            conf = new MultiHashMap<>(tableName(), "read_times");
        } else {
            conf = readTimes;
        }
        // Refills the existing map object instead of replacing it, so a map obtained earlier from
        // getReadTimes sees the new entries.
        this.readTimes.clear();
        this.readTimes.putAll(conf);
    }

    @Override
    public void setLastReadTime(String readTime) {
        if (readTime == lastReadTime) {
            return;
        }
        if (readTime == null) {
            readTime = "";
        }
        lastReadTime = readTime;
        com.gallatec.multi.Multi.INSTANCE.getStore().write(tableName(), "last_read_time", readTime);
    }

    @Override
    public void setLastReadBookId(int bookId) {
        // Unlike the string setters, the int setters have no equality check and write on every
        // call.
        this.lastReadBookId = bookId;

        com.gallatec.multi.Multi.INSTANCE.getStore().write(tableName(), "last_read_book_id", bookId);
    }

    @Override
    public int getLastReadBookId() {

        return lastReadBookId;
    }

    @Override
    public void setAutoPageTime(int time) {
        this.autoPageTime = time;
        com.gallatec.multi.Multi.INSTANCE.getStore().write(tableName(), "auto_page_time", time);
    }

    @Override
    public String getConfDate() {
        return confDate;
    }

    @Override
    public int getAutoPageTime() {
        return autoPageTime;
    }

    @Override
    public void loadMulti(boolean force) {
        com.gallatec.multi.Multi multi = com.gallatec.multi.Multi.INSTANCE;
        // The null guard keeps the default handed to read non-null.
        lastReadTime = multi.getStore().read(tableName(), "last_read_time", lastReadTime == null ? "" : lastReadTime);
        confDate = multi.getStore().read(tableName(), "conf_date", confDate != null ? confDate : "");
        // A fresh map replaces the field on each load, so maps handed out by getReadTimes before
        // this call no longer follow the cached data.
        readTimes = new MultiHashMap<>(tableName(), "read_times");
        // The braces create an anonymous subclass, whose declared superclass keeps the String type
        // argument at runtime.
        readTimes.putAll(multi.getStore().read(tableName(), "read_times", new MultiHashMap<String>(tableName(), "read_times") {
        }));
        autoPageTime = multi.getStore().read(tableName(), "auto_page_time", autoPageTime);
        lastReadBookId = multi.getStore().read(tableName(), "last_read_book_id", lastReadBookId);
    }

    @Override
    public void saveMulti() {
        com.gallatec.multi.Multi multi = com.gallatec.multi.Multi.INSTANCE;
        multi.getStore().write(tableName(), "last_read_time", lastReadTime);
        multi.getStore().write(tableName(), "conf_date", confDate);
        multi.getStore().write(tableName(), "read_times", readTimes);
        multi.getStore().write(tableName(), "auto_page_time", autoPageTime);
        multi.getStore().write(tableName(), "last_read_book_id", lastReadBookId);
    }

    @Override
    public String tableName() {
        return "read_config";
    }

    @Override
    public String toString() {
        return com.gallatec.multi.MultiGson.GSON.toJson(this);
    }

    @Override
    public boolean isLazy() {
        return true;
    }

}
