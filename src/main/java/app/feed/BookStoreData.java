package app.feed;

/** A single book-store page: its title and the feed page type to load. */
public class BookStoreData {
    public String name;
    public int feedPage;
}
