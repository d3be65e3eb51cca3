/*
 * Shows a modal prompt with optional custom text and two buttons, cancel and set. The back key and
 * outside touches are blocked, so only the buttons close it. Each button dismisses first and then
 * calls onCancel or onConfirm on the optional callback. setContent must be called before the view
 * is created for the text to apply.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;

import lint.LintSuppress;

public class ConfirmDialog3 extends BaseDialog {
    /**
     * May stay null; the buttons still dismiss without it.
     */
    private ConfirmCallback callback;
    /**
     * Applied once in onViewCreated; null or empty keeps the layout's own text.
     */
    private String content;

    public interface ConfirmCallback {
        void onCancel();

        void onConfirm();
    }

    public void setCallback(@NonNull ConfirmCallback confirmCallback) {
        this.callback = confirmCallback;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        // The window background is made transparent, so only the inflated layout's own drawing
        // shows.
        Dialog dialog = super.onCreateDialog(bundle);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Neither cancel nor outside touch closes the dialog; together with the key listener, the
        // buttons are the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override // android.content.DialogInterface.OnKeyListener
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Returning true consumes both the back key's down and up events, so back is
                // swallowed.
                return keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK;
            }
        });
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Inflated with the container for layout params but not attached, as a DialogFragment
        // content view requires.
        return layoutInflater.inflate(R.layout.dialog_layout_permission, viewGroup, false);
    }

    @Override
    @LintSuppress("SetTextI18n")
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Both buttons use a 500ms OnTimeClickListener. Each dismisses before the callback runs,
        // so the callback sees the dialog already closing.
        view.findViewById(R.id.text_cancel).setOnClickListener(new OnTimeClickListener(500L) {
            @Override // com.evveza.common.ui.recycle.inter.OnTimeClickListener
            public void onTimeClick(View cancelButton) {
                ConfirmDialog3.this.dismiss();
                if (ConfirmDialog3.this.callback != null) {
                    ConfirmDialog3.this.callback.onCancel();
                }
            }
        });
        TextView textView = view.findViewById(R.id.text_content);
        if (!TextUtils.isEmpty(this.content)) {
            textView.setText(this.content);
        }
        // text_set is the confirm button and maps to onConfirm.
        view.findViewById(R.id.text_set).setOnClickListener(new OnTimeClickListener(500L) {
            @Override // com.evveza.common.ui.recycle.inter.OnTimeClickListener
            public void onTimeClick(View setButton) {
                ConfirmDialog3.this.dismiss();
                if (ConfirmDialog3.this.callback != null) {
                    ConfirmDialog3.this.callback.onConfirm();
                }
            }
        });
    }
}
