/*
 * Declares one stored map, book_collection, from string keys to BookItem records, read and
 * replaced through a tagged getter and setter.
 */
package com.evveza.data.conf;

import java.util.List;
import java.util.Map;

@storage.ClassTag(lazy = true, name = "book_shelf_cache")
public interface BookShelfCache {
    @storage.GetterTag(name = "book_collection")
    Map<String, BookItem> getBookCollection();

    @app.storage.MethodTag(name = "book_collection")
    void setBookCollection(Map<String, BookItem> bookCollection);

    /**
     * Mutable record with public fields only; its ids list stays null until assigned.
     */
    class BookItem {
        public String id;
        public long time;
        public String name;
        public List<Integer> ids;
    }
}
