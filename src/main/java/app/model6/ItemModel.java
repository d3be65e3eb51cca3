package app.model6;

/** One entry of the reader's permission map (read by Gson): its title, description and state. */
public class ItemModel {
    public String title;
    public String desc;
    /** 1 = granted. */
    public int status;
}
