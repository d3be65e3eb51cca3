package style;

/** Colours of a banner theme: title, description, button, button text, and the arrow drawable. */
public class ColorStyle {
    /** Title colour. */
    public final int kind;
    /** Description colour. */
    public final int left;
    public final int buttonColor;
    public final int buttonTextColor;
    public final int arrowRes;

    public ColorStyle(int kind, int left, int buttonColor, int buttonTextColor, int arrowRes) {
        this.kind = kind;
        this.left = left;
        this.buttonColor = buttonColor;
        this.buttonTextColor = buttonTextColor;
        this.arrowRes = arrowRes;
    }
}
