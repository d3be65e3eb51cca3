package com.evveza.adreader.ui.main.rankList.newversion.pop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.rankList.newversion.pop.bean.PopItemBean;

import java.util.List;

/**
 * Rows of the rank screening popup: each item's text, the check icon on the selected row and a
 * divider under every row but the last.
 */
public class SimpleAdapter extends BaseListAdapter<PopItemBean, SortOptionViewHolder> {
    private int selectedPosition = -1;

    public SimpleAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_single_order_view;
    }

    @Override
    protected SortOptionViewHolder createViewHolder(View view) {
        SortOptionViewHolder holder = new SortOptionViewHolder();
        holder.title = (TextView) view.findViewById(R.id.single_order_view_title);
        holder.checkIcon = (ImageView) view.findViewById(R.id.single_order_view_img);
        holder.divider = view.findViewById(R.id.single_order_view_line);
        return holder;
    }

    @Override
    protected void bindView(SortOptionViewHolder holder, PopItemBean item, int position) {
        holder.title.setText(item.getText());
        holder.checkIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        holder.divider.setVisibility(position + 1 == getCount() ? View.GONE : View.VISIBLE);
    }

    /** Marks the row at position as the selected one and redraws the rows. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /** Replaces the rows with items. */
    public void resetData(List<PopItemBean> items) {
        setData(items);
    }
}
