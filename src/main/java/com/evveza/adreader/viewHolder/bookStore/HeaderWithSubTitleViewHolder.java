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
 * Block title row with a subtitle and a "more" text on the right (type 2). The title is an image
 * when the header has a title image. The row and the "more" text report the header to the list;
 * "more" only shows when the header has right-side text.
 */
public class HeaderWithSubTitleViewHolder extends BaseViewHolder {
    private TextView titleView;
    private TextView subTitleView;
    private TextView moreView;
    private ImageView titleImg;

    public HeaderWithSubTitleViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        titleView = view.findViewById(R.id.header_with_title);
        subTitleView = view.findViewById(R.id.header_with_sub_title);
        moreView = view.findViewById(R.id.header_with_sub_more);
        titleImg = view.findViewById(R.id.header_with_sub_img);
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
        boolean hasImg = !TextUtils.isEmpty(header.getDisplayNameImgUrl());
        if (titleImg != null) {
            titleImg.setVisibility(hasImg ? View.VISIBLE : View.GONE);
            if (hasImg) {
                ImageLoader.loadImageWithDefault(titleImg, header.getDisplayNameImgUrl());
            }
        }
        if (titleView != null) {
            titleView.setVisibility(hasImg ? View.GONE : View.VISIBLE);
            titleView.setText(header.getDisplayName());
        }
        if (subTitleView != null) {
            subTitleView.setText(header.getSubTitle());
            subTitleView.setVisibility(TextUtils.isEmpty(header.getSubTitle()) ? View.GONE : View.VISIBLE);
        }
        if (moreView != null) {
            boolean hasMore = !TextUtils.isEmpty(header.getRightSideText());
            moreView.setVisibility(hasMore ? View.VISIBLE : View.GONE);
            moreView.setText(header.getRightSideText());
            if (listener != null) {
                moreView.setOnClickListener(v -> listener.onMoreClickListener(header, renderObject.getSectionTrace()));
            }
        }
        if (listener != null) {
            itemView.setOnClickListener(v -> listener.onClickListener(header, renderObject.getSectionTrace()));
        }
    }
}
