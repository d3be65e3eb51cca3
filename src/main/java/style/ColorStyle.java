package style;

public class ColorStyle {
}
