package ad.bookshelf;

public class BookShelfListAdView {
}
