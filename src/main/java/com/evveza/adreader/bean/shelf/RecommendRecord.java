package com.evveza.adreader.bean.shelf;

/**
 * Shelf recommendations shown today (kept in prefs and sent with the next request).
 */
public class RecommendRecord {

    /** Day of the record. */
    public String simpleData;
    /** Popups shown that day. */
    public int count;
    /** Comma separated ids of the books shown. */
    public String exposeBookIds;
    /** Comma separated ids of the activities shown. */
    public String exposeActivityCfgIds;

    /** Notes a book as shown. */
    public void addBook(int bookId) {
        exposeBookIds = append(exposeBookIds, bookId);
    }

    /** Notes an activity as shown. */
    public void addActive(int activityId) {
        exposeActivityCfgIds = append(exposeActivityCfgIds, activityId);
    }

    private static String append(String ids, int id) {
        return ids == null || ids.isEmpty() ? String.valueOf(id) : ids + "," + id;
    }
}
