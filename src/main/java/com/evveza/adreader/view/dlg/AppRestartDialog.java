/*
 * Shows a cancelable prompt with a cancel button and a confirm button, whose message text comes
 * from the fragment arguments. newInstance stores the text in the argument Bundle, and
 * onViewCreated reads it back, binds both buttons and shows or hides a mask view from the reading
 * settings' night flag. Each button tap first calls the optional RestartListener and then
 * dismisses the dialog.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.view.dlg.base.BaseDialog;

import annotation.LintSuppress;

/**
 * App重启对话框
 */
public class AppRestartDialog extends BaseDialog {

    // 文案内容
    private static final String KEY_TIP = "DIALOG_TIP";

    /**
     * Exactly one of these methods runs per button tap, always before the dialog is dismissed.
     */
    public interface RestartListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Kept only as a field and not in the arguments; while it is null, a button tap just dismisses
     * the dialog.
     */
    private RestartListener listener;

    /**
     * 创建一个实例
     *
     * @param title 提示文本
     * @return 实例
     */
    public static AppRestartDialog newInstance(final String title) {
        // The text goes into the arguments rather than a field so that onViewCreated can read it
        // back even after the framework recreates the fragment.
        final Bundle bundle = new Bundle();
        bundle.putString(KEY_TIP, title);
        AppRestartDialog dialog = new AppRestartDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 设置回调
     *
     * @param listener 回调
     */
    public void setListener(@NonNull RestartListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The transparent window background lets the layout draw its own shape; back or outside
        // taps close the dialog without calling the listener.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_app_restart, container, false);
    }

    @LintSuppress(value = {"SetTextI18n"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // With no arguments the message stays an empty string.
        String title = "";
        if (args != null) {
            title = args.getString(KEY_TIP);
        }
        ((TextView) view.findViewById(R.id.module_dialog_app_tip_notice)).setText(title);

        TextView cancel = view.findViewById(R.id.module_dialog_app_tip_cancel);
        TextView confirm = view.findViewById(R.id.module_dialog_app_tip_sure);
        cancel.setOnClickListener(this::onCancelClick);
        confirm.setOnClickListener(this::onConfirmClick);

        // A null settings object is treated like day mode, so the mask is hidden.
        ReadSettingInfo readSettingInfo = ReadStateManager.getInstance().getReadSettings();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            view.findViewById(R.id.module_dialog_app_tip_mask).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.module_dialog_app_tip_mask).setVisibility(View.GONE);
        }
    }

    /**
     * "取消"按钮被点击。
     *
     * @param view 被点击的View。
     */
    private void onCancelClick(View view) {
        // The listener runs before dismiss, so it still sees the dialog attached.
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    /**
     * "确认"按钮被点击。
     *
     * @param view 按钮View。
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }
}
