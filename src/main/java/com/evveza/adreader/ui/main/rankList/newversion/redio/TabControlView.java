package com.evveza.adreader.ui.main.rankList.newversion.redio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

/**
 * A row of radio-style tabs: one button per item text, each with its value. Checking a button
 * (by touch or setCheckedIndex) reports its text and value to the OnCheckedChangeListener.
 */
public class TabControlView extends RadioGroup {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(String text, String value);
    }

    private String[] texts = new String[0];
    private String[] values = new String[0];
    private int checkedIndex = -1;
    private OnCheckedChangeListener listener;

    public TabControlView(Context context) {
        this(context, null);
    }

    public TabControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        super.setOnCheckedChangeListener((group, checkedId) -> {
            int index = indexOfChild(findViewById(checkedId));
            if (index < 0 || index == checkedIndex) {
                return;
            }
            checkedIndex = index;
            if (listener != null) {
                listener.onCheckedChanged(texts[index], values[index]);
            }
        });
    }

    /** Replaces the buttons: texts[i] is shown and values[i] is its value (texts when values is short). */
    public void setItems(String[] texts, String[] values) {
        this.texts = texts == null ? new String[0] : texts.clone();
        this.values = new String[this.texts.length];
        for (int i = 0; i < this.texts.length; i++) {
            this.values[i] = values != null && i < values.length ? values[i] : this.texts[i];
        }
        checkedIndex = -1;
        removeAllViews();
        for (String text : this.texts) {
            RadioButton button = new RadioButton(getContext());
            button.setId(generateViewId());
            button.setText(text);
            button.setGravity(Gravity.CENTER);
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setCheckedIndex(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        check(getChildAt(index).getId());
    }

    /** The value of the checked item, or "" when none is checked. */
    public String getChecked() {
        return checkedIndex >= 0 && checkedIndex < values.length ? values[checkedIndex] : "";
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
