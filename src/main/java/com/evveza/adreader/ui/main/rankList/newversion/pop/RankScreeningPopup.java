package com.evveza.adreader.ui.main.rankList.newversion.pop;

import android.content.Context;

import com.evveza.adreader.ui.main.rankList.newversion.pop.adapter.SimpleAdapter;
import com.evveza.adreader.ui.main.rankList.newversion.pop.bean.PopItemBean;

/**
 * The drop-down list of a rank's classifies (screening). A tap on a row closes the popup and
 * reports the row to the OnItemSelectListener.
 */
public class RankScreeningPopup extends ListPopup<PopItemBean> {

    public interface OnItemSelectListener {
        void onItemSelected(SimpleAdapter adapter, PopItemBean item, int position);
    }

    private SimpleAdapter adapter;
    private OnItemSelectListener listener;

    public RankScreeningPopup(Context context) {
        super(context);
        getListView().setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (listener != null && adapter != null && position < adapter.getCount()) {
                listener.onItemSelected(adapter, adapter.getItem(position), position);
            }
        });
    }

    public void setAdapter(SimpleAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
