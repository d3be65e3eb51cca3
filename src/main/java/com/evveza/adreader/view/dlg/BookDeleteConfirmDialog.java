package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.view.ToastUtil;

import java.util.HashMap;

/**
 * Delete confirmation of the bookshelf (was a second class named ConfirmDialog beside the
 * DialogFragment ConfirmDialog of this package). The static instance holds the dialog most recently built through create.
 */
public class BookDeleteConfirmDialog extends Dialog {

    public static BookDeleteConfirmDialog instance;

    public static BookDeleteConfirmDialog create(final Context context, final OnDeleteListener onDeleteListener) {
        // This replaces any earlier instance without dismissing it.
        instance = new BookDeleteConfirmDialog(context, onDeleteListener);
        instance.setCancelable(true);
        return instance;
    }

    public BookDeleteConfirmDialog(Context context, final OnDeleteListener onDeleteListener) {
        super(context, R.style.dialog);
        setContentView(R.layout.book_shelf_delete_dlg);
        setCanceledOnTouchOutside(true);
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView button_download = findViewById(R.id.button_download);
        TextView button_cancel = findViewById(R.id.button_cancel);
        button_download.setOnClickListener(v -> onDeleteClick(onDeleteListener, v));
        button_cancel.setOnClickListener(this::onCancelClick);
        iv_close.setImageResource(R.drawable.vector_dialog_close);
        iv_close.setOnClickListener(v -> onCloseClick(v));
        View dialog_mask = findViewById(R.id.dialog_mask);
        ReadSettingInfo readSettingInfo = ReadConfigManager.getInstance().getReadSettings();
        // In night mode the mask is shown over the content; otherwise it is removed from layout.
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            dialog_mask.setVisibility(View.VISIBLE);
        } else {
            dialog_mask.setVisibility(View.GONE);
        }
    }

    private void onDeleteClick(final OnDeleteListener onDeleteListener, View v) {
        if (onDeleteListener != null) {
            onDeleteListener.onDelete();
        }
        // The toast shows whether or not a listener was set.
        ToastUtil.show(EvveZaApplication.getContext(), "删除成功", Toast.LENGTH_LONG);
        dismissDialog();
    }

    private void onCancelClick(View view) {
        BiStoreEngine.getInstance().addBiData("20-15-3", "click", new HashMap<>());
        dismissDialog();
    }

    private void onCloseClick(View view) {
        BiStoreEngine.getInstance().addBiData("20-15-3", "click", new HashMap<>());
        dismissDialog();
    }

    /**
     * Only the dialog held in instance is dismissed, and the field is then cleared. A dialog built
     * directly with the constructor closes here only if it is the one held.
     */
    public void dismissDialog() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
