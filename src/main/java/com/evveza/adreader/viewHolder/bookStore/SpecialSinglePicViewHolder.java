package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import app.model2.TopicPage;

import java.util.List;

/**
 * Topic row with one wide picture (type 13). A tap reports the topic to the list.
 */
public class SpecialSinglePicViewHolder extends BaseViewHolder {
    private View container;
    private ImageView picView;

    public SpecialSinglePicViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        container = view.findViewById(R.id.item_special_contain);
        picView = view.findViewById(R.id.special_single_pic);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        if (!(object instanceof BookStoreRenderObject)) {
            return;
        }
        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;
        List<Object> items = renderObject.map.get(renderObject.mapKey);
        idList.clear();
        if (items == null || items.isEmpty() || !(items.get(0) instanceof TopicPage.Topic)) {
            return;
        }
        TopicPage.Topic topic = (TopicPage.Topic) items.get(0);
        idList.put(topic.itemId, 3 == topic.source);
        ImageLoader.loadCenterCropRounded(picView, topic.imageUrl, 8);
        View clickView = container != null ? container : itemView;
        if (listener != null) {
            clickView.setOnClickListener(v -> listener.onClickListener(topic, renderObject.getBookTrace()));
        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        if (picView != null) {
            picView.setImageBitmap(null);
        }
    }
}
