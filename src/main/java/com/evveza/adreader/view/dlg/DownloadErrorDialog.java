/*
 * Shows a modal download error notice with a close button and a re-download button. Each button
 * calls the matching DownloadErrorListener method and then dismisses the dialog. The static show
 * method checks the activity and the listener, then builds and shows the dialog. The mask layer
 * follows the reader's night setting at construction time.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadStateManager;

public class DownloadErrorDialog extends Dialog {


    public DownloadErrorDialog(Activity activity, DownloadErrorListener listener) {
        super(activity, R.style.dialog);
        setContentView(R.layout.module_view_tts_download_error_toast);
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            onCloseClick(listener, v);
        });
        findViewById(R.id.rv_re_download).setOnClickListener(v -> {
            onReloadClick(listener, v);
        });
        this.setCanceledOnTouchOutside(false);
        applyNightMode();
    }

    private void applyNightMode() {
        ReadSettingInfo readSettingInfo = ReadStateManager.getInstance().getReadSettings();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            // 夜间模式：显示蒙层
            this.findViewById(R.id.dialog_mask).setVisibility(View.VISIBLE);
        } else {
            // 日间模式
            this.findViewById(R.id.dialog_mask).setVisibility(View.GONE);
        }
    }

    /**
     * A finishing or destroyed activity can no longer host a dialog window, so show returns null
     * for these as well as for a null activity.
     */
    private static boolean isActivityUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }


    public interface DownloadErrorListener {

        void clickClose();

        void clickReload();
    }


    /**
     * There is no null check here because show refuses a null listener, so a dialog built through
     * show always has one.
     */
    private void onCloseClick(DownloadErrorListener listener, View view) {
        listener.clickClose();
        this.dismiss();
    }

    private void onReloadClick(DownloadErrorListener listener, View view) {
        listener.clickReload();
        this.dismiss();
    }


    public static DownloadErrorDialog show(Activity activity, DownloadErrorListener listener) {

        if (isActivityUnavailable(activity)) {
            return null;
        }

        if (listener == null) {
            return null;
        }

        DownloadErrorDialog dlg = new DownloadErrorDialog(activity, listener);
        // The back key can still close the dialog, and that dismisses it without calling either
        // listener method.
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        return dlg;
    }
}
