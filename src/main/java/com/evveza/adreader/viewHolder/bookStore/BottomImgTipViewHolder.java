package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

/**
 * Last row of a list that has no more pages (type 100): an image saying the end is reached.
 */
public class BottomImgTipViewHolder extends BaseViewHolder {
    private ImageView bottomImg;

    public BottomImgTipViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        bottomImg = view.findViewById(R.id.book_store_item_bottom_img);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        if (bottomImg != null) {
            bottomImg.setVisibility(View.VISIBLE);
        }
    }
}
