package app.shape;

public class TextAttrDefaults {
}
