package com.evveza.adreader.view;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * Toast of a string resource, shown through ToastUtil.
 */
public final class AppToast {

    private AppToast() {
    }

    public static void show(Context context, @StringRes int resId, int duration) {
        if (context == null) {
            return;
        }
        ToastUtil.show(context, context.getString(resId), duration);
    }
}
