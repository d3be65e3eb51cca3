package com.evveza.adreader.ui.read;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.ui.recharge.RechargeVipActivity;
import com.evveza.adreader.view.dlg.base.BaseDialog;

import app.binding.GuideRechargeVipDialogBinding;

/**
 * Reader prompt that invites the user to the VIP recharge page. The button opens the page; the
 * close icon only dismisses. Queued by DialogManager.showGuideVipDialog.
 */
public class GuideVipDialog extends BaseDialog {

    public static GuideVipDialog newInstance() {
        return new GuideVipDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GuideRechargeVipDialogBinding binding = GuideRechargeVipDialogBinding.inflate(inflater, container, false);
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.tvBtn.setOnClickListener(v -> {
            if (getActivity() != null) {
                RechargeVipActivity.start(getActivity(), "", "guide_vip");
            }
            dismiss();
        });
        return binding.getRoot();
    }
}
