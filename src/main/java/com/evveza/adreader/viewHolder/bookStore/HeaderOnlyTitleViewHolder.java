package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookstore.BookStoreHeaderOnlyText;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.List;

/**
 * Block title row (type 3): the title as text, or as an image when the header has a title image.
 * A tap reports the header to the list, which opens the block's "more" page.
 */
public class HeaderOnlyTitleViewHolder extends BaseViewHolder {
    private ImageView titleImg;
    private TextView titleView;

    public HeaderOnlyTitleViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        titleImg = view.findViewById(R.id.header_only_t_img);
        titleView = view.findViewById(R.id.header_only_t_title);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        if (!(object instanceof BookStoreRenderObject)) {
            return;
        }
        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;
        List<Object> items = renderObject.map.get(renderObject.mapKey);
        if (items == null || items.isEmpty() || !(items.get(0) instanceof BookStoreHeaderOnlyText)) {
            return;
        }
        BookStoreHeaderOnlyText header = (BookStoreHeaderOnlyText) items.get(0);
        String imgUrl = header.getDisplayNameImgUrl();
        if (!TextUtils.isEmpty(imgUrl) && titleImg != null) {
            titleImg.setVisibility(View.VISIBLE);
            ImageLoader.loadImageWithDefault(titleImg, imgUrl);
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
        } else {
            if (titleImg != null) {
                titleImg.setVisibility(View.GONE);
            }
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(header.getDisplayName());
            }
        }
        // Rank banner lists use this row as a plain date label.
        if (renderObject.isRankBannerList) {
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
        } else if (listener != null) {
            itemView.setOnClickListener(v -> listener.onClickListener(header, renderObject.getSectionTrace()));
        }
    }
}
