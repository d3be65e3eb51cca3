package com.evveza.sea.ad.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The steps of the watch-videos-to-withdraw offer in a row, with a tip line under them. A click on
 * a step is passed to the listener as its {@link RewardWithdrawItem}.
 */
public class RewardWithdrawView extends LinearLayout {
    private final List<RewardWithdrawItem> items = new ArrayList<>();
    private final LinearLayout row;
    private final TextView tipView;
    private RewardWithdrawListener listener;
    /** Step text colour from the reader theme; 0 keeps the TextView default. */
    private int textColor;

    public RewardWithdrawView(Context context) {
        this(context, null);
    }

    public RewardWithdrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnWithdrawItemClickListener(RewardWithdrawListener listener) {
        this.listener = listener;
    }

    /** One step per amount (cents), all locked until {@link #updateItemStates} says otherwise. */
    public void setItems(List<Integer> amounts) {
        items.clear();
        if (amounts != null) {
            for (int i = 0; i < amounts.size(); i++) {
                Integer amount = amounts.get(i);
                items.add(new RewardWithdrawItem(i, amount == null ? 0 : amount, 0));
            }
        }
        render();
    }

    /** The state of each step, in order; missing states leave a step as it is. */
    public void updateItemStates(List<Integer> states) {
        if (states != null) {
            for (int i = 0; i < items.size() && i < states.size(); i++) {
                Integer state = states.get(i);
                if (state != null) items.get(i).setState(state);
            }
        }
        render();
    }

    public void setRewardTips(CharSequence tips) {
        tipView.setText(tips);
    }

    /**
     * Reader theme: mode 5 and 6 are the dark styles; textColor colours the steps, tipsColor the tip
     * line (the caller passes a highlight colour while a video may be watched).
     */
    public void setColors(int mode, int textColor, int tipsColor, boolean night) {
        this.textColor = textColor;
        tipView.setTextColor(tipsColor);
        render();
    }

    public List<RewardWithdrawItem> getItems() {
        return new ArrayList<>(items);
    }

    private void render() {
        row.removeAllViews();
        for (RewardWithdrawItem item : items) {
            TextView step = new TextView(getContext());
            step.setGravity(Gravity.CENTER);
            if (textColor != 0) step.setTextColor(textColor);
            step.setText(String.format(Locale.US, "%.2f元", item.getAmount() / 100f));
            step.setAlpha(item.getState() == 0 || item.getState() == 3 ? 0.5f : 1f);
            step.setOnClickListener(v -> {
                if (listener != null) listener.onWithdraw(item);
            });
            row.addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
