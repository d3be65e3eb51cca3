package model;

import java.util.List;

/** A page of a book-store feed module (read by Gson). */
public class FeedPage {
    public int feedId;
    public String feedName;
    public int layoutType;
    /** 6 = ordered by the user's reading. */
    public int orderRule;
    public int page;
    public List<FeedBook> books;

    public static class FeedBook extends FeedBean.FeedBook {
    }
}
