package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.evveza.adreader.R;

/**
 * One row of the personal centre's menu (person_cell_layout): an icon before the title, a
 * description at the end and a red dot for news.
 */
public class PersonListCellView extends FrameLayout {

    private final TextView titleView;
    private final TextView descView;
    private final ImageView dotView;

    public PersonListCellView(Context context) {
        this(context, null);
    }

    public PersonListCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.person_cell_layout, this);
        titleView = findViewById(R.id.list_custom_cell_title);
        descView = findViewById(R.id.list_custom_cell_des);
        dotView = findViewById(R.id.list_custom_cell_spot);
        dotView.setVisibility(View.GONE);
    }

    /** Icon shown before the title. */
    public void setDrawableStart(@DrawableRes int resId) {
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
        titleView.setCompoundDrawablePadding((int) (8 * getResources().getDisplayMetrics().density));
    }

    public void setCellText(String title, String desc) {
        titleView.setText(title == null ? "" : title);
        descView.setText(desc == null ? "" : desc);
    }

    public void setTitleText(String title, String desc) {
        setCellText(title, desc);
    }

    public void setRedDotVisibility(int visibility) {
        dotView.setVisibility(visibility);
    }

    public void setDotVisibility(int visibility) {
        setRedDotVisibility(visibility);
    }

    /** Keeps the menu item as the tag and runs onClick when the row is tapped. */
    public void bindItem(Object item, Runnable onClick) {
        setTag(item);
        setOnClickListener(v -> {
            if (onClick != null) {
                onClick.run();
            }
        });
    }
}
