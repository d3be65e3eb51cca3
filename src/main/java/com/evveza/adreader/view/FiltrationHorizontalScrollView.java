package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultConditionDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the book vault filter: the row's choices side by side, scrolling sideways, with the
 * chosen one highlighted. Tapping a choice selects it and reports the row key, the choice, its
 * column and where it sits on screen (left edge and width, px).
 */
public class FiltrationHorizontalScrollView extends HorizontalScrollView {

    public interface OnItemSelectListener {
        void onItemSelect(String key, BookVaultConditionDataBean.ListBean item, int columnIndex, float leftPx,
                int rightPx);
    }

    private final LinearLayout container;
    private final List<TextView> chips = new ArrayList<>();
    private int selectedIndex;

    public FiltrationHorizontalScrollView(Context context) {
        this(context, null);
    }

    public FiltrationHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(BookVaultConditionDataBean bean, int chosenIndex, OnItemSelectListener listener) {
        container.removeAllViews();
        chips.clear();
        if (bean == null || bean.getList() == null) {
            return;
        }
        selectedIndex = chosenIndex;
        List<BookVaultConditionDataBean.ListBean> list = bean.getList();
        for (int i = 0; i < list.size(); i++) {
            final int column = i;
            final BookVaultConditionDataBean.ListBean item = list.get(i);
            TextView chip = new TextView(getContext());
            chip.setText(item.getName());
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            chip.setGravity(Gravity.CENTER);
            chip.setPadding(dp(12), dp(6), dp(12), dp(6));
            chip.setOnClickListener(v -> {
                selectedIndex = column;
                refreshChips();
                if (listener != null) {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    listener.onItemSelect(bean.getKey(), item, column, location[0], v.getWidth());
                }
            });
            chips.add(chip);
            container.addView(chip);
        }
        refreshChips();
    }

    private void refreshChips() {
        for (int i = 0; i < chips.size(); i++) {
            TextView chip = chips.get(i);
            boolean selected = i == selectedIndex;
            chip.setSelected(selected);
            chip.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.color_theme : R.color.black666));
        }
    }

    /** Scrolls fully to the left (View.FOCUS_LEFT) or right (View.FOCUS_RIGHT). */
    public void scrollToEdge(int direction) {
        post(() -> fullScroll(direction));
    }
}
