package com.evveza.data.conf;

import java.util.List;
import java.util.Map;

@l4.fyad_2(lazy = true, name = "book_shelf_cache")
public interface BookShelfCache {
    @l4.fy0a_2(name = "book_collection")
    Map<String, BookItem> getBookCollection();

    @l4.fy8c_2(name = "book_collection")
    void setBookCollection(Map<String, BookItem> bookCollection);

    /**
     * There is no constructor or initializer. id, name and ids start null and time starts at 0
     * until assigned.
     */
    class BookItem {
        public String id;
        public long time;
        public String name;
        public List<Integer> ids;
    }
}
