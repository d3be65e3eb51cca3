package com.evveza.adreader.ui.main.rankList.newversion.pop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Views of one sort-option row: its name, the check icon of the chosen row and the divider below. */
public class SortOptionViewHolder {
    public TextView title;
    public ImageView checkIcon;
    public View divider;
}
