package com.evveza.adreader.bean.recommend;

/**
 * Books the exit recommendation showed today (kept in prefs).
 */
public class RecBooksBean {

    /** Day of the record. */
    public String date;
    /** Comma separated ids of the books shown that day. */
    public String bookIds;
}
