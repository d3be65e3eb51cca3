/*
 * Variant of RankListAdapter for the overall ranking list. It keeps the parent's counting, footer
 * and click handling, and only changes the normal row to a RankPositionViewHolder, which shows a
 * rank badge and a read button.
 */
package com.evveza.adreader.ui.listlevelpage.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.listlevelpage.adapter.viewholder.RankPositionViewHolder;

/**
 * 总榜list适配器
 */
public class AssembleRankListAdapter extends RankListAdapter
{
    /**
     * 构造方法
     */
    public AssembleRankListAdapter(Context context, String refPage)
    {
        super(context, refPage);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent)
    {
        // The cast requires an Activity context. Because this holder is a RankPositionViewHolder,
        // the parent's row click can open the bean's jumpUrl instead of the book detail page.
        return new RankPositionViewHolder(inflater.inflate(R.layout.assemble_rank_list_item, parent, false), (Activity) context);
    }
}
