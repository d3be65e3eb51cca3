package app.ui;

/**
 * 主题色替换工具类
 * 用于将原始颜色（#FD454A）替换为目标主题色
 */
public class ThemeColorUtil {

    /**
     * 原始颜色
     */
    private static final String SOURCE_COLOR = "#FD454A";

    /**
     * 目标主题色
     */
    private static final String TARGET_COLOR = "#E06911";

    /**
     * 替换主题色
     * @param colorStr 颜色字符串
     * @return 替换后的颜色字符串
     */
    public static String replaceThemeColor(String colorStr) {
        if (colorStr == null) {
            return null;
        }
        // Exact, case-sensitive replacement of every occurrence; a lowercase "#fd454a" is left
        // unchanged.
        return colorStr.replace(SOURCE_COLOR, TARGET_COLOR);
    }
}
