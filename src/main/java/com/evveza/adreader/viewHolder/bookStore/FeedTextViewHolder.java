/*
 * Binds a text-only feed card from the first FeedBook in the render object's map entry. The
 * description is cut to at most 400 characters and then trimmed by splitSource back to the last
 * sentence-break character before it is shown. The book name is shown in 《》 and the title on the
 * button. The trimmed text is written back into the FeedBook, so the shared object changes as well
 * as the view.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import model.FeedBean.FeedBook;

import java.util.HashMap;
import java.util.List;

public class FeedTextViewHolder extends BaseViewHolder {

    private TextView feedBookContent;
    private TextView feedBookName;
    private TextView feedBookBtn;

    public FeedTextViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        feedBookContent = view.findViewById(R.id.bookstore_feed_text_content);
        feedBookName = view.findViewById(R.id.bookstore_feed_text_book_name);
        feedBookBtn = view.findViewById(R.id.bookstore_feed_text_btn);
    }

    @Override
    public void renderView(Object obj, ViewHolderListener listener) {
        super.renderView(obj, listener);
        BookStoreRenderObject renderObject = (BookStoreRenderObject) obj;

        String feedBlockId = renderObject.feedBlockId + "";
        String feedModuleId = renderObject.feedModuleId + "";

        List<Object> objects = renderObject.map.get(renderObject.mapKey);
        if (objects == null) {
            return;
        }
        FeedBook feedBook = (FeedBook) objects.get(0);
        idList.clear();
        idList.put(feedBook.itemId, false);

        // Truncation and trimming change feedBook.description in place, so binding the same object
        // again works on already trimmed text. Example: a 500-character description keeps its
        // first 400 characters and is then cut just after the last '。', '！', '?' or '/' in them.
        if(!TextUtils.isEmpty(feedBook.description)){
            if (feedBook.description.length() > 400) {
                feedBook.description = feedBook.description.substring(0, 400);
            }
            feedBook.description = splitSource(feedBook.description,'/','。','！','?');
            feedBookContent.setText(feedBook.description);
        }
        // String concatenation turns a null bookName into the text 《null》.
        feedBookName.setText("《" + feedBook.bookName + "》");
        feedBookBtn.setText(feedBook.title);

        HashMap<String, String> params = new HashMap<>();
        params.put("plv", String.valueOf(pageLevel));

        rootView.setOnClickListener(v -> listener.onClickListener(feedBook, BiStoreEngine.getInstance().buildEventUrl(renderObject.getBookTrace(), "33-9-2",
                feedBook.itemId + "", params), feedBlockId, feedModuleId));
    }

    /**从后向前查找第一个给定的断句字符，截取到该字符（含）为止；找不到则返回原文*/
    public String splitSource(String source, char ... ch) {
        // Returns null for null or empty input. renderView calls this only with a non-empty
        // description.
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        // The scan runs from the end and stops at index 1, so a break character at index 0 is
        // never matched. With no match the whole source comes back. Example: "ab。cd" finds '。' at
        // index 2 and returns "ab。".
        for (int i = source.length() - 1; i > 0; i--) {
            char c = source.charAt(i);
            for (char character : ch) {
                if (c == character) {
                    return source.substring(0,i + 1);
                }
            }
        }
        return source;
    }

}
