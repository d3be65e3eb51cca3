package model;

import java.util.List;

/** A feed module of the book store (read by Gson) and its entries. */
public class FeedBean {
    public int feedId;
    public String feedName;
    public int layoutType;
    public int page;
    public List<FeedBook> books;

    /** One feed entry: a book with its recommendation text. */
    public static class FeedBook {
        public int itemId;
        public String title;
        public String bookName;
        public String coverUrl;
        public String description;
        public String readerDesc;
        public String tag;
        /** Comma-separated tags. */
        public String tags;
        public String jumpUrl;
        /** Render type of the entry (1 book, 2 banner, 4 and 5 other cards). */
        public int type;
        public int feedType;
    }
}
