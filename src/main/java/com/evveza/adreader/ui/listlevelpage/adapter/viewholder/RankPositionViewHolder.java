/*
 * Renders a ranking row with a position badge and a read button from a RankListBean. The badge
 * depends on the pos field that the adapter writes before each bind, so a recycled holder shows
 * the badge of its new position. Apart from the badge and button, it fills the same name, intro,
 * category, state, tag and cover views as the plain row. Row clicks go to the listener's
 * onClickListener, and read clicks go to onReadBtnClickListener.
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
 * 带位置头部样式的前三 list data的viewholder
 */
public class RankPositionViewHolder extends BaseViewHolder
{
    private View contentView;
    private final Activity activity;

    /**
     * Badge background with the rank number drawn on it, plus the read button that the plain row
     * lacks.
     */
    private ImageView positionImage;
    private TextView positionText;
    private TextView readButton;

    TextView bookNameText;
    TextView bookInfoText;
    TextView authorText;
    TextView stateText;
    View divider;
    ImageView coverImage;
    ImageView tagImage;

    /**
     * 构造方法
     */
    public RankPositionViewHolder(@NonNull View itemView, Activity activity)
    {
        super(itemView, activity);
        this.activity = activity;
    }

    @Override
    public void instantiateUI(View itemView, Activity activity)
    {
        super.instantiateUI(itemView, activity);
        contentView = itemView;

        positionText = itemView.findViewById(R.id.item_position_tv);
        positionImage = itemView.findViewById(R.id.item_position_img);
        readButton = itemView.findViewById(R.id.tv_read);
        bookNameText = itemView.findViewById(R.id.tv_book_name);
        bookInfoText = itemView.findViewById(R.id.tv_book_info);
        authorText = itemView.findViewById(R.id.tv_author);
        stateText = itemView.findViewById(R.id.tv_state);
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
            if (!(object instanceof RankListBean))
            {
                return;
            }

            final RankListBean rankListBean = (RankListBean) object;

            idList.clear();
            // Reset on every bind so idList holds only this row's book id, mapped to whether its
            // source is 3.
            idList.put(rankListBean.getBookId(), 3 == rankListBean.getSource());

            // Positions 0 to 2 each get their own badge image and text size 14. Every later
            // position shares one image with size 12; for example, pos 7 gets the shared image and
            // shows 8.
            if (rankListBean.pos == 0)
            {
                // 第一个
                positionImage.setImageResource(R.drawable.vector_rank_item_position_one);
                positionText.setTextSize(14);
            }
            else if (rankListBean.pos == 1)
            {
                // 第二个
                positionImage.setImageResource(R.drawable.vector_rank_item_position_two);
                positionText.setTextSize(14);
            }
            else if (rankListBean.pos == 2)
            {
                // 第三个
                positionImage.setImageResource(R.drawable.vector_rank_item_position_three);
                positionText.setTextSize(14);
            }
            else
            {
                positionImage.setImageResource(R.drawable.vector_rank_item_position_other);
                positionText.setTextSize(12);
            }
            // pos is zero-based, so the first row shows 1.
            positionText.setText(String.valueOf(rankListBean.pos + 1));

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

            setTagViewRes(tagImage, rankListBean.getIconUrl(), rankListBean.getIconId());

            ImageLoader.loadCenterCropRounded(coverImage, rankListBean.getBookPic(), 4);

            // Both listeners are replaced on every bind so they capture the bean shown now.
            rootView.setOnClickListener(v ->
            {
                handleItemClick(viewHolderListener, rankListBean, v);
            });

            readButton.setOnClickListener((v1) ->
            {
                handleReadClick(viewHolderListener, rankListBean, v1);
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
        // Sends an empty action string. The adapter uses only the bean for tracking and
        // navigation.
        viewHolderListener.onClickListener(rankListBean, "");
    }

    private static void handleReadClick(ViewHolderListener viewHolderListener, RankListBean rankListBean, View v)
    {
        // In RankListAdapter this records the read event and opens the book detail.
        viewHolderListener.onReadBtnClickListener(rankListBean, "");
    }
}
