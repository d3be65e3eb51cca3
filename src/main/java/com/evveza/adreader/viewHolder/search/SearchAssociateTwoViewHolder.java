/*
 * Renders a two-line search-suggestion row showing the book's title and its tag, each run through
 * language conversion and then HTML parsing. It sends the same tracked show as the single-line
 * row, with the book's position and a bookVault type, and hands clicks to the listener with the
 * layout's action. Unlike the single-line row, it applies no theme-colour replacement and records
 * no extra BiDataManager event.
 */
package com.evveza.adreader.viewHolder.search;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.model3.BookItem;
import com.evveza.adreader.R;
import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.util.LanguageUtil;

import java.util.HashMap;

/**
 * 搜索联想的两行ViewHolder
 */
public class SearchAssociateTwoViewHolder extends BaseViewHolder {

    private TextView bookName1;// 书名
    private TextView tagText;// 搜索标签

    public SearchAssociateTwoViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        bookName1 = rootView.findViewById(R.id.vh_search_associate_text1);
        tagText = rootView.findViewById(R.id.vh_search_associate_text2);
    }

    @Override
    public void renderView(Object renderObject, ViewHolderListener viewHolderListener) {
        super.renderView(renderObject, viewHolderListener);
        // Casts the base class's viewRenderObject; bookInfo must be set, since bookItem.bookId is
        // read right after.
        SearchRenderObject searchRenderObject = (SearchRenderObject) viewRenderObject;
        BookItem bookItem = searchRenderObject.bookInfo;
        HashMap<String, String> paramsBook = new HashMap<>();
        paramsBook.put("pos", "" + searchRenderObject.bookIndex);
        paramsBook.put("type", "bookVault");
        ((YYRelativeLayout) rootView).bindAndShow("40-3-4", bookItem.bookId, searchRenderObject.trace, paramsBook);
        bookName1.setText(Html.fromHtml(LanguageUtil.getRealStr(bookItem.title)));
        tagText.setText(Html.fromHtml(LanguageUtil.getRealStr(bookItem.tag)));
        ((YYRelativeLayout) rootView).setOnClickListener((v, action) -> {
            viewHolderListener.onClickListener(renderObject, action);

        });
    }
}
