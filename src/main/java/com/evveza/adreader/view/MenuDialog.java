package com.evveza.adreader.view;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * Simple list menu: the entries are given as one string separated by '&'. The chosen entry is
 * passed to the callback, or null when the menu is cancelled.
 */
public final class MenuDialog {

    public interface MenuCallback {
        void onMenuSelected(String item);
    }

    private MenuDialog() {
    }

    /**
     * @param title      title, none when null or empty
     * @param items      entries separated by '&'
     * @param cancelText text of a cancel button, none when empty
     */
    public static AlertDialog showMenu(Activity activity, String title, String items, String cancelText,
            MenuCallback callback) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(items)) {
            return null;
        }
        final String[] entries = items.split("&");
        final boolean[] chosen = new boolean[1];
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setItems(entries, (dialog, which) -> {
            chosen[0] = true;
            dialog.dismiss();
            if (callback != null) {
                callback.onMenuSelected(entries[which]);
            }
        });
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, (dialog, which) -> dialog.cancel());
        }
        builder.setOnDismissListener(dialog -> {
            if (!chosen[0] && callback != null) {
                chosen[0] = true;
                callback.onMenuSelected(null);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
