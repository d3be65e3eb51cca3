/*
 * Holds the title view of a global footer row and sets its text and color.
 */
package com.evveza.adreader.view.SectionedRecyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;

public class LoadErrorViewHolder2 extends RecyclerView.ViewHolder {

    protected TextView titleView;

    public LoadErrorViewHolder2(View itemView, @IdRes int titleId) {
        super(itemView);

        titleView = itemView.findViewById(titleId);
    }

    /**
     * selected true uses R.color.color_theme and false uses R.color.black666. The color is set on
     * every bind, so a recycled view never keeps the old one.
     */
    public void bindTitle(String title, boolean selected) {
        titleView.setText(title);
        if (selected) {
            titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.color_theme));
        } else {
            titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.black666));
        }
    }
}
