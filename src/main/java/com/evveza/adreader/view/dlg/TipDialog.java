/*
 * A tip dialog built from a message, two optional button labels and a rotation, all passed through
 * the arguments bundle by newInstance and read back in onViewCreated. The message's first 《…》 span
 * is drawn bold and dark grey, empty labels keep the layout's text, and the night setting decides
 * the mask layer. Cancel, confirm and close each call their TipListener method before dismissing.
 * onDismiss drops the listener, so setListener must come before the dialog is used, and a
 * dismissed dialog makes no more callbacks.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.view.dlg.base.BaseDialog;

public class TipDialog extends BaseDialog {
    /**
     * These argument keys are shared by newInstance and onViewCreated; renaming one side alone
     * makes that value read back as null or zero.
     */
    private static final String KEY_TIP = "DIALOG_TIP";
    private static final String KEY_CANCEL_VALUE = "DIALOG_CANCEL_VALUE";
    private static final String KEY_CONFIRM_VALUE = "DIALOG_CONFIRM_VALUE";
    private static final String KEY_ROTATE = "DIALOG_ROTATE";

    private TipListener listener;

    public TipDialog() {
    }

    public static TipDialog newInstance(String tip, String cancelValue, String confirmValue, int rotate) {
        TipDialog dialog = new TipDialog();
        Bundle args = new Bundle();
        args.putString(TipDialog.KEY_TIP, tip);
        args.putString(TipDialog.KEY_CANCEL_VALUE, cancelValue);
        args.putString(TipDialog.KEY_CONFIRM_VALUE, confirmValue);
        args.putInt(TipDialog.KEY_ROTATE, rotate);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A transparent window background lets the inflated layout draw its own shape and mask.
        android.app.Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back and outside taps close the dialog without calling any TipListener method.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_app_tip_new, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // After dismissal the click handlers and onViewCreated find no listener and skip their
        // callbacks.
        this.listener = null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String tip = "";
        String cancelValue = "";
        String confirmValue = "";
        int rotate = 0;
        Bundle args = getArguments();
        if (args != null) {
            tip = args.getString(TipDialog.KEY_TIP);
            cancelValue = args.getString(TipDialog.KEY_CANCEL_VALUE);
            confirmValue = args.getString(TipDialog.KEY_CONFIRM_VALUE);
            rotate = args.getInt(TipDialog.KEY_ROTATE);
        }

        // Zero and negative values leave the layout unrotated; for example, 90 turns the tip
        // container a quarter turn clockwise.
        if (rotate > 0) {
            view.findViewById(R.id.module_dialog_app_tip).setRotation(rotate);
        }

        SpannableString spannableString = new SpannableString(tip);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD); // 加粗。
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#333333")); // 变色。
        // The span runs from the first 《 to just past the first 》. For 请阅读《用户协议》 that is indexes 3
        // to 9, so both brackets and the title become bold and #333333. Later pairs stay plain.
        spannableString.setSpan(boldSpan, tip.indexOf("《"), tip.indexOf("》") + 1, 0);
        spannableString.setSpan(colorSpan, tip.indexOf("《"), tip.indexOf("》") + 1, 0);
        ((TextView) view.findViewById(R.id.module_dialog_app_tip_notice)).setText(spannableString);

        TextView cancelView = view.findViewById(R.id.module_dialog_app_tip_cancel);
        // Empty or null labels leave the layout's default button text in place.
        if (!TextUtils.isEmpty(cancelValue)) {
            cancelView.setText(cancelValue);
        }

        TextView sureView = view.findViewById(R.id.module_dialog_app_tip_sure);
        if (!TextUtils.isEmpty(confirmValue)) {
            sureView.setText(confirmValue);
        }

        // This fires after the texts are set but before the click handlers exist, so the listener
        // sees the filled-in views while no click can reach it yet. It only fires if setListener
        // ran before the view was created.
        if (this.listener != null) {
            this.listener.onViewCreate();
        }

        cancelView.setOnClickListener(this::onCancelClick);
        sureView.setOnClickListener(this::onConfirmClick);
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);

        //蒙层
        ReadSettingInfo readSettingInfo = ReadStateManager.getInstance().getReadSettings();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            view.findViewById(R.id.module_dialog_app_tip_mask).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.module_dialog_app_tip_mask).setVisibility(View.GONE);
        }
    }

    public void setListener(@NonNull TipListener listener) {
        this.listener = listener;
    }

    private void onCancelClick(View view) {
        // Each handler calls the listener before dismiss, because onDismiss clears the field and a
        // later call would find it null.
        if (this.listener != null) {
            this.listener.onCancel();
        }
        dismiss();
    }

    private void onConfirmClick(View view) {
        if (this.listener != null) {
            this.listener.onConfirm();
        }
        dismiss();
    }

    private void onCloseClick(View view) {
        if (this.listener != null) {
            this.listener.onClose();
        }
        dismiss();
    }

    public interface TipListener {
        void onCancel();

        void onClose();

        void onConfirm();

        void onViewCreate();
    }
}
