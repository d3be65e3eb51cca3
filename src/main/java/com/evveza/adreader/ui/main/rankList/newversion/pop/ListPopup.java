package com.evveza.adreader.ui.main.rankList.newversion.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Drop-down popup showing a list. The caller sets the adapter, then the popup's size together
 * with the row click listener, and shows it under an anchor view; a touch outside closes it.
 *
 * @param <T> type of the listed items
 */
public class ListPopup<T> extends PopupWindow {
    private final ListView listView;

    public ListPopup(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);
        listView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    /** Sets the popup's width and height in pixels and the listener called when a row is clicked. */
    public void setOnItemClickListener(int width, int height, AdapterView.OnItemClickListener listener) {
        setWidth(width);
        setHeight(height);
        listView.setOnItemClickListener(listener);
    }

    public ListView getListView() {
        return listView;
    }
}
