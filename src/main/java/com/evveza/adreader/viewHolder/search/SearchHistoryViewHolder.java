/*
 * Renders one search-history entry: the stored search text beside a fixed search icon, plus a
 * tracked show that uses the entry's index both as the tracked id and as its pos parameter. A
 * click always reports an empty string to the listener instead of the layout's action.
 */
package com.evveza.adreader.viewHolder.search;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.HashMap;

public class SearchHistoryViewHolder extends BaseViewHolder {

    private TextView historyName;
    private ImageView searchIcon;

    public SearchHistoryViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);

        historyName = rootView.findViewById(R.id.vh_search_history_text);
        searchIcon = rootView.findViewById(R.id.search_icon);
    }

    @Override
    public void renderView(Object renderObject, ViewHolderListener viewHolderListener) {
        super.renderView(renderObject, viewHolderListener);
        SearchRenderObject searchRenderObject = (SearchRenderObject) viewRenderObject;

        // searchName defaults to an empty string in SearchRenderObject, so an unset entry shows a
        // blank row rather than failing.
        historyName.setText(searchRenderObject.searchName);

        searchIcon.setImageResource(R.drawable.vector_search_search);

        HashMap<String, String> paramsSearchName = new HashMap<>();
        // The index is stored as a string, so an index of 2 becomes "2".
        paramsSearchName.put("pos", "" + searchRenderObject.searchNameIndex);
        ((YYRelativeLayout) rootView).bindAndShow("40-2-4",searchRenderObject.searchNameIndex, searchRenderObject.trace, paramsSearchName);

        ((YYRelativeLayout) rootView).setOnClickListener((v, action) -> {
            // 点击了搜索名称
            viewHolderListener.onClickListener(renderObject, "");

        });
    }
}
