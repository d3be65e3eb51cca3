/*
 * Shows a caller-supplied message with OK, cancel and close controls, each of which calls its
 * ReadHistoryDeleteListener method and then closes the dialog. create builds the dialog and stores
 * it in the static instance field. Each button closes through dismissDialog, which acts on that
 * stored instance rather than on this. The mask layer follows the night setting at construction.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadStateManager;

public class ReadHistoryDeleteDialog extends Dialog {
    /**
     * Holds the dialog last built by create; a newer create replaces it, and dismissDialog clears
     * it.
     */
    public static ReadHistoryDeleteDialog instance;


    public ReadHistoryDeleteDialog(Context context, ReadHistoryDeleteListener listener, String msgtext) {
        super(context, R.style.dialog);
        setContentView(R.layout.read_history_delete_dlg);
        setCanceledOnTouchOutside(true);

        ImageView iv = findViewById(R.id.iv_close);
        TextView tv = findViewById(R.id.tv_notice);
        TextView okBtn = findViewById(R.id.button_download);
        TextView cancelBtn = findViewById(R.id.button_cancel);

        tv.setText(msgtext);
        okBtn.setOnClickListener(v -> {
            onOkClick(listener, v);
        });

        cancelBtn.setOnClickListener(v -> {
            onCancelClick(listener, v);
        });

        iv.setImageResource(R.drawable.vector_dialog_close);

        iv.setOnClickListener(v -> {
            onCloseClick(listener, v);
        });

        //蒙层
        View DialogMask = findViewById(R.id.dialog_mask);
        ReadSettingInfo readSettingInfo = ReadStateManager.getInstance().getReadSettings();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            DialogMask.setVisibility(View.VISIBLE);
        } else {
            DialogMask.setVisibility(View.GONE);
        }
    }

    public static ReadHistoryDeleteDialog create(Context context, ReadHistoryDeleteListener listener, String msgtext) {
        instance = new ReadHistoryDeleteDialog(context, listener, msgtext);
        instance.setCancelable(true);
        return instance;
    }

    private void onOkClick(ReadHistoryDeleteListener listener, View v) {
        // The listener may be null, in which case the button only closes the dialog.
        if (listener != null) {
            listener.okClick();
        }
        dismissDialog();
    }

    private void onCancelClick(ReadHistoryDeleteListener listener, View v) {
        if (listener != null) {
            listener.cancelClick();
        }
        dismissDialog();
    }


    private void onCloseClick(ReadHistoryDeleteListener listener, View v) {
        if (listener != null) {
            listener.onClose();
        }
        dismissDialog();
    }

    /**
     * Dismisses the stored instance and sets it to null, so a second call does nothing. A dialog
     * built with the constructor alone is not stored and is not closed here.
     */
    public void dismissDialog() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }


    public interface ReadHistoryDeleteListener {

        void okClick();

        void cancelClick();


        void onClose();
    }
}
