package model;

/** A book-store book under the name some modules use; see {@link BookItem}. */
public class BookBrief extends BookItem {
}
