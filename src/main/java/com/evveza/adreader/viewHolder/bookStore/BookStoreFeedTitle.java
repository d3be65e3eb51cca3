package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookstore.BookStoreHeaderOnlyText;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.List;

/**
 * Title row above a feed block (type 22): shows the display name of the block's header text.
 */
public class BookStoreFeedTitle extends BaseViewHolder {
    private TextView titleView;

    public BookStoreFeedTitle(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        titleView = view.findViewById(R.id.item_feed_title);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        if (!(object instanceof BookStoreRenderObject) || titleView == null) {
            return;
        }
        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;
        List<Object> items = renderObject.map.get(renderObject.mapKey);
        if (items != null && !items.isEmpty() && items.get(0) instanceof BookStoreHeaderOnlyText) {
            titleView.setText(((BookStoreHeaderOnlyText) items.get(0)).getDisplayName());
        } else {
            titleView.setText("");
        }
    }
}
