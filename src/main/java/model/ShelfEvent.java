package model;

public class ShelfEvent {
}
