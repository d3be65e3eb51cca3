package density;

import android.content.Context;

/** dp to px. */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }
}
