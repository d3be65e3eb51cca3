package model;

public class FeedData {
}
