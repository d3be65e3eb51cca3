/*
 * A fragment dialog that shows a lottery outcome. A non-empty amount argument means a win and
 * shows the amount; anything else shows the no-win panel. A one-second Handler countdown writes
 * the remaining time on the button and dismisses the dialog when it reaches zero. onPause stops
 * the ticks and marks the dialog paused, and onResume redraws from the remaining count. If zero is
 * reached while paused, closePending defers the dismiss until resume. onDetach drops the handler,
 * so a later updateCountdown starts a fresh count from countdownSeconds.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.view.dlg.base.BaseDialog;

import java.util.HashMap;

public class LotteryResultDialog extends BaseDialog {

    /**
     * Starting count. updateCountdown reloads remainingSeconds from it whenever it has to create a
     * new handler.
     */
    private final int countdownSeconds = 5;
    private int remainingSeconds = countdownSeconds;
    private Handler countdownHandler;
    /**
     * True between onPause and onResume. While it is set, reaching zero only marks closePending
     * instead of dismissing.
     */
    private boolean paused = false;
    /**
     * Set once the count hits zero, so a dismiss skipped during a pause is carried out in
     * onResume.
     */
    private boolean closePending = false;
    private TextView countdownButton;
    /**
     * Bundle key written by newInstance and read back in onViewCreated.
     */
    public static String awgAmountKey = "AWG_AMOUNT";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Besides the countdown and the button, back and outside taps also close this dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_dialog_lottery_result, container, false);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears every queued tick so no tick runs after detach. The handler is then nulled so the
        // next updateCountdown rebuilds it and resets the count.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        countdownHandler = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Removing the queued tick freezes remainingSeconds at its current value. For example, a
        // pause at 3 resumes showing 3.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Reached only when the count finished during a pause; the deferred dismiss happens here.
        if (closePending) {
            closeDialog();
        }
        updateCountdown();
    }

    private void closeDialog() {
        dismiss();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String awgAmount = "";

        Bundle arguments = getArguments();
        if (arguments != null) {
            // getString yields null when the key is absent. TextUtils.isEmpty treats null as
            // empty, so that case takes the no-win path.
            awgAmount = arguments.getString(awgAmountKey);
        }
        if (getActivity() == null) {
            return;
        }

        // Logs a BI show event with an empty parameter map before the views are filled.
        BiStoreEngine.getInstance().addBiData("37-4-1", "show", new HashMap<>());

        TextView goldView = view.findViewById(R.id.app_lottery_dialog_gold);
        ViewGroup adGroup = view.findViewById(R.id.app_lottery_dialog_ad_group);
        ViewGroup adGroup0 = view.findViewById(R.id.app_lottery_dialog_ad_group0);
        TextView adText0 = view.findViewById(R.id.app_lottery_dialog_ad_text0);
        countdownButton = view.findViewById(R.id.app_lottery_dialog_ad_btn0);

        // Win path: shows the gold amount and its group. Otherwise the alternate group and its
        // text are shown instead.
        if (!TextUtils.isEmpty(awgAmount)) {
            goldView.setVisibility(View.VISIBLE);
            adGroup.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.app_lottery_dialog_gold)).setText(awgAmount);
        } else {
            adGroup0.setVisibility(View.VISIBLE);
            adText0.setVisibility(View.VISIBLE);
        }
        // The countdown button both shows the remaining time and closes the dialog early when
        // tapped.
        countdownButton.setOnClickListener(this::onButtonClicked);

        TextView signTipView = view.findViewById(R.id.app_lottery_dialog_sign_tip);
        if (!TextUtils.isEmpty(awgAmount)) {
            signTipView.setText("恭喜您中奖啦");
        } else {
            signTipView.setText("很遗憾您未中奖");
        }

        final View maskView = view.findViewById(R.id.app_lottery_dialog_mask);
        ImageView dialogTopImg = view.findViewById(R.id.app_lottery_dialog_sign_success);
        ReadSettingInfo readSetting = ReadConfigManager.getInstance().getReadSettings();

        // Null settings count as day. Night mode shows the mask, swaps the header image and
        // lightens the tip text colour.
        if (readSetting != null && readSetting.isNight()) {

            maskView.setVisibility(View.VISIBLE);
            dialogTopImg.setBackgroundResource(R.drawable.dialog_top_img_night);
            signTipView.setTextColor(getResources().getColor(R.color.color_D5D5D5));
        } else {

            maskView.setVisibility(View.GONE);
            dialogTopImg.setBackgroundResource(R.drawable.dialog_top_img_normal);
        }

        updateCountdown();
    }

    private void onButtonClicked(View v) {

        closeDialog();
    }

    /**
     * A null or empty amount produces the no-win layout.
     */
    public static LotteryResultDialog newInstance(String awgAmount) {

        Bundle bundle = new Bundle();
        bundle.putString(awgAmountKey, awgAmount);
        LotteryResultDialog dialog = new LotteryResultDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 每过一秒更新按钮，直到0秒
     */
    @SuppressLint("SetTextI18n")
    private void updateCountdown() {
        // Example trace: the first call creates the handler, sets 5 and shows 5s. Each tick then
        // decrements through 4, 3, 2, 1 and 0. At 0 nothing is posted, closePending becomes true
        // and the dialog dismisses unless paused, about five seconds after display.
        if (countdownHandler == null) {
            countdownHandler = new Handler();
            remainingSeconds = countdownSeconds;
        }
        // onViewCreated and onResume both call this on first display. Clearing first keeps exactly
        // one tick queued.
        countdownHandler.removeCallbacksAndMessages(null);
        countdownButton.setText("知道了（" + remainingSeconds + "s自动关闭）");
        if (remainingSeconds > 0) {
            countdownHandler.postDelayed(this::tick, 1000L);
        } else {
            closePending = true;
            if (!paused) closeDialog();
        }
    }

    /**
     * Decrements and redraws. updateCountdown posts the next tick, which chains the countdown one
     * second at a time.
     */
    private void tick() {
        remainingSeconds--;
        updateCountdown();
    }
}
