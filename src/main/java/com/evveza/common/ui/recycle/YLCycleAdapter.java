package com.evveza.common.ui.recycle;

/**
 * YLRecycleAdapter whose rows repeat its items endlessly: adapter position p shows item
 * p % size. It has no footer.
 *
 * @param <T> the item type
 */
public class YLCycleAdapter<T> extends YLRecycleAdapter<T> {

    @Override
    protected boolean hasFooter() {
        return false;
    }

    @Override
    protected int toDataPosition(int adapterPosition) {
        int size = dataList.size();
        return size == 0 ? 0 : adapterPosition % size;
    }

    @Override
    public int getItemCount() {
        return dataList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
