/*
 * Presents a dialog with three ways out: a download button, a cancel button and a close icon. Each
 * maps to its own listener method and then dismisses the dialog. During construction it reads the
 * reading settings once and shows a dimming mask view in night mode. The static show also turns
 * off back-key cancelling, so only these three views close a dialog made through it.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadConfigManager;

public class DeleteCloudyBookDialog extends Dialog {

    /**
     * Overlay toggled by updateTheme. The constructor assigns it before calling updateTheme, which
     * writes its visibility.
     */
    private View maskView;
    public interface DeleteCloudyBookListener {
        void okClick();
        void cancelClick();
        void onClose();
    }
    
    public DeleteCloudyBookDialog(Context context, DeleteCloudyBookListener listener) {
        super(context, R.style.dialog);
        setContentView(getLayoutId());
        setCanceledOnTouchOutside(false);
        ImageView ivConfirm = findViewById(R.id.iv_close);
        maskView = findViewById(R.id.dialog_mask);
        updateTheme(context);

        Button btDownload = findViewById(R.id.button_download);
        Button btnCancel = findViewById(R.id.button_cancel);

        btDownload.setOnClickListener(v -> okDialog(listener, v));

        btnCancel.setOnClickListener(v -> cancelDialog(listener, v));

        ivConfirm.setOnClickListener(v -> closeDialog(listener, v));
    }

    private void updateTheme(Context context) {
        
        ReadSettingInfo readSettings = ReadConfigManager.getInstance().getReadSettings();
        // Null settings count as day mode, so the mask stays hidden.
        if (readSettings != null && readSettings.isNight()) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }
    }

    /**
     * The callback runs before dismiss, so the listener still sees this dialog showing. The cancel
     * and close handlers below follow the same order.
     */
    private void okDialog(DeleteCloudyBookListener listener, View v) {
        if (listener != null) {
            listener.okClick();
        }
        dismiss();
    }

    private void cancelDialog(DeleteCloudyBookListener listener, View v) {
        if (listener != null) {
            listener.cancelClick();
        }
        dismiss();
    }

    private void closeDialog(DeleteCloudyBookListener listener, View v) {
        if (listener != null) {
            listener.onClose();
        }
        dismiss();
    }
    
    /**
     * Returns the shown dialog so the caller can keep a handle and dismiss it later.
     */
    public static DeleteCloudyBookDialog show(Context context, DeleteCloudyBookListener listener) {
        DeleteCloudyBookDialog dialog = new DeleteCloudyBookDialog(context, listener);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    protected int getLayoutId(){
        return R.layout.delete_cloudy_book_dlg;
    }
    
}
