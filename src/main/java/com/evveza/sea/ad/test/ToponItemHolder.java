/*
 * Binds one network item in the debug picker. initView finds the icon and name views in
 * debug_tp_select_item, and onBindViewHolder fills them and tints the row by selection state.
 */
package com.evveza.sea.ad.test;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.common.ui.recycle.BaseViewHolder;
import com.evveza.sea.ad.R;

public class ToponItemHolder extends BaseViewHolder<AdNetworkItem> {

    private ImageView iconView;
    private TextView nameView;

    public ToponItemHolder(Context context) {
        super(context, R.layout.debug_tp_select_item);
    }

    @Override
    public void onBindViewHolder(AdNetworkItem data) {
        iconView.setImageResource(data.iconRes);
        nameView.setText(data.name);
        // Both colors are ARGB with alpha 0x33, about 20% opaque: red for the selected item, white
        // otherwise.
        if (data.selected) {
            itemView.setBackgroundColor(Color.parseColor("#33ff0000"));
        } else {
            itemView.setBackgroundColor(Color.parseColor("#33ffffff"));
        }
    }

    @Override
    protected void initView() {
        iconView = itemView.findViewById(R.id.tp_test_icon);
        nameView = itemView.findViewById(R.id.tp_test_name);
    }
}
