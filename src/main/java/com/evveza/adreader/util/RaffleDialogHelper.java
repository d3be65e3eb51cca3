package com.evveza.adreader.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Lets the reader show its prompts (such as the cloud progress jump) one at a time. A dialog is
 * granted once: while another granted dialog is still on screen it is kept as pending and shown
 * by showPendingDialog when the reader settles on a text page.
 */
public class RaffleDialogHelper {
    private static final RaffleDialogHelper INSTANCE = new RaffleDialogHelper();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WeakReference<Dialog> granted = new WeakReference<>(null);
    private WeakReference<Dialog> pending = new WeakReference<>(null);

    private RaffleDialogHelper() {
    }

    public static RaffleDialogHelper getInstance() {
        return INSTANCE;
    }

    private static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * True when the caller may show the dialog now. A dialog already granted, or already showing,
     * is refused, so a prompt checked on every page change is shown once.
     */
    public synchronized boolean tryShowDialog(Dialog dialog, Activity activity) {
        if (dialog == null || !isAlive(activity) || dialog.isShowing()) {
            return false;
        }
        Dialog current = granted.get();
        if (current == dialog) {
            return false;
        }
        if (current != null && current.isShowing()) {
            pending = new WeakReference<>(dialog);
            return false;
        }
        granted = new WeakReference<>(dialog);
        if (pending.get() == dialog) {
            pending = new WeakReference<>(null);
        }
        return true;
    }

    /** Shows the dialog kept back by tryShowDialog, once nothing granted is on screen. */
    public synchronized void showPendingDialog(Activity activity) {
        Dialog dialog = pending.get();
        if (dialog == null || !isAlive(activity)) {
            return;
        }
        Dialog current = granted.get();
        if (current != null && current != dialog && current.isShowing()) {
            return;
        }
        pending = new WeakReference<>(null);
        granted = new WeakReference<>(dialog);
        if (!dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** showPendingDialog after delayMs on the main thread. */
    public void schedulePendingDialog(Activity activity, long delayMs) {
        final WeakReference<Activity> ref = new WeakReference<>(activity);
        handler.postDelayed(() -> showPendingDialog(ref.get()), delayMs);
    }
}
