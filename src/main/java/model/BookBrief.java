package model;

public class BookBrief {
}
