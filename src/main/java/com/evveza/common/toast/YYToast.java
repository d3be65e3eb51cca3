package com.evveza.common.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Rounded toast in the app's day or night look. May be called from any thread; a new toast
 * replaces the one still showing.
 */
public final class YYToast {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    private YYToast() {
    }

    /**
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
     * @param night    true for the night look (dark grey with dim text), false for the day look
     *                 (translucent black with white text)
     */
    public static void showToast(Context context, CharSequence text, int duration, boolean night) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(appContext, text, duration, night);
        } else {
            MAIN.post(() -> show(appContext, text, duration, night));
        }
    }

    @SuppressWarnings("deprecation")
    private static void show(Context context, CharSequence text, int duration, boolean night) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(night ? Color.parseColor("#B3B3B3") : Color.WHITE);
        int horizontal = (int) (16 * density);
        int vertical = (int) (10 * density);
        view.setPadding(horizontal, vertical, horizontal, vertical);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8 * density);
        background.setColor(night ? Color.parseColor("#FF3A3A3A") : Color.parseColor("#CC000000"));
        view.setBackground(background);

        if (current != null) {
            current.cancel();
        }
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        current = toast;
    }
}
