package model;

public class FeedBean {
    public static class FeedBook {
    }
}
