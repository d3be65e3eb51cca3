/*
 * Shows the first book of the list stored under the render object's mapKey as a single large card.
 * renderView records that book's itemId as the only entry of idList. It chooses a title layout
 * from which of bookName, title and readerDesc are present, refills the tags, and binds a click
 * that reports the book with an event URL. When the list is null, nothing is rebound and the views
 * keep their earlier content.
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

import model.FeedData;

import java.util.HashMap;
import java.util.List;

public class FeedBigImgViewHolder extends BaseViewHolder {
    private ImageView feedCover;
    private TextView feedTitle;
    private TextView feedTitle2;
    private TextView feedDes;
    private TextView feedTag1;
    private TextView feedTag2;
    private TextView feedWords;
    private FrameLayout feedPoint;
    private Group group;

    public FeedBigImgViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        feedTitle = (TextView) rootView.findViewById(R.id.book_store_big_img_title);
        feedTitle2 = (TextView) rootView.findViewById(R.id.book_store_big_img_title2);
        feedDes = (TextView) rootView.findViewById(R.id.book_store_feed_big_img_des);
        feedCover = (ImageView) rootView.findViewById(R.id.book_store_feed_big_img_cover);
        feedTag1 = (TextView) rootView.findViewById(R.id.book_store_big_img_tag1);
        feedTag2 = (TextView) rootView.findViewById(R.id.book_store_big_img_tag2);
        feedPoint = (FrameLayout) rootView.findViewById(R.id.book_store_big_img_point);
        feedWords = (TextView) rootView.findViewById(R.id.book_store_big_img_words);
        group = (Group) rootView.findViewById(R.id.book_store_big_img_group);
    }

    @Override
    public void renderView(Object renderObject, ViewHolderListener listener) {
        super.renderView(renderObject, listener);
        BookStoreRenderObject bookStoreRenderObject = (BookStoreRenderObject) renderObject;
        String feedBlockId = bookStoreRenderObject.feedBlockId + "";
        String feedModuleId = bookStoreRenderObject.feedModuleId + "";
        List<Object> objectList = bookStoreRenderObject.map.get(bookStoreRenderObject.mapKey);
        if (objectList != null) {
            // Requires a non-empty list; only element 0 is displayed.
            FeedData.FeedBook feedBook = (FeedData.FeedBook) objectList.get(0);
            // Clearing first leaves idList with exactly one entry, this book's itemId mapped to
            // false.
            idList.clear();
            idList.put(feedBook.itemId, false);
            feedDes.setText(feedBook.description);
            // When readerDesc is present, the name goes to feedTitle and the count to feedWords
            // inside the group. When it is absent, a single line goes to feedTitle2. bookName
            // always wins over title. Example: bookName empty, title "X" and readerDesc "120" take
            // the second branch and show "X" with "120阅读". Every branch sets both feedTitle2's and
            // group's visibility, so the previous bind's layout is fully replaced.
            if (!TextUtils.isEmpty(feedBook.bookName) && !TextUtils.isEmpty(feedBook.readerDesc)) {
                feedTitle.setText(feedBook.bookName);
                feedWords.setText(feedBook.readerDesc + "阅读");
                feedTitle2.setVisibility(View.GONE);
                group.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(feedBook.title) && !TextUtils.isEmpty(feedBook.readerDesc)) {
                feedTitle.setText(feedBook.title);
                feedWords.setText(feedBook.readerDesc + "阅读");
                feedTitle2.setVisibility(View.GONE);
                group.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(feedBook.bookName)) {
                feedTitle2.setText(feedBook.bookName);
                feedTitle2.setVisibility(View.VISIBLE);
                group.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(feedBook.title)) {
                feedTitle2.setText(feedBook.title);
                feedTitle2.setVisibility(View.VISIBLE);
                group.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(feedBook.readerDesc)) {
                feedTitle2.setText(feedBook.readerDesc + "阅读");
                feedTitle2.setVisibility(View.VISIBLE);
                group.setVisibility(View.GONE);
            } else {
                feedTitle2.setText("");
                feedTitle2.setVisibility(View.VISIBLE);
                group.setVisibility(View.GONE);
            }
            ImageLoader.loadWithCrossFade(feedCover, feedBook.coverUrl);

            // Reset first because the holder is reused. The last matching branch below sets the
            // final state.
            feedTag1.setVisibility(View.GONE);
            feedTag2.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(feedBook.tags)) {
                // A string of commas only, such as ",", splits into zero elements because trailing
                // empty strings are dropped. That is the case the inner else handles.
                String[] tags = feedBook.tags.split(",");
                if (tags.length >= 2) {
                    feedTag1.setVisibility(View.VISIBLE);
                    feedTag2.setVisibility(View.VISIBLE);
                    feedTag1.setText(tags[0]);
                    feedTag2.setText(tags[1]);
                } else if (tags.length == 1) {
                    feedTag1.setVisibility(View.VISIBLE);
                    feedTag1.setText(tags[0]);
                } else {
                    feedTag1.setVisibility(View.GONE);
                    feedTag2.setVisibility(View.GONE);
                }
            } else {
                feedTag1.setVisibility(View.GONE);
                feedTag2.setVisibility(View.GONE);
            }

            HashMap<String, String> extra = new HashMap<>();
            extra.put("plv", String.valueOf(pageLevel));
            // The lambda captures this call's listener and ids. The book trace is read from the
            // render object when the click happens, and the URL uses event code "33-9-2" with the
            // book's itemId.
            rootView.setOnClickListener(v -> {
                listener.onClickListener(feedBook, BiStoreEngine.getInstance().buildEventUrl(bookStoreRenderObject.getBookTrace(), "33-9-2", feedBook.itemId + "", extra), feedBlockId, feedModuleId);
            });
        }
    }

    @Override
    public void viewRecycled() {
        // The cover is cleared so a recycled card does not keep its old image. Failures are logged
        // and swallowed.
        super.viewRecycled();
        try {
            feedCover.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}
