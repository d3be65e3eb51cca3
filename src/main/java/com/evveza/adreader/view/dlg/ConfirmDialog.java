/*
 * Shows a confirm prompt with a message, a cancel button and a confirm button. The texts and an
 * optional rotation come from the arguments Bundle written by newInstance. A listener set with
 * setListener hears onViewCreate once the texts are filled, then onCancel or onConfirm from the
 * matching button just before the dialog dismisses itself. Outside taps and the back key also
 * close the dialog, but those paths call no listener method. A dark mask is shown when the reading
 * settings report night mode.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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

public class ConfirmDialog extends BaseDialog {
    // 文案内容
    private static final String KEY_TIP = "DIALOG_TIP";

    /**
     * Keys written in newInstance and read back in onViewCreated; both sides must use the same
     * names.
     */
    private static final String KEY_CANCEL_VALUE = "DIALOG_CANCEL_VALUE";
    private static final String KEY_CONFIRM_VALUE = "DIALOG_CONFIRM_VALUE";
    private static final String KEY_ROTATE = "DIALOG_ROTATE";

    public interface ConfirmDialogListener {

        void onConfirm();

        void onCancel();

        void onViewCreate();
    }

    /**
     * Kept only in this field and not in the arguments, so it must be set before the view is
     * created for onViewCreate to be called on this instance.
     */
    private ConfirmDialogListener listener;

    /**
     * 创建一个实例
     *
     * @param tip        提示文本
     * @param cancelTip  取消说明
     * @param confirmTip 确认说明
     * @param rotate     旋转角度
     * @return 实例
     */
    public static ConfirmDialog newInstance(final String tip, String cancelTip, String confirmTip, int rotate) {
        // rotate is stored as an int in degrees, so 90 turns the content view a quarter turn.
        final Bundle bundle = new Bundle();
        bundle.putString(KEY_TIP, tip);
        bundle.putString(KEY_CANCEL_VALUE, cancelTip);
        bundle.putString(KEY_CONFIRM_VALUE, confirmTip);
        bundle.putInt(KEY_ROTATE, rotate);
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 设置回调
     *
     * @param listener 回调
     */
    public void setListener(@NonNull ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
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
        return inflater.inflate(R.layout.module_dialog_app_tip, container, false);
    }

    @LintSuppress(value = {"SetTextI18n"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // args and getArguments() are the same Bundle. Without one, every text stays empty and
        // rotate stays 0.
        Bundle args = getArguments();
        String textTip = "";
        String cancelTip = "";
        String confirmTip = "";
        int rotate = 0;
        if (getArguments() != null) {
            textTip = args.getString(KEY_TIP);
            cancelTip = args.getString(KEY_CANCEL_VALUE);
            confirmTip = args.getString(KEY_CONFIRM_VALUE);
            rotate = args.getInt(KEY_ROTATE);
        }
        // Only positive values rotate the view, so 0 and -90 both leave it unrotated.
        if (rotate > 0) {
            view.findViewById(R.id.module_dialog_app_tip).setRotation(rotate);
        }
        ((TextView) view.findViewById(R.id.module_dialog_app_tip_notice)).setText(textTip);

        TextView cancel = view.findViewById(R.id.module_dialog_app_tip_cancel);

        // An empty or null text keeps whatever label the layout gives the button.
        if (!TextUtils.isEmpty(cancelTip)) {
            cancel.setText(cancelTip);
        }
        TextView confirm = view.findViewById(R.id.module_dialog_app_tip_sure);
        if (!TextUtils.isEmpty(confirmTip)) {
            confirm.setText(confirmTip);
        }
        // Runs after the texts are set and before the click handlers are attached.
        if (listener != null) {
            listener.onViewCreate();
        }

        cancel.setOnClickListener(this::onCancelClick);
        confirm.setOnClickListener(this::onConfirmClick);

        // Settings come from ReadStateManager here. A null result is treated as day mode and hides
        // the mask.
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
     * @param view 按钮View。
     */
    private void onCancelClick(View view) {
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    /**
     * "确认"按钮被点击。
     *
     * @param view 被点击的View。
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }
}
