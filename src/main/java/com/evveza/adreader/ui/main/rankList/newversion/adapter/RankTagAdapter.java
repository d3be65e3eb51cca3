/*
 * Shows rank tag labels and tracks which ones are selected, in one of two modes. Single selection
 * uses the base class's selected position; multi-selection keeps a flag per position in a
 * SparseBooleanArray. selectPosition and onBindItem both read multiSelect to choose the mode. The
 * two stores are separate, so switching modes does not carry selections across.
 */
package com.evveza.adreader.ui.main.rankList.newversion.adapter;

import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.rankList.newversion.bean.TagNavListBean;

import java.util.ArrayList;
import java.util.List;

public class RankTagAdapter extends RankListBaseAdapter<TagNavListBean> {
    private boolean multiSelect;
    private boolean allowDeselect;
    private SparseBooleanArray selected = new SparseBooleanArray();

    public boolean selectPosition(int position) {
        return multiSelect ? toggleSelection(position) : selectSingle(position);
    }

    public RankTagAdapter setAllowDeselect(boolean allowDeselect) {
        this.allowDeselect = allowDeselect;
        return this;
    }

    public RankTagAdapter setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        return this;
    }

    public boolean selectSingle(int position) {
        return selectOrDeselect(position, allowDeselect);
    }

    /**
     * Returns whether anything changed. Choosing the already selected position clears it to -1
     * only if allowDeselect is true. For example, without allowDeselect, choosing position 2 twice
     * returns true and then false.
     */
    public boolean selectOrDeselect(int position, boolean allowDeselect) {
        if (position == getSelectedPosition()) {
            if (allowDeselect) {
                setSelectedPosition(-1);
                return true;
            }
            return false;
        }
        setSelectedPosition(position);
        return true;
    }

    /**
     * Returns an empty string when nothing is selected.
     */
    public String getSelectedName() {
        TagNavListBean item = getSelectedItem();
        String name = "";
        if (item == null) {
            return name;
        } else {
            name = item.name;
        }
        return name;
    }

    public void toggleSelections(int... positions) {
        if (!multiSelect) {
            return;
        }
        for (int position : positions) {
            toggleSelection(position);
        }
    }

    public boolean toggleSelection(int position) {
        if (!multiSelect) {
            return false;
        }
        // An unset position reads as false, so its first toggle selects it. Only that row is
        // rebound.
        boolean value = !selected.get(position);
        selected.append(position, value);
        notifyItemChanged(position);
        return true;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_rank_menu_label;
    }

    @Override
    protected void onBindItem(@NonNull CommonViewHolder holder, int position, TagNavListBean bean) {
        holder.setText(R.id.tv_tag, bean.name);
        if (multiSelect) {
            holder.setSelected(R.id.tv_tag, selected.get(position));
        } else {
            holder.setSelected(R.id.tv_tag, getSelectedPosition() == position);
        }
    }

    /**
     * Scans positions 0 to getItemCount() minus 1, so flags stored for positions past the current
     * count are ignored.
     */
    public List<String> getSelectedNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (selected.get(i)) {
                names.add(getItem(i).name);
            }
        }
        return names;
    }
}
