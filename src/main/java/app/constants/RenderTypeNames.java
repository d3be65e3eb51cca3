package app.constants;

public final class RenderTypeNames {

    // Returns a display label for the given render type, or an empty string for unknown types.
    public static String describeRenderType(int renderType) {
        // Only 0, 10, 11, 16, 18 and 63 get labels. For example, 17 returns the empty string.
        if (renderType == 0) {
            return "未设置【默认为自渲染】";
        }
        if (renderType != 16) {
            if (renderType != 18) {
                if (renderType != 63) {
                    if (renderType != 10) {
                        return renderType != 11 ? "" : "激励视频";
                    }
                    return "开屏";
                }
                return "信息流自渲染";
            }
            return "矩形横幅";
        }
        return "横幅";
    }
}
