/*
 * Binds one recommended-book card in the book store feed. renderView takes the first FeedBook from
 * the render object's map entry, fills the cover, title and name, picks one of four tag layouts,
 * and themes the card by list position in a three-colour cycle. It relies on the view fields that
 * instantiateUI looks up. A click passes the listener the book, an event URL built from the render
 * object's trace, the item id and page level, and the block and module ids. viewRecycled clears
 * the three image views.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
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

public class FeedRecommendViewHolder extends BaseViewHolder {
    private ImageView feedBg;
    private ImageView feedLine;
    private ImageView feedCover;
    private TextView feedIntroduce;
    private TextView feedBookName;
    private TextView feedTag;
    private TextView feedTag2;
    private TextView feedWords;
    private FrameLayout feedPoint;
    /**
     * The Group is shown only when both tag and readerDesc are set. Every other branch of
     * renderView hides it and uses feedTag2 for the single text, if there is one.
     */
    private Group group;

    public FeedRecommendViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        feedBg = view.findViewById(R.id.bookstore_feed_recommend_bg_img);
        feedLine = view.findViewById(R.id.bookstore_feed_recommend_ling_img);
        feedCover = view.findViewById(R.id.bookstore_feed_recommend_img);
        feedIntroduce = view.findViewById(R.id.bookstore_feed_recommend_introduce_tv);
        feedBookName = view.findViewById(R.id.bookstore_feed_recommend_name_tv);
        feedTag = view.findViewById(R.id.bookstore_feed_recommend_tag_tv);
        feedTag2 = view.findViewById(R.id.bookstore_feed_recommend_tag_tv2);
        feedWords = view.findViewById(R.id.bookstore_feed_recommend_words_tv);
        feedPoint = view.findViewById(R.id.bookstore_feed_recommend_point);
        group = view.findViewById(R.id.bookstore_feed_recommend_group);
    }

    @Override
    public void renderView(Object obj, ViewHolderListener listener) {
        super.renderView(obj, listener);
        BookStoreRenderObject renderObject = (BookStoreRenderObject) obj;

        // Concatenation turns both ids into strings. The click lambda below captures them, so each
        // click reports the ids of the bind that set the handler.
        String feedBlockId = renderObject.feedBlockId + "";
        String feedModuleId = renderObject.feedModuleId + "";

        List<Object> objects = renderObject.map.get(renderObject.mapKey);
        // With no entry under mapKey the card is left as an earlier bind drew it, including its
        // old click handler.
        if (objects == null) {
            return;
        }
        // Only the first element of the list is rendered; later entries are ignored.
        FeedBook feedBook = (FeedBook) objects.get(0);

        // idList is reset so it holds just this card's item id, mapped to false.
        idList.clear();
        idList.put(feedBook.itemId, false);

        ImageLoader.loadCenterCropRounded(feedCover, feedBook.coverUrl, 2);
        feedIntroduce.setText(feedBook.title);
        // bookName wins over description. If both are empty, feedBookName is not set and keeps the
        // text of a previous bind.
        if (!TextUtils.isEmpty(feedBook.bookName)) {
            feedBookName.setText(feedBook.bookName);
        } else if (!TextUtils.isEmpty(feedBook.description)){
            feedBookName.setText(feedBook.description);
        }

        // With both tag and readerDesc, the pair goes into the grouped views. With only one, it
        // goes alone into feedTag2, and readerDesc gets the "阅读" suffix. With neither, everything
        // is hidden. Example: tag "都市" and an empty readerDesc take the second branch, so feedTag2
        // shows "都市" and the group is hidden.
        if (!TextUtils.isEmpty(feedBook.tag) && !TextUtils.isEmpty(feedBook.readerDesc)) {
            feedTag.setText(feedBook.tag);
            feedWords.setText(feedBook.readerDesc + "阅读");
            feedTag2.setVisibility(View.GONE);
            group.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(feedBook.tag)) {
            feedTag2.setText(feedBook.tag);
            feedTag2.setVisibility(View.VISIBLE);
            group.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(feedBook.readerDesc)) {
            feedTag2.setText(feedBook.readerDesc + "阅读");
            feedTag2.setVisibility(View.VISIBLE);
            group.setVisibility(View.GONE);
        } else {
            feedTag2.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
        }

        // The cast requires feedPoint's background to be a GradientDrawable. mutate gives this card
        // its own copy, so setColor recolours only this card's point.
        GradientDrawable gradientDrawable = (GradientDrawable) feedPoint.getBackground().mutate();
        // position % 3 cycles the theme: positions 0, 3 and 6 are yellow, 1, 4 and 7 blue, and 2,
        // 5 and 8 green. A negative position gives a negative remainder, which falls into the
        // green branch.
        int selectPos = renderObject.position % 3;
        if (selectPos == 0) {  //yellow
            feedBg.setImageResource(R.mipmap.bookstore_feed_recommend_yellow_bg);
            feedLine.setImageResource(R.mipmap.bookstore_feed_recommend_yellow_line);
            feedIntroduce.setTextColor(activity.getResources().getColor(R.color.color_7F3C0E));
            feedBookName.setTextColor(activity.getResources().getColor(R.color.color_A03B1C));
            feedTag.setTextColor(activity.getResources().getColor(R.color.color_7F3C0E));
            feedWords.setTextColor(activity.getResources().getColor(R.color.color_7F3C0E));
            gradientDrawable.setColor(0xFF7F3C0E);
        } else if (selectPos == 1) { //blue
            feedBg.setImageResource(R.mipmap.bookstore_feed_recommend_blue_bg);
            feedLine.setImageResource(R.mipmap.bookstore_feed_recommend_blue_line);
            feedIntroduce.setTextColor(activity.getResources().getColor(R.color.color_0E347F));
            feedBookName.setTextColor(activity.getResources().getColor(R.color.color_0A2673));
            feedTag.setTextColor(activity.getResources().getColor(R.color.color_0E347F));
            feedWords.setTextColor(activity.getResources().getColor(R.color.color_0E347F));
            gradientDrawable.setColor(0xFF0E347F);
        } else {
            feedBg.setImageResource(R.mipmap.bookstore_feed_recommend_green_bg);
            feedLine.setImageResource(R.mipmap.bookstore_feed_recommend_green_line);
            feedIntroduce.setTextColor(activity.getResources().getColor(R.color.color_066924));
            feedBookName.setTextColor(activity.getResources().getColor(R.color.color_025021));
            feedTag.setTextColor(activity.getResources().getColor(R.color.color_066924));
            feedWords.setTextColor(activity.getResources().getColor(R.color.color_066924));
            gradientDrawable.setColor(0xFF066924);
        }

        // A new map on each bind keeps each click lambda tied to the pageLevel in effect when it
        // was created.
        HashMap<String, String> params = new HashMap<>();
        params.put("plv", String.valueOf(pageLevel));

        // The captured listener and renderObject belong to this bind, so rebinding replaces the
        // handler with one for the new book.
        rootView.setOnClickListener(v -> listener.onClickListener(feedBook, BiStoreEngine.getInstance().buildEventUrl(renderObject.getBookTrace(), "33-9-2",
                feedBook.itemId + "", params), feedBlockId, feedModuleId));
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        // Setting the bitmaps to null drops this holder's references to the loaded images. Any
        // exception is logged under recycled_tag and not rethrown.
        try {
            feedBg.setImageBitmap(null);
            feedLine.setImageBitmap(null);
            feedCover.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}
