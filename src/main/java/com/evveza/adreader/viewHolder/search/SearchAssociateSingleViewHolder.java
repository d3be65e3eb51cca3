/*
 * Renders one search-suggestion row for a book: instantiateUI finds the icon, title and two label
 * views, and renderView binds a SearchRenderObject to them. It records a tracked show through the
 * root layout with the book's position, and a separate show event through BiDataManager that
 * carries the book's style and id. The title passes through theme-colour replacement, language
 * conversion and then HTML parsing, and the book's style picks which label and icon appear. Clicks
 * go to the listener with the action the layout reports.
 */
package com.evveza.adreader.viewHolder.search;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.model3.BookItem;
import ui.ThemeColorUtils;
import com.evveza.adreader.R;
import com.evveza.adreader.service.db.BiDataManager;
import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.util.LanguageUtil;

import java.util.HashMap;

/**
 * 搜索联想的单行ViewHolder
 */
public class SearchAssociateSingleViewHolder extends BaseViewHolder {

    private ImageView imageIcon;
    private TextView bookName0;
    private TextView tvStyle;
    private TextView tvGoRead;

    public SearchAssociateSingleViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        imageIcon = rootView.findViewById(R.id.image_type_icon);
        bookName0 = rootView.findViewById(R.id.vh_search_associate_text0);
        tvStyle = rootView.findViewById(R.id.tv_search_style);
        tvGoRead = rootView.findViewById(R.id.tv_search_go_read);
    }

    @Override
    public void renderView(Object renderObject, ViewHolderListener viewHolderListener) {
        super.renderView(renderObject, viewHolderListener);
        SearchRenderObject searchRenderObject = (SearchRenderObject) viewRenderObject;
        BookItem bookItem = searchRenderObject.bookInfo;
        HashMap<String, String> paramsBook = new HashMap<>();
        // The position is turned into a string by concatenation, so a bookIndex of 3 becomes "3".
        paramsBook.put("pos", "" + searchRenderObject.bookIndex);
        paramsBook.put("type", "bookVault");
        ((YYRelativeLayout) rootView).bindAndShow("40-3-4", bookItem.bookId, searchRenderObject.trace, paramsBook);
        HashMap<String, String> queryIdMap = new HashMap<>();
        queryIdMap.put("style", String.valueOf(bookItem.style));
        queryIdMap.put("id", String.valueOf(bookItem.bookId));
        // The first argument to buildQueryMap is 0 here; the query map adds style and id as
        // strings, so style 2 and bookId 10 give "2" and "10".
        BiDataManager.getInstance().addBiData("15-3-1", "show",
                BiDataManager.getInstance().buildQueryMap(0, searchRenderObject.trace, queryIdMap));
        // Theme colour replacement runs on the raw title first, then language conversion, and only
        // the final string is parsed as HTML.
        bookName0.setText(Html.fromHtml(LanguageUtil.getRealStr(ThemeColorUtils.replaceThemeColor(bookItem.title))));

        ((YYRelativeLayout) rootView).setOnClickListener((v, action) -> {
            viewHolderListener.onClickListener(renderObject, action);

        });

        //1: 加入书架 2：排行榜 3：分类
        //跳转到阅读
        if (bookItem.style == 1) {
            // Style 1 is the only case that shows the go-read label; styles 2 and 3 hide it and
            // show their own label text and icon.
            tvStyle.setVisibility(View.VISIBLE);
            tvStyle.setText(LanguageUtil.getRealStr("在书架"));
            imageIcon.setImageResource(R.drawable.icon_search_bookshelf);
            tvGoRead.setVisibility(View.VISIBLE);

        } else if (bookItem.style == 3) {
            tvGoRead.setVisibility(View.GONE);
            tvStyle.setVisibility(View.VISIBLE);
            tvStyle.setText(LanguageUtil.getRealStr("分类"));
            imageIcon.setImageResource(R.drawable.icon_search_classify);

        } else if (bookItem.style == 2) {
            tvStyle.setVisibility(View.VISIBLE);
            tvGoRead.setVisibility(View.GONE);
            tvStyle.setText(LanguageUtil.getRealStr("排行"));
            imageIcon.setImageResource(R.drawable.icon_search_ranking);

        } else {
            // Any other style hides both labels and sets no icon.
            tvStyle.setVisibility(View.GONE);
            tvGoRead.setVisibility(View.GONE);
        }

    }
}
