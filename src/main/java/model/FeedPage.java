package model;

public class FeedPage {
}
