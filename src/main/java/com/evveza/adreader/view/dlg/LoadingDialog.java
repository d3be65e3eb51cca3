/*
 * Shows a cancelable loading animation whose GIF follows the reader's night setting. requestShow
 * and hide post messages to a handler instead of acting directly. The handler shows or dismisses
 * the dialog only while the owner activity exists and is not finishing.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.util.http.ImageLoader;

public class LoadingDialog extends Dialog {
    ImageView loadingImage;

    public LoadingDialog(Context context, int theme) {
        super(context, R.style.process_dialog);
        setContentView(R.layout.progress_dlg_new);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(true);
        loadingImage = findViewById(R.id.loading);
        // The GIF is loaded here and again before each show driven by the handler, so a night-mode
        // change between shows is picked up.
        updateLoadingImage();

        this.setOnDismissListener(this::onDialogDismiss);
    }

    private static final int MSG_DISMISS_PENDING = 0xEC;
    private static final int MSG_SHOW = 0xED;
    private static final int MSG_HIDE = 0xEE;
    private void onDialogDismiss(DialogInterface dialog) {
        handler.removeMessages(MSG_DISMISS_PENDING);
    }

    @SuppressLint(value = "HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A show request is skipped when the dialog is already showing, so repeated
            // requestShow calls don't stack. The GIF is refreshed just before showing.
            if (msg.what == MSG_SHOW) {
                if (getOwnerActivity() == null || getOwnerActivity().isFinishing()) {
                    return;
                }

                if (isShowing()) {
                    return;
                }

                updateLoadingImage();
                LoadingDialog.this.show();
            } else if (msg.what == MSG_HIDE) {
                if (getOwnerActivity() == null || getOwnerActivity().isFinishing()) {
                    return;
                }

                if (isShowing()) {
                    LoadingDialog.this.dismiss();
                }
            }
        }
    };

    private void updateLoadingImage() {
        try {
            ReadSettingInfo readSettingInfo = ReadConfigManager.getInstance().getReadSettings();
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                ImageLoader.loadGifResource(EvveZaApplication.getContext(), R.drawable.page_loading_night, loadingImage);
            } else {
                ImageLoader.loadGifResource(EvveZaApplication.getContext(), R.drawable.page_loading, loadingImage);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestShow() {
        handler.sendEmptyMessage(MSG_SHOW);
    }

    @Override
    public void hide() {
        handler.sendEmptyMessage(MSG_HIDE);
    }
}
