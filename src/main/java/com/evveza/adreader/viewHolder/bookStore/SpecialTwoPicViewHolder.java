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
 * Topic row with two pictures side by side (type 14). A row with one topic hides the right half.
 * A tap reports the tapped topic to the list.
 */
public class SpecialTwoPicViewHolder extends BaseViewHolder {
    private View leftContainer;
    private View rightContainer;
    private ImageView leftPic;
    private ImageView rightPic;

    public SpecialTwoPicViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        leftContainer = view.findViewById(R.id.item_special_contain_left);
        rightContainer = view.findViewById(R.id.item_special_contain_right);
        leftPic = view.findViewById(R.id.special_left_pic);
        rightPic = view.findViewById(R.id.special_right_pic);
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
        if (items == null) {
            return;
        }
        bindTopic(items, 0, leftContainer, leftPic, renderObject, listener);
        bindTopic(items, 1, rightContainer, rightPic, renderObject, listener);
    }

    private void bindTopic(List<Object> items, int index, View container, ImageView pic,
                           BookStoreRenderObject renderObject, ViewHolderListener listener) {
        if (container == null) {
            return;
        }
        if (index >= items.size() || !(items.get(index) instanceof TopicPage.Topic)) {
            container.setVisibility(View.INVISIBLE);
            container.setOnClickListener(null);
            return;
        }
        TopicPage.Topic topic = (TopicPage.Topic) items.get(index);
        container.setVisibility(View.VISIBLE);
        idList.put(topic.itemId, 3 == topic.source);
        ImageLoader.loadCenterCropRounded(pic, topic.imageUrl, 8);
        if (listener != null) {
            container.setOnClickListener(v -> listener.onClickListener(topic, renderObject.getBookTrace()));
        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        if (leftPic != null) {
            leftPic.setImageBitmap(null);
        }
        if (rightPic != null) {
            rightPic.setImageBitmap(null);
        }
    }
}
