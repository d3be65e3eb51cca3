/*
 * Asks the user to confirm trading gold coins for ad-free days. It is built from a gold count, a
 * day count and a flag that picks which set of event codes is reported. newInstance packs the
 * values into the arguments bundle, and onViewCreated reads them back, writes the notice text and
 * reports a show event. Each button reports its own event before dismissing. Only the confirm
 * button reaches the ExchangeListener; cancel, back and outside taps do not.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.view.dlg.base.BaseDialog;

import java.util.HashMap;

public class ExchangeVipDialog extends BaseDialog {
    public static String EXTRA_BOOL_READ = "EXD_BOOL_READ";
    public static String EXTRA_GOLD_COUNT = "EXD_GOLD_COUNT";
    public static String EXTRA_DAY_TIME = "EXD_DAY_TIME";

    /**
     * Copied from the arguments in onViewCreated and read again by both click handlers to choose
     * between the two event-code families.
     */
    private boolean isRead = false;
    private ExchangeListener listener;

    public ExchangeVipDialog() {
    }

    /**
     * The values travel in the arguments bundle, which onViewCreated reads, but the listener does
     * not, so it is set separately through setListener.
     */
    public static ExchangeVipDialog newInstance(boolean isRead, int goldCount, int dayTime) {
        ExchangeVipDialog dialog = new ExchangeVipDialog();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_BOOL_READ, isRead);
        args.putInt(EXTRA_GOLD_COUNT, goldCount);
        args.putInt(EXTRA_DAY_TIME, dayTime);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(@NonNull ExchangeListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        android.app.Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape and mask show instead of
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_exchange_vip, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int goldCount = 0;
        int dayTime = 0;
        Bundle args = getArguments();
        // Without arguments the notice reads zero coins and zero days, and the flag stays false.
        // For goldCount 100 and dayTime 7 the notice becomes 使用100金币兑换7天免广告，是否兑换？
        if (args != null) {
             isRead = args.getBoolean(EXTRA_BOOL_READ);
            goldCount = args.getInt(EXTRA_GOLD_COUNT);
            dayTime = args.getInt(EXTRA_DAY_TIME);
        }

        // Both families end in 1 for show, 2 for confirm and 3 for cancel.
        if (isRead) {
            //上报日志
            BiStoreEngine.getInstance().addBiData("12-18-1", "show", new HashMap<>());
        } else {
            //上报日志
            BiStoreEngine.getInstance().addBiData("36-4-1", "show", new HashMap<>());
        }

        ((TextView) view.findViewById(R.id.module_dialog_exchange_notice)).setText("使用" + goldCount + "金币兑换" + dayTime + "天免广告，是否兑换？");

        view.findViewById(R.id.module_dialog_exchange_cancel).setOnClickListener(this::onCancelClick);
        view.findViewById(R.id.module_dialog_exchange_sure).setOnClickListener(this::onSureClick);
        //蒙层
        ReadSettingInfo readSettingInfo = ReadStateManager.getInstance().getReadSettings();
        // The mask is set once when the view is built, so a night-mode change while the dialog is
        // open does not update it.
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            view.findViewById(R.id.module_dialog_exchange_mask).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.module_dialog_exchange_mask).setVisibility(View.GONE);
        }
    }

    private void onCancelClick(View view) {
        if (isRead) {
            //上报日志
            BiStoreEngine.getInstance().addBiData("12-18-3", "click", new HashMap<>());
        } else {
            //上报日志
            BiStoreEngine.getInstance().addBiData("36-4-3", "click", new HashMap<>());
        }
        dismiss();
    }

    private void onSureClick(View view) {
        // The listener is optional; when none was set, confirm still reports its event and closes.
        if (this.listener != null) {
            this.listener.onExchange();
        }
        if (isRead) {
            //上报日志
            BiStoreEngine.getInstance().addBiData("12-18-2", "click", new HashMap<>());
        } else {
            //上报日志
            BiStoreEngine.getInstance().addBiData("36-4-2", "click", new HashMap<>());
        }
        dismiss();
    }

    public interface ExchangeListener {

        void onExchange();
    }
}
