package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookstore.BookStoreHeaderOnlyText;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.List;

/**
 * Title row with a second line under it (type 23). It is a label only; taps are not reported.
 */
public class HeaderSubTitleViewHolder extends BaseViewHolder {
    private TextView titleView;
    private TextView subTitleView;

    public HeaderSubTitleViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        titleView = view.findViewById(R.id.item_type_header_5_title);
        subTitleView = view.findViewById(R.id.item_type_header_5_subtitle);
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
        if (titleView != null) {
            titleView.setText(header.getDisplayName());
        }
        if (subTitleView != null) {
            subTitleView.setText(header.getSubTitle());
            subTitleView.setVisibility(TextUtils.isEmpty(header.getSubTitle()) ? View.GONE : View.VISIBLE);
        }
    }
}
