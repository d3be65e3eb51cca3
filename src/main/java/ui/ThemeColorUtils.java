package ui;

import app.ui.ThemeColorUtil;

/** Same as {@link ThemeColorUtil}: swaps the original highlight colour for the theme colour. */
public final class ThemeColorUtils {

    private ThemeColorUtils() {
    }

    public static String replaceThemeColor(String colorStr) {
        return ThemeColorUtil.replaceThemeColor(colorStr);
    }
}
