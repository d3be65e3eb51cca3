package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.bean.bookstore.BookStoreHeaderSmallRank;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.List;

/**
 * Tab strip over a rank block (types 4, 5 and 6 for four, three and two tabs). Each tab is one
 * {@link BookStoreHeaderSmallRank}; tapping a tab selects it and reports it to the list, which
 * switches the rows under the strip to that rank.
 */
abstract class CategoryHeaderViewHolder extends BaseViewHolder {
    private TextView[] tabs;
    private int selectedIndex = 0;

    CategoryHeaderViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    /** The tab views, left to right. */
    protected abstract TextView[] findTabs(View view);

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        tabs = findTabs(view);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        if (!(object instanceof BookStoreRenderObject)) {
            return;
        }
        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;
        List<Object> items = renderObject.map.get(renderObject.mapKey);
        if (items == null) {
            return;
        }
        if (renderObject.resetSelectItem) {
            renderObject.resetSelectItem = false;
            renderObject.selectedTab = 0;
        }
        selectedIndex = renderObject.selectedTab;
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = tabs[i];
            if (tab == null) {
                continue;
            }
            if (i >= items.size() || !(items.get(i) instanceof BookStoreHeaderSmallRank)) {
                tab.setVisibility(View.GONE);
                continue;
            }
            BookStoreHeaderSmallRank rank = (BookStoreHeaderSmallRank) items.get(i);
            tab.setVisibility(View.VISIBLE);
            tab.setText(rank.getDisplayName());
            final int index = i;
            tab.setOnClickListener(v -> {
                if (index == selectedIndex) {
                    return;
                }
                selectedIndex = index;
                renderObject.selectedTab = index;
                updateSelection();
                if (listener != null) {
                    listener.onClickListener(rank, renderObject.getSectionTrace());
                }
            });
        }
        updateSelection();
    }

    private void updateSelection() {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == null) {
                continue;
            }
            boolean selected = i == selectedIndex;
            tabs[i].setSelected(selected);
            tabs[i].setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
