/*
 * Renders one plain ranking row from a RankListBean: book name, intro with whitespace removed,
 * second-level category, finish state, word description, tag icon and rounded cover. instantiateUI
 * looks up the child views, and renderView later fills them. renderView then wires the row click
 * back to the listener supplied by the adapter, which handles tracking and navigation.
 */
package com.evveza.adreader.ui.listlevelpage.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.rankList.RankListBean;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

/**
 * item list data viewholder
 */
public class RankItemViewHolder extends BaseViewHolder
{
    private View contentView;
    private final Activity activity;

    TextView bookNameText;
    TextView bookInfoText;
    TextView authorText;
    TextView stateText;
    TextView endBottomText;
    View divider;
    ImageView coverImage;
    ImageView tagImage;

    /**
     * 构造方法
     */
    public RankItemViewHolder(@NonNull View itemView, Activity activity)
    {
        super(itemView, activity);
        this.activity = activity;
    }

    @Override
    public void instantiateUI(View itemView, Activity activity)
    {
        super.instantiateUI(itemView, activity);
        contentView = itemView;

        bookNameText = itemView.findViewById(R.id.tv_book_name);
        bookInfoText = itemView.findViewById(R.id.tv_book_info);
        authorText = itemView.findViewById(R.id.tv_author);
        stateText = itemView.findViewById(R.id.tv_state);
        endBottomText = itemView.findViewById(R.id.tv_end_bottom);
        divider = itemView.findViewById(R.id.v_dis);
        coverImage = itemView.findViewById(R.id.iv_cover);
        tagImage = itemView.findViewById(R.id.iv_tag);
    }

    @Override
    public void renderView(Object object, ViewHolderListener viewHolderListener)
    {
        super.renderView(object, viewHolderListener);

        try
        {
            // Any other object leaves the views as they were, after the base renderView has
            // already run.
            if (!(object instanceof RankListBean))
            {
                return;
            }

            final RankListBean rankListBean = (RankListBean) object;

            // Reset on every bind so idList holds only this row's book id, mapped to whether its
            // source is 3.
            idList.clear();
            idList.put(rankListBean.getBookId(), 3 == rankListBean.getSource());

            bookNameText.setText(rankListBean.getBookName());

            bookInfoText.setText(AppInfoUtil.removeWhitespace(rankListBean.getIntroOrRec()));

            // The category text and its divider are hidden together when the second-level category
            // is null or empty.
            authorText.setVisibility(TextUtils.isEmpty(rankListBean.getClassifySecondName()) ? View.GONE : View.VISIBLE);
            divider.setVisibility(TextUtils.isEmpty(rankListBean.getClassifySecondName()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(rankListBean.getClassifySecondName()))
            {
                authorText.setText(rankListBean.getClassifySecondName());
            }

            // A full flag of 0 shows the not-finished string, and any other value shows finished.
            stateText.setText(rankListBean.getFullFlag() == 0 ? R.string.book_detail_not_finish : R.string.book_detail_finish);

            endBottomText.setText(rankListBean.getWordsDesc());

            setTagViewRes(tagImage, rankListBean.getIconUrl(), rankListBean.getIconId());

            ImageLoader.loadCenterCropRounded(coverImage, rankListBean.getBookPic(), 4);

            // Set again on every bind so the recycled root view reports the bean currently shown.
            rootView.setOnClickListener(v ->
            {
                handleItemClick(viewHolderListener, rankListBean, v);
            });
        }
        catch (Exception e)
        {
            // A failure partway through leaves earlier views updated and later ones showing the
            // previous bind.
            e.printStackTrace();
        }
    }

    private static void handleItemClick(ViewHolderListener viewHolderListener, RankListBean rankListBean, View v)
    {
        // Sends an empty action string. RankListAdapter ignores the action and uses only the bean.
        viewHolderListener.onClickListener(rankListBean, "");
    }
}
