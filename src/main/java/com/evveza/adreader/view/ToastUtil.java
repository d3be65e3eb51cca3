package com.evveza.adreader.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.evveza.common.util.Util;

/**
 * Shows short messages with {@link Toast}. Calls may come from any thread; the toast is always
 * shown on the main thread, and a new message replaces the one still on screen.
 */
public final class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    private ToastUtil() {
    }

    private static Context appContext(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            return app != null ? app : context;
        }
        return Util.getApp();
    }

    private static int toastLength(int duration) {
        return duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    private static void showInternal(Context context, CharSequence text, int duration, boolean center) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final Context ctx = appContext(context);
        if (ctx == null) {
            return;
        }
        Runnable task = () -> {
            if (current != null) {
                current.cancel();
            }
            Toast toast = Toast.makeText(ctx, text, toastLength(duration));
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            current = toast;
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void show(Context context, String message, int duration) {
        showInternal(context, message, duration, false);
    }

    /** Shows a string resource; without a context the application's resources are used. */
    public static void show(Context context, int messageRes, int duration) {
        Context ctx = context != null ? context : com.evveza.adreader.activity.EvveZaApplication.getContext();
        if (ctx == null) {
            return;
        }
        showInternal(ctx, ctx.getString(messageRes), duration, false);
    }

    public static void showToast(Context context, String message, int duration) {
        showInternal(context, message, duration, false);
    }

    /** Shows a string resource, like {@link #show(Context, int, int)}. */
    public static void showToast(Context context, int messageRes, int duration) {
        show(context, messageRes, duration);
    }

    public static void showToast(String message) {
        showInternal(null, message, Toast.LENGTH_SHORT, false);
    }

    public static void showTextToast(Context context, String message, int duration) {
        showInternal(context, message, duration, false);
    }

    public static void showMessage(String message) {
        showInternal(null, message, Toast.LENGTH_SHORT, false);
    }

    public static void showMessage(Context context, int duration, String message) {
        showInternal(context, message, duration, false);
    }

    public static void showCenter(Context context, String message, int duration) {
        showInternal(context, message, duration, true);
    }

    /** Type 1 is a centred message; other types show at the default place. */
    public static void showCustom(Context context, int type, String message) {
        showInternal(context, message, Toast.LENGTH_SHORT, type == 1);
    }

    public static void showWithType(Context context, int type, String message) {
        showCustom(context, type, message);
    }

    /**
     * A message from a web page; level "center" (or "1") centres it, "long" shows it longer.
     */
    public static void showWithParam(Context context, String level, String message, int duration) {
        boolean center = "center".equalsIgnoreCase(level) || "1".equals(level);
        int length = "long".equalsIgnoreCase(level) ? Toast.LENGTH_LONG : duration;
        showInternal(context, message, length, center);
    }

    /**
     * A reward message: the given text, or "+amount金币" when there is none. Type 2 rewards are
     * minutes of ad-free / listening time, other types are coins.
     */
    public static void showRewardToast(Activity activity, int amount, String content, int type, int duration) {
        String text = content;
        if (TextUtils.isEmpty(text)) {
            text = "+" + amount + (type == 2 ? "分钟" : "金币");
        }
        showInternal(activity, text, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, true);
    }
}
