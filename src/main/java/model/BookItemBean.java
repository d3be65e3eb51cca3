package model;

public class BookItemBean {
}
