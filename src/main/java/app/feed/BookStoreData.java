package app.feed;

public class BookStoreData {
}
