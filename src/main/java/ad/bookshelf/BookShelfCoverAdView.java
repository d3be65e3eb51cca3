package ad.bookshelf;

public class BookShelfCoverAdView {
}
