package app.category;

public class BookRank {
}
