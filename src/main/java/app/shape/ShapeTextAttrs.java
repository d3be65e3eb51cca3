package app.shape;

public interface ShapeTextAttrs {
}
