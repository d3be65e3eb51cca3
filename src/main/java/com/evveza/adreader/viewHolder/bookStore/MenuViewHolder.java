/*
 * Shows up to four feed entries from one store section as a row of image-and-title cards, choosing
 * between a four-card layout group and a three-card layout group. instantiateUI fills parallel
 * slot lists, where index i of the card, image and text lists is the same slot, and it must run
 * before renderView or viewRecycled use them. renderView records the shown item ids, fills the
 * slots of the matching group and attaches click handlers that log a "33-4-1" click and pass the
 * item to the listener. viewRecycled drops the loaded bitmaps from every slot image.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.ClickTracker;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import app.model2.FeedItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuViewHolder extends BaseViewHolder {

    public MenuViewHolder(@NonNull View itemView, Activity mActivity) {
        super(itemView, mActivity);
    }



    /**
     * Card roots per slot; list 1 holds cards 0 to 3 and list 2 holds cards 5 to 7, and each is
     * read by the same index as the image and text lists beside it.
     */
    private List<View> groupList1, groupList2;
    private List<ImageView> imageList1, imageList2;
    private List<TextView> textList1, textList2;
    /**
     * Layout groups that switch visibility together; only one of them is made visible per render.
     */
    private Group group1, group2;

    @Override
    public void instantiateUI(View itemView, Activity mActivity) {
        super.instantiateUI(itemView, mActivity);
        groupList1 = new ArrayList<>();
        imageList1 = new ArrayList<>();
        textList1 = new ArrayList<>();
        groupList2 = new ArrayList<>();
        imageList2 = new ArrayList<>();
        textList2 = new ArrayList<>();
        group1 = itemView.findViewById(R.id.menu_item_group1);
        groupList1.add(itemView.findViewById(R.id.book_store_menu_item_card_0));
        groupList1.add(itemView.findViewById(R.id.book_store_menu_item_card_1));
        groupList1.add(itemView.findViewById(R.id.book_store_menu_item_card_2));
        groupList1.add(itemView.findViewById(R.id.book_store_menu_item_card_3));
        imageList1.add(itemView.findViewById(R.id.book_store_menu_item_0));
        imageList1.add(itemView.findViewById(R.id.book_store_menu_item_1));
        imageList1.add(itemView.findViewById(R.id.book_store_menu_item_2));
        imageList1.add(itemView.findViewById(R.id.book_store_menu_item_3));
        textList1.add(itemView.findViewById(R.id.book_store_menu_item_text_0));
        textList1.add(itemView.findViewById(R.id.book_store_menu_item_text_1));
        textList1.add(itemView.findViewById(R.id.book_store_menu_item_text_2));
        textList1.add(itemView.findViewById(R.id.book_store_menu_item_text_3));

        group2 = itemView.findViewById(R.id.menu_item_group2);
        groupList2.add(itemView.findViewById(R.id.book_store_menu_item_card_5));
        groupList2.add(itemView.findViewById(R.id.book_store_menu_item_card_6));
        groupList2.add(itemView.findViewById(R.id.book_store_menu_item_card_7));
        imageList2.add(itemView.findViewById(R.id.book_store_menu_item_5));
        imageList2.add(itemView.findViewById(R.id.book_store_menu_item_6));
        imageList2.add(itemView.findViewById(R.id.book_store_menu_item_7));
        textList2.add(itemView.findViewById(R.id.book_store_menu_item_text_5));
        textList2.add(itemView.findViewById(R.id.book_store_menu_item_text_6));
        textList2.add(itemView.findViewById(R.id.book_store_menu_item_text_7));
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        BookStoreRenderObject viewObject = (BookStoreRenderObject) object;
        // The section's entries come from the shared map under this row's key; a missing key
        // leaves the view as it was.
        List<Object> objectList = viewObject.map.get(viewObject.mapKey);
        if (objectList != null) {
            // At most four entries are used. For example, six entries give maxCount 4 and entries
            // 4 and 5 are ignored.
            int maxCount = Math.min(objectList.size(), 4);
            // idList is refilled from scratch on each render with item id mapped to whether the
            // entry's source is 3.
            idList.clear();
            for (int i = 0; i < maxCount; i++) {
                FeedItem bean = (FeedItem) objectList.get(i);
                idList.put(bean.itemId, bean.source == 3);
            }
            // four items use the first layout group, three items the second
            if (maxCount == 4) {
                group1.setVisibility(View.VISIBLE);
                group2.setVisibility(View.GONE);
                for (int i = 0; i < maxCount; i++) {
                    FeedItem bean = (FeedItem) objectList.get(i);
                    View groupView = groupList1.get(i);
                    groupView.setVisibility(View.VISIBLE);
                    // The handler captures this slot's bean, but reads the section trace from
                    // viewRenderObject only when the click happens.
                    groupView.setOnClickListener(v -> {
                        String nextTrace = ((BookStoreRenderObject) viewRenderObject).getSectionTrace();
                        HashMap<String, String> paramsMap = new HashMap<>();
                        paramsMap.put("id", String.valueOf(bean.itemId));
                        paramsMap.put("jumpUrl",bean.jumpUrl);
                        paramsMap.put("plv", String.valueOf(pageLevel));
                        // The same params feed both the logged query map and the event URL handed
                        // to the listener, so both carry id, jumpUrl and plv.
                        Map<String, Object> objectMap = ClickTracker.getInstance().buildQueryMap(bean.itemId, nextTrace, paramsMap);
                        ClickTracker.getInstance().addBiData("33-4-1", "click", objectMap);
                        listener.onClickListener(bean, ClickTracker.getInstance().buildEventUrl(nextTrace, "33-4-1", bean.itemId + "", paramsMap));
                    });

                    ImageLoader.loadWithCrossFade(imageList1.get(i), bean.imageUrl);
                    textList1.get(i).setText(bean.itemName);
                }
            } else if (maxCount == 3) {
                group1.setVisibility(View.GONE);
                group2.setVisibility(View.VISIBLE);
                for (int i = 0; i < maxCount; i++) {
                    FeedItem bean = (FeedItem) objectList.get(i);
                    View groupView = groupList2.get(i);
                    groupView.setVisibility(View.VISIBLE);
                    // Same click flow as the four-card branch, under the same "33-4-1" event code.
                    groupView.setOnClickListener(v -> {
                        String nextTrace = ((BookStoreRenderObject) viewRenderObject).getSectionTrace();
                        HashMap<String, String> paramsMap = new HashMap<>();
                        paramsMap.put("id", String.valueOf(bean.itemId));
                        paramsMap.put("jumpUrl",bean.jumpUrl);
                        paramsMap.put("plv", String.valueOf(pageLevel));
                        Map<String, Object> objectMap = ClickTracker.getInstance().buildQueryMap(bean.itemId, nextTrace, paramsMap);
                        ClickTracker.getInstance().addBiData("33-4-1", "click", objectMap);
                        listener.onClickListener(bean, ClickTracker.getInstance().buildEventUrl(nextTrace, "33-4-1", bean.itemId + "", paramsMap));
                    });
                    ImageLoader.loadWithCrossFade(imageList2.get(i), bean.imageUrl);
                    textList2.get(i).setText(bean.itemName);
                }
            }
        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        // Exceptions while clearing images are logged rather than thrown, so recycling goes on.
        try {
            for (int i = 0; i < imageList1.size(); i++) {
                ImageView imageView = imageList1.get(i);
                imageView.setImageBitmap(null);
            }
            for (int i = 0; i < imageList2.size(); i++) {
                ImageView imageView = imageList2.get(i);
                imageView.setImageBitmap(null);
            }
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}
