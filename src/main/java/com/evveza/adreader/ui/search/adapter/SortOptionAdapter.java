/*
 * Fills each sort-option row with the option's name, shows a check icon on the selected row only,
 * and hides the divider on the last row.
 */
package com.evveza.adreader.ui.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.rankList.newversion.pop.adapter.BaseListAdapter;
import com.evveza.adreader.ui.main.rankList.newversion.pop.adapter.SortOptionViewHolder;

import app.model3.FilterConfig;

public class SortOptionAdapter extends BaseListAdapter<FilterConfig.SortConfig.SortOption, SortOptionViewHolder> {
    /**
     * Zero-based index of the selected option; the first option is selected until
     * setSelectedPosition changes it.
     */
    int selectedPosition = 0;

    public SortOptionAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_single_order_view;
    }

    @Override
    protected SortOptionViewHolder createViewHolder(View view) {
        // Looks up the title, check icon and divider once per row view and keeps them in the
        // holder.
        SortOptionViewHolder viewHolder = new SortOptionViewHolder();
        viewHolder.title = (TextView) view.findViewById(R.id.single_order_view_title);
        viewHolder.checkIcon = (ImageView) view.findViewById(R.id.single_order_view_img);
        viewHolder.divider = view.findViewById(R.id.single_order_view_line);
        return viewHolder;
    }

    @Override
    protected void bindView(SortOptionViewHolder holder, FilterConfig.SortConfig.SortOption item,
                            int position) {
        holder.title.setText(item.optionName);
        if (selectedPosition == position) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
        // position + 1 equals the count only for the last row: with 4 options, position 3 hides
        // its divider and positions 0 to 2 show it.
        if ((position + 1) == getCount()) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only stores the index; rows show the change the next time they are bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
