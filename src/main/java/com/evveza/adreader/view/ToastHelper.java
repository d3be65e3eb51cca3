package com.evveza.adreader.view;

import android.content.Context;

/**
 * Toast from code that may run off the main thread (ad callbacks): the text is shown on the main
 * thread through ToastUtil.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(Context context, String message, int duration) {
        if (context == null || message == null) {
            return;
        }
        com.evveza.common.YYHandler.getInstance().runOnUi(() -> ToastUtil.show(context, message, duration));
    }
}
