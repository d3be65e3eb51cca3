/*
 * Shows a modal confirmation dialog fragment with a confirm button and a cancel button, and
 * records a BI event when the dialog is built and when either button is pressed. Back key and
 * outside touch cannot close it, so the two buttons are the only way out. Both buttons go through
 * dismissDialog, which also clears the raffle-requesting flag in RaffleDialogManager. A caller
 * registers a CancelCallback with setCancelCallback, and the callback fires only on the confirm
 * button.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.util.RaffleDialogManager;

import java.util.HashMap;

public class CancelWithDrawDialog extends DialogFragment {
    /**
     * Tag string that callers can use when adding this fragment; the class itself never reads it.
     */
    public static String TAG_CANCEL_DRAW_DLG = "TAG_CANCEL_DRAW_DLG";

    public interface CancelCallback {
        void onCancel();
    }

    /**
     * Null until setCancelCallback runs. It is a plain field and not part of the arguments, so a
     * fragment recreated by the system has no callback.
     */
    private CancelCallback callback;

    /**
     * Acts only when the fragment currently has a dialog, so the raffle-requesting flag stays as
     * it was if this runs before onCreateDialog or after the dialog is gone.
     */
    private void dismissDialog() {
        if (null != getDialog()) {
            getDialog().dismiss();
            RaffleDialogManager.getInstance().setRaffleRequesting(false);
        }
    }

    public static CancelWithDrawDialog newInstance() {
        CancelWithDrawDialog signInDialog = new CancelWithDrawDialog();

        return signInDialog;
    }

    /**
     * The callback runs first, then the event is recorded, then the dialog closes.
     */
    private void onSureClicked(View view) {
        if (null != callback) {
            callback.onCancel();
        }
        BiStoreEngine.getInstance().addBiData("35-2-2", "click", new HashMap<>());
        dismissDialog();
    }

    private void onCancelClicked(View view) {
        BiStoreEngine.getInstance().addBiData("35-2-3", "click", new HashMap<>());
        dismissDialog();
    }

    public void setCancelCallback(@NonNull CancelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NORMAL;
        setStyle(style, R.style.dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        //设置dialog
        if (null != dialog.getWindow()) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes it, so together with setCancelable(false) the
        // dialog stays open until a button is pressed. Other keys return false and are handled
        // normally.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                //监听返回键
                return true;
            } else {
                return false;
            }
        });
        // Recorded each time the framework builds the dialog, so a recreated fragment reports
        // another show.
        BiStoreEngine.getInstance().addBiData("35-2-1", "show", new HashMap<>());

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.module_dialog_cancel_with_draw, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.cancel_with_draw_sure).setOnClickListener(this::onSureClicked);
        view.findViewById(R.id.cancel_with_draw_cancel).setOnClickListener(this::onCancelClicked);
        ReadSettingInfo readSettingInfo = ReadConfigManager.getInstance().getReadSettings();
        // Night mode in the reading settings shows the overlay mask; a missing settings object is
        // treated as day mode.
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            view.findViewById(R.id.cancel_with_draw_mask).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.cancel_with_draw_mask).setVisibility(View.GONE);
        }
    }
}
