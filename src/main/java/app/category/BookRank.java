package app.category;

/** A book's rank badge (read by Gson): which list, its position and where it links. */
public class BookRank {
    public String rankName;
    public String rankSubtitle;
    public String rankDescription;
    public int rankType;
    public int rankNum;
    public int sequence;
    /** 0 = no classify link. */
    public int classify;
    public String linkUrl;
    public String jumpUrl;
    public String url;
}
