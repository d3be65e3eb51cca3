/*
 * Keeps a string-keyed map of BookItem values in table "book_shelf_cache" under key
 * "book_collection"; loadMulti builds the map and fills it from the shared store,
 * setBookCollection copies entries into it without a store write of its own, and saveMulti writes
 * the whole map back.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiHashMap;

import java.util.Map;

public final class BookShelfCacheImp implements IMultiData, BookShelfCache {

    /**
     * Null until loadMulti runs, so setBookCollection must come after the first load.
     */
    public Map<String, BookItem> books = null;

    @Override
    public Map<String, BookItem> getBookCollection() {
        return books;
    }

    @Override
    public void setBookCollection(Map<String, BookItem> coll) {
        Map<String, BookItem> old = this.books;
        // Passing the live map back in must return here, or clear would empty it before putAll
        // copies from it.
        if(coll == old) return;

        if(coll==null){
            coll = new MultiHashMap<>("book_shelf_cache", "book_collection");
        }

        old.clear();
        old.putAll(coll);
    }


    @Override
    public void loadMulti(boolean force) {
        books = new MultiHashMap<>("book_shelf_cache", "book_collection");
        books.putAll(com.gallatec.multi.Multi.INSTANCE.getStore().read("book_shelf_cache", "book_collection",
                new MultiHashMap<BookItem>("book_shelf_cache", "book_collection") {}));
    }


    @Override
    public void saveMulti() {
        com.gallatec.multi.Multi.INSTANCE.getStore().write("book_shelf_cache", "book_collection", books);
    }

    @Override
    public String tableName() {
        return "book_shelf_cache";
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
