package app.shape;

public class ShapeAttrDefaults {
}
