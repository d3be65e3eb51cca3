package com.evveza.adreader.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading/listening time collected for one book, reported with the valid-duration event.
 */
public class ValidDurationDetailBean {

    /** Book id. */
    public int bid;
    /** Chapter ids read, each once. */
    public List<Integer> cids = new ArrayList<>();
    /** Reading time. */
    public int reads;
    /** Listening time. */
    public int listens;
    /** Pages turned forward. */
    public int pages_next;
    /** Pages turned back. */
    public int pages_prev;
}
