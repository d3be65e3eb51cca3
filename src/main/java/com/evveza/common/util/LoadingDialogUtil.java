package com.evveza.common.util;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evveza.common.YYHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Small modal loading dialogs (a spinner and a line of text) kept per activity and tag, so a
 * later hide call with the same activity and tag closes the one shown. Calls from other threads
 * are moved to the main thread. Nothing is shown on a finishing activity.
 */
public final class LoadingDialogUtil {

    /** Tag of the dialog shown while a reward ad loads. */
    public static final String REWARD_LOADING = "reward_loading";
    static final String PAY_LOADING = "pay_loading";
    static final String DEFAULT_LOADING = "loading";

    private static final Map<Activity, Map<String, Dialog>> DIALOGS = new WeakHashMap<>();

    private static boolean sCallbacksRegistered;

    private static final Application.ActivityLifecycleCallbacks CLEANUP =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle b) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle b) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    DIALOGS.remove(a);
                }
            };

    private LoadingDialogUtil() {
    }

    public static void showLoading(Activity activity, String message) {
        show(activity, DEFAULT_LOADING, message);
    }

    public static void hideLoading(Activity activity) {
        hide(activity, DEFAULT_LOADING);
    }

    public static void showPayLoading(Activity activity, String message) {
        show(activity, PAY_LOADING, message);
    }

    public static void hidePayLoading(Activity activity) {
        hide(activity, PAY_LOADING);
    }

    /**
     * Shows the reward-ad loading dialog under tag; offline (ads served from the local cache)
     * only changes its text.
     */
    public static void showRewardLoading(Context context, String tag, boolean offline) {
        if (context instanceof Activity) {
            show((Activity) context, tag, offline ? "加载中..." : "广告加载中...");
        }
    }

    public static void hideRewardLoading(Context context, String tag) {
        if (context instanceof Activity) {
            hide((Activity) context, tag);
        }
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            YYHandler.getInstance().runOnUi(r);
        }
    }

    private static void show(final Activity activity, final String tag, final String message) {
        if (activity == null) {
            return;
        }
        onMain(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (!sCallbacksRegistered) {
                sCallbacksRegistered = true;
                activity.getApplication().registerActivityLifecycleCallbacks(CLEANUP);
            }
            Map<String, Dialog> byTag = DIALOGS.get(activity);
            if (byTag == null) {
                byTag = new HashMap<>();
                DIALOGS.put(activity, byTag);
            }
            Dialog dialog = byTag.get(tag);
            if (dialog == null) {
                dialog = create(activity, message);
                byTag.put(tag, dialog);
            } else {
                TextView text = dialog.findViewById(android.R.id.message);
                if (text != null) {
                    text.setText(message);
                }
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        });
    }

    private static void hide(final Activity activity, final String tag) {
        if (activity == null) {
            return;
        }
        onMain(() -> {
            Map<String, Dialog> byTag = DIALOGS.get(activity);
            Dialog dialog = byTag == null ? null : byTag.remove(tag);
            if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
                dialog.dismiss();
            }
        });
    }

    private static Dialog create(Activity activity, String message) {
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);

        box.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setId(android.R.id.message);
        text.setTextColor(Color.WHITE);
        text.setText(message);
        text.setPadding(0, pad / 2, 0, 0);
        box.addView(text);

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
