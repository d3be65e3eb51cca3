/*
 * A two-button prompt whose display is gated by DialogManager. show asks tryShowDialog and returns
 * null without displaying when the manager refuses. The overridden dismiss calls onDialogDismissed
 * so the manager learns of every close. Each button dismisses, logs a BI click event and then
 * calls its listener method. A BI show event is logged only when the dialog is actually displayed.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.util.DialogManager;

import java.util.HashMap;

public class PullCloudyBooksDialog extends Dialog {
    /**
     * Night-mode overlay; its visibility is set once by updateTheme during construction.
     */
    View maskView;

    public interface PullCloudyBooksListener {
        void onCancel();
        void onJump();
    }
    
    public PullCloudyBooksDialog(Activity context, PullCloudyBooksListener listener) {
        super(context, R.style.dialog);
        setContentView(getLayoutId());
        setCanceledOnTouchOutside(false);
        maskView = findViewById(R.id.dialog_mask);
        updateTheme();

        findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            cancelDialog(listener, v);
        });

        findViewById(R.id.bt_jump).setOnClickListener(v -> {
            okDialog(listener, v);

        });
    }

    private void updateTheme() {
        ReadSettingInfo readSettings = ReadConfigManager.getInstance().getReadSettings();
        // Null settings count as day, so the mask is hidden.
        if (readSettings != null && readSettings.isNight()) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }
    }

    private void cancelDialog(PullCloudyBooksListener listener, View v) {
        dismiss();
        BiStoreEngine.getInstance().addBiData("13-2-2", "click", new HashMap<>());
        // The listener is called without a null check, so callers must pass a non-null one.
        listener.onCancel();
    }

    private void okDialog(PullCloudyBooksListener listener, View v) {
        dismiss();
        BiStoreEngine.getInstance().addBiData("13-2-3", "click", new HashMap<>());
        listener.onJump();
    }

    public static PullCloudyBooksDialog show(Activity context, PullCloudyBooksListener listener) {
        PullCloudyBooksDialog dialog = new PullCloudyBooksDialog(context, listener);
        // Back cannot cancel it, and outside taps are already off, so only the two buttons close
        // it.
        dialog.setCancelable(false);
        // When tryShowDialog returns false the dialog is never shown and null is returned, so
        // callers must check the result.
        if (DialogManager.getInstance().tryShowDialog(dialog, context)) {
            dialog.show();
            BiStoreEngine.getInstance().addBiData("13-2-1", "show", new HashMap<>());
            return dialog;
        } else {
            return null;
        }
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, then DialogManager is told. Both button paths reach this
        // through dismiss().
        super.dismiss();
        DialogManager.getInstance().onDialogDismissed(this);
    }

    protected int getLayoutId(){
        return R.layout.pull_cloudy_books_dlg;
    }
    
}
