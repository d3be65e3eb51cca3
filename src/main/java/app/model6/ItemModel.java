package app.model6;

public class ItemModel {
}
