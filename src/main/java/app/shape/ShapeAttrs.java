package app.shape;

public interface ShapeAttrs {
}
