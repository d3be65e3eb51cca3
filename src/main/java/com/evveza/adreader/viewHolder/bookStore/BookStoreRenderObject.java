package com.evveza.adreader.viewHolder.bookStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One row of a book store page. {@link #type} picks the row holder (the TYPE_ codes of
 * BookStoreContract). The row's items are {@code map.get(mapKey)}; rows whose content can switch
 * (category headers retag the rows below them) keep several lists and a trace per key, so the
 * getters always answer for the current {@link #mapKey}.
 */
public class BookStoreRenderObject {

    /** Row type (holder view type). */
    public int type;
    /** Type of the row after this one; set when the page list is laid out. */
    public int nextType = -1;
    /** Id of the block (module) the row belongs to. */
    public int id;
    /** Id of the rank or section the row shows. */
    public int mRankId;

    /** Items per key; the row shows map.get(mapKey). */
    public final Map<Integer, List<Object>> map = new HashMap<>();
    public int mapKey;

    /** The bean the row was built from (a BookList for rank banners), when the row needs it. */
    public Object data;

    /** Trace of the page the row is on. */
    public String preTrace = "";
    /** Ids of the sub lists of a rank block, comma separated, handed to the list page. */
    public String subIds = "";

    /** Last row of its group (gets the rounded bottom) and the section edges. */
    public boolean isLast;
    public boolean sectionTop;
    public boolean sectionBottom;

    /** 1-based rank of the first item of the row. */
    public int renderIndex = 1;
    /** Place of the row inside its feed or section. */
    public int position;
    /** Books per row, colour style and the book-info mode (0 none, 1 readers/score, 2 tags). */
    public int colNum = 1;
    public int color;
    public int fnType;

    public boolean isNHeader;
    public boolean isRanking;
    public boolean isRankBannerList;
    /** When true the row's tab strip goes back to its first tab on the next bind. */
    public boolean resetSelectItem;
    /** The tab chosen on the row's tab strip, kept across binds. */
    public int selectedTab;

    public int feedBlockId;
    public int feedModuleId;

    private final Map<Integer, String> blockTraces = new HashMap<>();
    private final Map<Integer, String> sectionTraces = new HashMap<>();
    private final Map<Integer, String> bookTraces = new HashMap<>();
    private final Map<Integer, String> blockAttrs = new HashMap<>();
    private final Map<Integer, String> sectionAttrs = new HashMap<>();
    private final Map<Integer, String> bookAttrs = new HashMap<>();
    private final Map<Integer, Boolean> realRanks = new HashMap<>();

    public void addBlockTrace(int key, String trace) {
        blockTraces.put(key, trace);
    }

    public void addSectionTrace(int key, String trace) {
        sectionTraces.put(key, trace);
    }

    public void addBookTrace(int key, String trace) {
        bookTraces.put(key, trace);
    }

    public void addBlockAttr(int key, String attr) {
        blockAttrs.put(key, attr);
    }

    public void addSectionAttr(int key, String attr) {
        sectionAttrs.put(key, attr);
    }

    public void addBookAttr(int key, String attr) {
        bookAttrs.put(key, attr);
    }

    /** Marks whether the list under key is a real rank (its events use the rank ids). */
    public void addRealRank(int key, boolean realRank) {
        realRanks.put(key, realRank);
    }

    private static String valueOf(Map<Integer, String> values, int key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public String getBlockTrace() {
        return valueOf(blockTraces, mapKey);
    }

    public String getSectionTrace() {
        return valueOf(sectionTraces, mapKey);
    }

    public String getBookTrace() {
        return valueOf(bookTraces, mapKey);
    }

    public String getBlockAttr() {
        return valueOf(blockAttrs, mapKey);
    }

    public String getSectionAttr() {
        return valueOf(sectionAttrs, mapKey);
    }

    public String getBookAttr() {
        return valueOf(bookAttrs, mapKey);
    }

    public boolean realRank() {
        return Boolean.TRUE.equals(realRanks.get(mapKey));
    }
}
