/*
 * Shows a prompt with a close icon, a skip text and a main button. The close icon and skip text
 * only dismiss it. The main button dismisses it, logs a click and opens TeenagerActivity. A show
 * event is logged each time the view is built, and in night mode the root layout's onLoad is
 * called.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.teenager.TeenagerActivity;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.adreader.view.nightview.NightRelativeLayout;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;

import java.util.HashMap;

import lint.LintSuppress;

public class RewardDialog extends BaseDialog {

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With a transparent window background only the inflated layout is drawn. The back key and
        // outside taps both close the dialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_layout_adolescent, container, false);
    }

    @LintSuppress("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both close paths only dismiss and log nothing, unlike the main button.
        view.findViewById(R.id.image_cancel).setOnClickListener(new OnTimeClickListener(500) {
            @Override
            public void onTimeClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_skip).setOnClickListener(new OnTimeClickListener(500) {
            @Override
            public void onTimeClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.bt_adolescent).setOnClickListener(this::onTeenagerClick);
        BiStoreEngine.getInstance().addBiData("61-1-1", "show", new HashMap<>());
        // isNight() comes from BaseDialog. The root view must be a NightRelativeLayout or this
        // cast fails at runtime.
        if (isNight()) {
            ((NightRelativeLayout) view.findViewById(R.id.root_view)).onLoad();
        }
    }

    /**
     * Dismiss comes first, then the click is logged and TeenagerActivity is launched with the
     * clicked view's context and 0.
     */
    private void onTeenagerClick(View view) {
        this.dismiss();
        BiStoreEngine.getInstance().addBiData("61-1-2", "click",
                new HashMap<>());
        TeenagerActivity.launch(view.getContext(), 0);
    }
}
