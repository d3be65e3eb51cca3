package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Game purchase: the player chooses to pay with coins (the price given by setCoins) or with
 * diamonds. Confirm reports the choice: 1 = coins, 2 = diamonds.
 */
public class GCChoicePayDialog extends Dialog {

    public static final int PAY_COINS = 1;
    public static final int PAY_DIAMOND = 2;

    public interface ChoicePayListener {
        void onCancel(Dialog dialog);

        void onConfirm(Dialog dialog, int selectState);
    }

    private ChoicePayListener listener;
    private int coins;

    public GCChoicePayDialog(@NonNull Context context) {
        super(context);
    }

    public GCChoicePayDialog setCoins(int coins) {
        this.coins = coins;
        return this;
    }

    public GCChoicePayDialog setListener(ChoicePayListener listener) {
        this.listener = listener;
        return this;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(20), dp(20), dp(20), dp(16));

        TextView title = new TextView(context);
        title.setText("\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        RadioGroup group = new RadioGroup(context);
        RadioButton coinOption = new RadioButton(context);
        coinOption.setId(PAY_COINS);
        coinOption.setText(coins + "\u91d1\u5e01");
        RadioButton diamondOption = new RadioButton(context);
        diamondOption.setId(PAY_DIAMOND);
        diamondOption.setText("\u94bb\u77f3\u652f\u4ed8");
        group.addView(coinOption);
        group.addView(diamondOption);
        group.check(PAY_COINS);
        root.addView(group);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("\u53d6\u6d88");
        Button confirm = new Button(context);
        confirm.setText("\u786e\u5b9a");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);

        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel(this);
            } else {
                dismiss();
            }
        });
        confirm.setOnClickListener(v -> {
            int choice = group.getCheckedRadioButtonId() == PAY_DIAMOND ? PAY_DIAMOND : PAY_COINS;
            if (listener != null) {
                listener.onConfirm(this, choice);
            } else {
                dismiss();
            }
        });
    }
}
