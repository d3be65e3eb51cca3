/*
 * Binds a small-image feed card from the first FeedBook in the render object's map entry. It sets
 * the title text and a cover with a placeholder, then chooses between a paired
 * name-and-reader-count layout and a single-line layout. As in the other feed holders, a click
 * gives the listener the book, an event URL with the item id and page level, and the block and
 * module ids. viewRecycled clears the cover bitmap.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import model.FeedBean.FeedBook;

import java.util.HashMap;
import java.util.List;

public class FeedSmallImgViewHolder extends BaseViewHolder {
    private TextView feedTitle;
    private TextView feedTitle2;
    private TextView feedDes;
    private TextView feedWords;
    private ImageView feedCover;
    private FrameLayout feedPoint;
    /**
     * Shown only in the two paired branches of renderView and hidden whenever feedTitle2 carries a
     * single line.
     */
    private Group group;

    public FeedSmallImgViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        feedTitle = view.findViewById(R.id.book_store_feed_small_tag);
        feedTitle2 = view.findViewById(R.id.book_store_feed_small_tag2);
        feedDes = view.findViewById(R.id.book_store_feed_small_img_des);
        feedCover = view.findViewById(R.id.book_store_feed_small_img_cover);
        feedPoint = view.findViewById(R.id.book_store_feed_small_point);
        feedWords = view.findViewById(R.id.book_store_feed_small_words);
        group = view.findViewById(R.id.book_store_feed_small_group);
    }

    @Override
    public void renderView(Object obj, ViewHolderListener listener) {
        super.renderView(obj, listener);
        BookStoreRenderObject renderObject = (BookStoreRenderObject) obj;

        String feedBlockId = renderObject.feedBlockId + "";
        String feedModuleId = renderObject.feedModuleId + "";

        List<Object> objects = renderObject.map.get(renderObject.mapKey);
        // A missing map entry returns early and leaves the views from an earlier bind unchanged.
        if (objects == null) {
            return;
        }
        FeedBook feedBook = (FeedBook) objects.get(0);

        // idList is reset to hold only this card's item id, mapped to false.
        idList.clear();
        idList.put(feedBook.itemId, false);

        feedDes.setText(feedBook.title);

        // The paired layout needs a name (bookName first, else description) plus readerDesc.
        // Otherwise the first non-empty value among bookName, description and readerDesc plus "阅读"
        // goes alone into feedTitle2. Example: an empty bookName, description "X" and readerDesc
        // "1万" take the second branch, so feedTitle shows "X" and feedWords "1万阅读".
        if (!TextUtils.isEmpty(feedBook.bookName) && !TextUtils.isEmpty(feedBook.readerDesc)) {
            feedTitle.setText(feedBook.bookName);
            feedWords.setText(feedBook.readerDesc + "阅读");
            feedTitle2.setVisibility(View.GONE);
            group.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(feedBook.description) && !TextUtils.isEmpty(feedBook.readerDesc)) {
            feedTitle.setText(feedBook.description);
            feedWords.setText(feedBook.readerDesc + "阅读");
            feedTitle2.setVisibility(View.GONE);
            group.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(feedBook.bookName)) {
            feedTitle2.setText(feedBook.bookName);
            feedTitle2.setVisibility(View.VISIBLE);
            group.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(feedBook.description)) {
            feedTitle2.setText(feedBook.description);
            feedTitle2.setVisibility(View.VISIBLE);
            group.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(feedBook.readerDesc)) {
            feedTitle2.setText(feedBook.readerDesc + "阅读");
            feedTitle2.setVisibility(View.VISIBLE);
            group.setVisibility(View.GONE);
        } else {
            feedTitle2.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
        }

        // The placeholder drawable shows while the cover loads.
        ImageLoader.loadWithPlaceholder(feedCover, feedBook.coverUrl, R.drawable.book_store_ad_default);

        HashMap<String, String> params = new HashMap<>();
        params.put("plv", String.valueOf(pageLevel));

        // The lambda captures this bind's listener, render object and ids, so a rebind replaces
        // the handler.
        rootView.setOnClickListener(v -> listener.onClickListener(feedBook, BiStoreEngine.getInstance().buildEventUrl(renderObject.getBookTrace(), "33-9-2",
                feedBook.itemId + "", params), feedBlockId, feedModuleId));
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        try {
            feedCover.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}
