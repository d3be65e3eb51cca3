/*
 * Holds a kind value plus left, top, width and height as public mutable int fields set by the
 * constructor.
 */
package geometry2;

public class Layout2 {
    public Layout2(int kind, int left, int top, int width, int height) {
        this.kind = kind;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
    public int kind;
    public int left;
    public int top;
    public int width;
    public int height;
}
