package com.evveza.adreader.bean.recommend;

import java.io.Serializable;
import java.util.List;

/**
 * A recommendation popup configuration (books or activities) and when it may show.
 */
public class RecommendBean implements Serializable {

    public int id;
    /** Where the popup shows. */
    public String position;
    /** Shows allowed a day. */
    public int counts;
    /** When it pops: "1" start, "2" back from background, "3" tab switch. */
    public String popTime;
    /** Minutes in background before it may pop. */
    public int hotPopInterval;
    public int tabNextInterval;
    public List<ListDTO> list;

    public static class ListDTO implements Serializable {
        /** Shows allowed. */
        public int counts;
        public List<ListInner> list;

        /** A book or activity to recommend. */
        public static class ListInner implements Serializable {
            /** Order of the item in its group. */
            public int orderNo;
            public int id;
            /** 1 = an activity, otherwise a book. */
            public int type;
            /** 2 = three books in one popup. */
            public int style;
            public int bookId;
            public String bookName;
            public String bookIntro;
            public String classify;
            public String imageUrl;
            public String jumpUrl;
            public int actId;
            public String actName;
            public String popTime;
            public String position;
        }
    }
}
