package com.evveza.adreader.bean;

/**
 * One exposure/click event waiting to be reported to BI. Screens collect the visible items in a
 * map keyed by {@link #key} and report only the keys that were not on screen in the last pass.
 */
public class BiInfo {

    /** Identity of the event: the same event id, item id and trace give the same key. */
    public String key;
    /** The item id (book, section or rank id). */
    public int sid;
    public String trace;
    public String eventId;
    public String action;
    /** Recommendation algorithm/attribute text sent with the event. */
    public String alg;
    /** True when the book came from the recommendation service. */
    public boolean isFromRecommend;

    public BiInfo(int sid, String trace, String eventId, String action, String alg) {
        this.sid = sid;
        this.trace = trace;
        this.eventId = eventId;
        this.action = action;
        this.alg = alg;
        this.key = eventId + "_" + sid + "_" + trace;
    }
}
