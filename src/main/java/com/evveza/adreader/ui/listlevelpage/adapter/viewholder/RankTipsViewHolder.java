/*
 * Footer holder for the tips row. It fills no data and only makes the whole view clickable.
 */
package com.evveza.adreader.ui.listlevelpage.adapter.viewholder;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.evveza.adreader.viewHolder.base.BaseViewHolder;

/**
 * 底部tips 榜
 */
public class RankTipsViewHolder extends BaseViewHolder
{
    private View contentView;

    /**
     * 构造方法
     */
    public RankTipsViewHolder(@NonNull View itemView, Activity activity)
    {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View itemView, Activity activity)
    {
        super.instantiateUI(itemView, activity);
        contentView = itemView;
    }

    @Override
    public void renderView(Object object, ViewHolderListener viewHolderListener)
    {
        super.renderView(object, viewHolderListener);

        // A click is forwarded as onLongClick with a null object, a null action and one null extra
        // argument. RankListAdapter binds this row with a listener that ignores it.
        contentView.setOnClickListener((view) -> viewHolderListener.onLongClick(null, null, new Object[]{null}));
    }
}
