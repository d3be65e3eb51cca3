/*
 * Two int tab style codes: 0 for default, 1 for accent.
 */
package app.ui;

public class TabStyle {
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_ACCENT = 1;
}
