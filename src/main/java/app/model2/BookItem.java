package app.model2;

/** A book of a dated rank-banner group; the same bean as {@link model.BookItem}. */
public class BookItem extends model.BookItem {
}
