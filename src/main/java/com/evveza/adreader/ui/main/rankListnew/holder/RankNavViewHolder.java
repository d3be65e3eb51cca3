/*
 * Binds one left-side rank nav entry and styles the row as selected or unselected by its choice
 * flag. The selected style shows the indicator, a white background, bold dark text and drawables
 * on both sides of the name. The unselected style hides the indicator, uses a theme background and
 * plain grey text, and clears the drawables.
 */
package com.evveza.adreader.ui.main.rankListnew.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.rankList.newversion.bean.RankNavListBean;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.common.ui.recycle.BaseViewHolder;

public class RankNavViewHolder extends BaseViewHolder<RankNavListBean> {

    AppCompatTextView nameText;
    View indicatorView;
    /**
     * Both drawables are loaded once per holder when it is created and reused on every selected
     * bind.
     */
    Drawable selectedLeftDrawable = ResourceUtils.getAppDrawable(R.drawable.img_rank_left_item_select_left);
    Drawable selectedRightDrawable = ResourceUtils.getAppDrawable(R.drawable.img_rank_left_item_select_right);

    public RankNavViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.rank_list_left_item);
    }

    @Override
    public void onBindViewHolder(RankNavListBean data) {
        nameText.setText(data.displayName);
        // Both branches set every property, because a recycled holder may still carry the other
        // state's styling.
        if (data.isChoice()) {
            indicatorView.setVisibility(View.VISIBLE);
            itemView.setBackgroundColor(ResourceUtils.getColor(R.color.white));
            nameText.setTypeface(Typeface.DEFAULT_BOLD);
            nameText.setTextColor(ResourceUtils.getColor(R.color.color_222222));
            nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(selectedLeftDrawable, null, selectedRightDrawable, null);
        } else {
            indicatorView.setVisibility(View.GONE);
            itemView.setBackgroundColor(ResourceUtils.getColor(R.color.color_theme_white));
            nameText.setTypeface(Typeface.DEFAULT);
            nameText.setTextColor(ResourceUtils.getColor(R.color.color_666666));
            nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    protected void initView() {
        indicatorView = itemView.findViewById(R.id.tv_rank_left_indicator);
        nameText = itemView.findViewById(R.id.tv_rank_left_name);
    }
}
