/*
 * Shows an alert with a title, a message and one cancel button. newInstance puts the two strings
 * into the fragment's arguments Bundle, so the text survives recreation of the fragment.
 * onCreateDialog sets the window look and the cancel rules, and onCreateView inflates the layout.
 * onViewCreated reads the strings back, fills the text views, wires the button and shows a dark
 * mask when the reading settings are in night mode.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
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
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.view.dlg.base.BaseDialog;

import lint.LintSuppress;

public class AppAlertDialog extends BaseDialog {

    /**
     * Bundle keys written by newInstance and read by onViewCreated. If one side changes without
     * the other, getString returns null and the text view shows nothing.
     */
    private static final String TITLE_KEY = "DIALOG_TITLE";
    private static final String CONTENT_KEY = "DIALOG_CONTENT";

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Use this factory rather than the constructor, because onViewCreated reads its text only from
     * the arguments set here.
     */
    public static AppAlertDialog newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(CONTENT_KEY, content);
        AppAlertDialog appAlertDialog = new AppAlertDialog();
        appAlertDialog.setArguments(args);
        return appAlertDialog;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // A fully transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        // The back key closes the dialog, but a tap outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_app_alert, container, false);
    }

    @LintSuppress("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String title = "";
        String content = "";
        // Without arguments both strings stay empty, and a missing key yields null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(TITLE_KEY);
            content = bundle.getString(CONTENT_KEY);
        }
        ((TextView) view.findViewById(R.id.module_dialog_app_alert_title)).setText(title);
        ((TextView) view.findViewById(R.id.module_dialog_app_alert_notice)).setText(content);
        ((TextView) view.findViewById(R.id.module_dialog_app_alert_cancel)).setOnClickListener(this::onCancelClick);

        // Night mode only changes the mask's visibility. A null settings object counts as day
        // mode.
        ReadSettingInfo readSettingInfo = ReadConfigManager.getInstance().getReadSettings();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            view.findViewById(R.id.module_dialog_app_alert_mask).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.module_dialog_app_alert_mask).setVisibility(View.GONE);
        }
    }
}
