package model;

import java.util.List;

/** A page of the feed detail screen (read by Gson). */
public class FeedData {
    public int feedId;
    public String sectionName;
    public int updateTime;
    public int page;
    public List<FeedBook> books;

    public static class FeedBook extends FeedBean.FeedBook {
    }
}
