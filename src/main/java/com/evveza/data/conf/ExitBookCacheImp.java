/*
 * Stores two parallel groups in table "exit_book", one prefixed main and one prefixed read, each
 * with a max count, a create time held in a long and a string-to-string map of books. Scalar
 * setters update the field and write their snake_case key to the shared store at once; the map
 * setters only copy into the maps loadMulti builds, and saveMulti writes all six keys. Store keys
 * differ from field names, so renaming a field keeps its stored data while changing a key string
 * does not.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiHashMap;

import java.util.Map;

public final class ExitBookCacheImp implements IMultiData, ExitBookCache {

    public int mainMaxCount = 0;

    @Override
    public int getMainMaxCount() {
        return mainMaxCount;
    }

    @Override
    public void setMainMaxCount(int mainMaxCount) {
        this.mainMaxCount = mainMaxCount;
        com.gallatec.multi.Multi.INSTANCE.getStore().write("exit_book", "main_max_count", mainMaxCount);
    }


    /**
     * Null until loadMulti binds it to key "main_books"; setMainBooks needs that load first since
     * it copies into this map.
     */
    public Map<String, String> mainBooks = null;

    @Override
    public Map<String, String> getMainBooks() {
        return mainBooks;
    }

    @Override
    public void setMainBooks(Map<String, String> coll) {
        Map<String, String> old = this.mainBooks;
        // Returning on the same map matters: clear followed by putAll from itself would empty it.
        if(coll == old) return;

        if(coll==null){
            // A null argument is replaced by a new MultiHashMap bound to the same table and key
            // before the copy.
            coll = new MultiHashMap<>("exit_book", "main_books");
        }

        old.clear();
        old.putAll(coll);
    }


    public long readCreateTime = 0;

    @Override
    public long getReadCreateTime() {
        return readCreateTime;
    }

    @Override
    public void setReadCreateTime(long readCreateTime) {
        this.readCreateTime = readCreateTime;
        com.gallatec.multi.Multi.INSTANCE.getStore().write("exit_book", "read_create_time", readCreateTime);
    }


    public int readMaxCount = 0;

    @Override
    public int getReadMaxCount() {
        return readMaxCount;
    }

    @Override
    public void setReadMaxCount(int readMaxCount) {
        this.readMaxCount = readMaxCount;
        com.gallatec.multi.Multi.INSTANCE.getStore().write("exit_book", "read_max_count", readMaxCount);
    }


    /**
     * Like mainBooks but under key "read_books", with the same load-before-set requirement.
     */
    public Map<String, String> readBooks = null;

    @Override
    public Map<String, String> getReadBooks() {
        return readBooks;
    }

    @Override
    public void setReadBooks(Map<String, String> coll) {
        Map<String, String> old = this.readBooks;
        // Same guard as in setMainBooks, for the same reason.
        if(coll == old) return;

        if(coll==null){
            coll = new MultiHashMap<>("exit_book", "read_books");
        }

        old.clear();
        old.putAll(coll);
    }


    public long mainCreateTime = 0;

    @Override
    public long getMainCreateTime() {
        return mainCreateTime;
    }

    @Override
    public void setMainCreateTime(long mainCreateTime) {
        this.mainCreateTime = mainCreateTime;
        com.gallatec.multi.Multi.INSTANCE.getStore().write("exit_book", "main_create_time", mainCreateTime);
    }

    @Override
    public void loadMulti(boolean force) {
        mainMaxCount = com.gallatec.multi.Multi.INSTANCE.getStore().read("exit_book", "main_max_count", mainMaxCount);


        mainBooks = new MultiHashMap<>("exit_book", "main_books");
        // The anonymous subclass passed as the third argument keeps String in its generic
        // superclass at runtime, which a plain instance would erase.
        mainBooks.putAll(com.gallatec.multi.Multi.INSTANCE.getStore().read("exit_book", "main_books",
                new MultiHashMap<String>("exit_book", "main_books") {}));


        readCreateTime = com.gallatec.multi.Multi.INSTANCE.getStore().read("exit_book", "read_create_time", readCreateTime);


        readMaxCount = com.gallatec.multi.Multi.INSTANCE.getStore().read("exit_book", "read_max_count", readMaxCount);


        readBooks = new MultiHashMap<>("exit_book", "read_books");
        readBooks.putAll(com.gallatec.multi.Multi.INSTANCE.getStore().read("exit_book", "read_books",
                new MultiHashMap<String>("exit_book", "read_books") {}));


        mainCreateTime = com.gallatec.multi.Multi.INSTANCE.getStore().read("exit_book", "main_create_time", mainCreateTime);

    }


    @Override
    public void saveMulti() {
        // Writes every key even if its setter already wrote it, so the store ends up matching all
        // in-memory values, including map edits.
        com.gallatec.multi.Multi.INSTANCE.getStore().write("exit_book", "main_max_count", mainMaxCount);

        com.gallatec.multi.Multi.INSTANCE.getStore().write("exit_book", "main_books", mainBooks);

        com.gallatec.multi.Multi.INSTANCE.getStore().write("exit_book", "read_create_time", readCreateTime);

        com.gallatec.multi.Multi.INSTANCE.getStore().write("exit_book", "read_max_count", readMaxCount);

        com.gallatec.multi.Multi.INSTANCE.getStore().write("exit_book", "read_books", readBooks);

        com.gallatec.multi.Multi.INSTANCE.getStore().write("exit_book", "main_create_time", mainCreateTime);
    }

    @Override
    public String tableName() {
        return "exit_book";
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
