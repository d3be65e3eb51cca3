/*
 * A notice dialog closed by its close icon, which calls the listener's clickClose and then
 * dismisses. show returns null without building anything when the activity is null, finishing or
 * destroyed, or when the listener is null. Callers must handle that null. Night mode shows a mask
 * overlay.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadConfigManager;

public class TtsDownloadToastDialog extends Dialog {

    
    
    public TtsDownloadToastDialog(Activity context, TtsDownloadToastListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.module_view_tts_download_toast);
        ImageView ivConfirm = findViewById(R.id.iv_close);
        ivConfirm.setOnClickListener(v -> {
            onCloseClicked(listener, v);
        });

        setCanceledOnTouchOutside(false);
        checkNightMode();
    }

    /**
     * Returns true when the activity cannot host a dialog: null, finishing or already destroyed.
     */
    private static boolean checkIsGone(Activity context) {
        if (context == null) {
            return true;
        }
        if (context.isFinishing()) {
            return true;
        }
        return context.isDestroyed();
    }

    private void checkNightMode() {
        ReadSettingInfo readSetting = ReadConfigManager.getInstance().getReadSettings();
        if (readSetting != null && readSetting.isNight()) {
            // Null settings count as day, so the mask is hidden.
            findViewById(R.id.dialog_mask).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.dialog_mask).setVisibility(View.GONE);
        }
    }

    private void onCloseClicked(TtsDownloadToastListener listener, View v) {
        // Called without a null check. show guarantees a non-null listener, but direct use of the
        // constructor does not.
        listener.clickClose();
        dismiss();
    }

    public static TtsDownloadToastDialog show(Activity context, TtsDownloadToastListener listener) {
        if (checkIsGone(context)) {
            return null;
        }
        if (listener == null) {
            return null;
        }
        TtsDownloadToastDialog dialog = new TtsDownloadToastDialog(context, listener);
        // Back closes the dialog without calling clickClose; only the close icon notifies the
        // listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public interface TtsDownloadToastListener {
        void clickClose();
    }
}
