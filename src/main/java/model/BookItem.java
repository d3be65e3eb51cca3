package model;

public class BookItem {
}
