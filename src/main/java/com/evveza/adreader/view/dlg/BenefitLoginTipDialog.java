/*
 * Shows a login prompt with a login button and a close button, and logs events through
 * BiStoreEngine: a show event when the view is built and a click event for each button. The caller
 * registers an OnLoginListener with setOnLoginListener. A login click passes that listener the
 * same event id it logs, then the dialog dismisses itself. Day or night images for each part are
 * chosen from the reading settings when the view is created. The back key is swallowed and outside
 * taps are ignored, so by user action only the two buttons close it.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.view.dlg.base.BaseDialog;

import java.util.HashMap;

public class BenefitLoginTipDialog extends BaseDialog {

    /**
     * Held only in this field and not in the arguments, so it must be set on each instance. When
     * it is null, a login click still logs and dismisses.
     */
    private OnLoginListener loginListener;

    /**
     * The listener runs before the event is logged and before dismiss. It receives "32-1-3", the
     * same id used for the logged click.
     */
    private void onLoginClick(View view) {
        if (loginListener != null) {
            loginListener.onLogin("32-1-3");
        }
        BiStoreEngine.getInstance().addBiData("32-1-3", "click", new HashMap<>());
        dismiss();
    }

    private void onCloseClick(View view) {
        BiStoreEngine.getInstance().addBiData("32-1-2", "click", new HashMap<>());
        dismiss();
    }

    public static BenefitLoginTipDialog newInstance() {
        return new BenefitLoginTipDialog();
    }

    public void setOnLoginListener(@NonNull OnLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes the back key, so despite setCancelable(true)
        // back does not close the dialog. Every other key returns false and is handled normally.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_benefit_login_tip, container, false);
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

        // Logged on every view creation, so a recreated view logs the show event again.
        BiStoreEngine.getInstance().addBiData("32-1-1", "show", new HashMap<>());

        view.findViewById(R.id.dialog_benefit_login).setOnClickListener(this::onLoginClick);
        view.findViewById(R.id.dialog_benefit_close).setOnClickListener(this::onCloseClick);

        // A null settings object falls through to the day images. Each of the four views gets a
        // matching night or day drawable, so any view added here needs both.
        ReadSettingInfo readSettingInfo = ReadConfigManager.getInstance().getReadSettings();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            view.findViewById(R.id.dialog_benefit_tips).setBackgroundResource(R.drawable.benefit_login_tip_wenzi1);
            view.findViewById(R.id.dialog_benefit_close).setBackgroundResource(R.drawable.dialog_new_user_seven_sign_x_night);
            view.findViewById(R.id.dialog_benefit_content).setBackgroundResource(R.drawable.benefit_login_tip_tanchuang1);
            view.findViewById(R.id.dialog_benefit_login).setBackgroundResource(R.drawable.benefit_login_tip_login1);
        } else {
            view.findViewById(R.id.dialog_benefit_tips).setBackgroundResource(R.drawable.benefit_login_tip_wenzi);
            view.findViewById(R.id.dialog_benefit_close).setBackgroundResource(R.drawable.dialog_new_user_seven_sign_x);
            view.findViewById(R.id.dialog_benefit_content).setBackgroundResource(R.drawable.benefit_login_tip_tanchuang);
            view.findViewById(R.id.dialog_benefit_login).setBackgroundResource(R.drawable.benefit_login_tip_login);
        }
    }

    /**
     * Receives the tracking id of the click that asked for login.
     */
    public interface OnLoginListener {
        void onLogin(String trackId);
    }

}
