/*
 * Flattens sections into the single position list a RecyclerView needs. Subclasses describe the
 * sections through getSectionCount, hasSectionHeader, getSectionItemCount and isFooterVisible.
 * rebuildLayout turns that into four parallel arrays mapping each flat position to its section,
 * its item index and whether it is a section header or footer. An optional global header sits
 * before these positions and an optional global footer after them. The tables are rebuilt on
 * attach and on every change notification, and getItemViewType, onCreateViewHolder and
 * onBindViewHolder route each position to the matching create and bind hooks.
 */
package com.evveza.adreader.view.SectionedRecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedBaseAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder,
        F extends RecyclerView.ViewHolder,
        HV extends RecyclerView.ViewHolder,
        FV extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The type ids are negative. A getItemType override must avoid these values, since
     * onCreateViewHolder sends every other type to createItemViewHolder.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;
    protected static final int TYPE_GLOBAL_HEADER = -4;
    protected static final int TYPE_GLOBAL_FOOTER = -5;
    /**
     * Read by subclasses, for example to color the global footer and to gate its clicks.
     */
    public boolean selected;
    public boolean hasGlobalHeader;
    public boolean hasGlobalFooter;

    /**
     * Parallel tables indexed by flat position, with the global header excluded; after a rebuild
     * all four have totalCount entries.
     */
    private int[] sectionIndex = null;
    private int[] itemIndex = null;
    private boolean[] headerFlags = null;
    private boolean[] footerFlags = null;

    /**
     * Counts rows coming from sections only, without the global header and footer.
     */
    private int totalCount = 0;

    public SectionedBaseAdapter() {
        super();

        // The observer makes every notify call rebuild the tables from the current section data.
        registerAdapterDataObserver(new DataChangeObserver());
    }

    private void rebuildLayout() {
        totalCount = countTotalItems();
        allocateArrays(totalCount);
        fillIndexTable();
    }

    /**
     * Example: section 0 with a header and 2 items, section 1 with a header and 1 item, and no
     * footers. Positions 0 to 4 become the header of section 0, items 0 and 1 of section 0, the
     * header of section 1 and item 0 of section 1.
     */
    private void fillIndexTable() {
        int realPosition = 0;
        int sectionCount = getSectionCount();

        for (int section = 0; section < sectionCount; section++) {
            if (hasSectionHeader(section)) {
                // Header and footer entries store item index 0; the item index is read only for
                // item rows.
                putEntry(realPosition++, true, false, section, 0);
            }

            for (int item = 0; item < getSectionItemCount(section); item++) {
                putEntry(realPosition++, false, false, section, item);
            }

            if (isFooterVisible(section)) {
                putEntry(realPosition++, false, true, section, 0);
            }
        }
    }

    private void putEntry(int position, boolean isSectionHeader, boolean isSectionFooter, int section, int itemIdx) {
        headerFlags[position] = isSectionHeader;
        footerFlags[position] = isSectionFooter;
        sectionIndex[position] = section;
        itemIndex[position] = itemIdx;
    }

    private void allocateArrays(int count) {
        sectionIndex = new int[count];
        itemIndex = new int[count];
        headerFlags = new boolean[count];
        footerFlags = new boolean[count];
    }

    /**
     * Must count exactly the entries that fillIndexTable writes, or putEntry would run past the
     * ends of the arrays.
     */
    private int countTotalItems() {
        int sectionCount = getSectionCount();
        int count = 0;

        for (int sectionPosition = 0; sectionPosition < sectionCount; sectionPosition++) {
            count += (hasSectionHeader(sectionPosition) ? 1 : 0)
                    + getSectionItemCount(sectionPosition)
                    + (isFooterVisible(sectionPosition) ? 1 : 0);
        }

        return count;
    }

    protected abstract boolean hasSectionHeader(int section);


    //控制是否显示底部
    protected abstract boolean isFooterVisible(int section);


    protected abstract int getSectionCount();

    protected abstract int getSectionItemCount(int section);


    protected abstract H createTagViewHolder(ViewGroup parent, int viewType);

    protected abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract F createLoadingViewHolder(ViewGroup parent, int viewType);

    protected abstract HV createHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract FV createLoadErrorViewHolder(ViewGroup parent, int viewType);


    protected abstract void bindSectionHeaderHolder(H sectionViewHolder, int section);

    protected abstract void bindItemViewHolder(VH itemViewHolder, int section, int position);

    protected abstract void bindSectionFooterHolder(F sectionViewHolder, int section);

    protected abstract void bindGlobalHeader(HV headerViewHolder);

    protected abstract void bindGlobalFooter(FV footerViewHolder);


    /**
     * Overriding one of these type getters needs the matching is...Type check overridden too, so
     * that creation and binding pick the same holder kind.
     */
    protected int getSectionHeaderType(int section) {
        return TYPE_SECTION_HEADER;
    }

    protected int getSectionFooterType(int section) {
        return TYPE_SECTION_FOOTER;
    }

    protected int getItemType(int section, int position) {
        return TYPE_ITEM;
    }


    protected boolean isSectionHeaderType(int type) {
        return type == TYPE_SECTION_HEADER;
    }

    protected boolean isSectionFooterType(int type) {
        return type == TYPE_SECTION_FOOTER;
    }

    protected boolean isGlobalHeaderType(int type) {
        return type == TYPE_GLOBAL_HEADER;
    }

    protected boolean isGlobalFooterType(int type) {
        return type == TYPE_GLOBAL_FOOTER;
    }

    public void setGlobalFooter(boolean hasGlobalFooter) {
        this.hasGlobalFooter = hasGlobalFooter;
    }

    public void setGlobalHeader(boolean hasGlobalHeader) {
        this.hasGlobalHeader = hasGlobalHeader;
    }


    public boolean isGlobalHeaderPosition(int position) {
        return hasGlobalHeader && position == 0;

    }

    /**
     * In the example above (totalCount 5) with a global header, the footer is position 6; without
     * a global header it is position 5.
     */
    public boolean isGlobalFooterPosition(int position) {
        if (!hasGlobalFooter) {
            return false;
        }

        if (hasGlobalHeader) {
            return position == totalCount + 1;
        }

        return position == totalCount;
    }

    /**
     * Builds the tables lazily if nothing has built them yet.
     */
    public boolean isSectionHeader(int position) {
        if (headerFlags == null) {
            rebuildLayout();
        }
        return headerFlags[position];
    }

    public boolean isSectionFooter(int position) {
        if (footerFlags == null) {
            rebuildLayout();
        }

        return footerFlags[position];
    }


    @Override
    public int getItemCount() {
        // With no section rows the list is empty, even when a global header or footer is set.
        if (totalCount == 0) {
            return 0;
        }
        int headerCount = 0;
        if (hasGlobalHeader) {
            headerCount++;
        }

        int footerCount = 0;
        if (hasGlobalFooter) {
            footerCount++;
        }
        // Example: totalCount 5 with both global rows gives 7.
        return headerCount + footerCount + totalCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (sectionIndex == null) {
            rebuildLayout();
        }

        if (isGlobalHeaderPosition(position)) {
            return TYPE_GLOBAL_HEADER;
        } else if (isGlobalFooterPosition(position)) {
            return TYPE_GLOBAL_FOOTER;
        }

        // Example with a global header: position 3 maps to table index 2, which is item 1 of
        // section 0.
        int i = position;
        if (hasGlobalHeader) {
            i = position - 1;
        }

        int section = sectionIndex[i];
        int itemPosition = itemIndex[i];


        if (isSectionHeader(i)) {
            return getSectionHeaderType(section);
        } else if (isSectionFooter(i)) {
            return getSectionFooterType(section);
        } else {
            return getItemType(section, itemPosition);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Builds the tables as soon as the RecyclerView takes the adapter.
        rebuildLayout();
    }


    /**
     * Unlike getItemViewType, this does not build the tables itself. The casts hold because
     * onCreateViewHolder created each holder through the same type checks.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isGlobalHeaderPosition(position)) {
            bindGlobalHeader((HV) holder);
            return;
        }

        if (isGlobalFooterPosition(position)) {
            bindGlobalFooter((FV) holder);
            return;
        }

        int i = position;
        if (hasGlobalHeader) {
            i = position - 1;
        }

        int section = sectionIndex[i];
        int itemPosition = itemIndex[i];



        if (isSectionHeader(i)) {
            bindSectionHeaderHolder((H) holder, section);
        } else if (isSectionFooter(i)) {
            bindSectionFooterHolder((F) holder, section);
        } else {
            bindItemViewHolder((VH) holder, section, itemPosition);
        }
    }




    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isGlobalHeaderType(viewType)) {
            return createHeaderViewHolder(parent, viewType);
        } else if (isGlobalFooterType(viewType)) {
            return createLoadErrorViewHolder(parent, viewType);
        } else if (isSectionHeaderType(viewType)) {
            return createTagViewHolder(parent, viewType);
        } else if (isSectionFooterType(viewType)) {
            return createLoadingViewHolder(parent, viewType);
        } else {
            return createItemViewHolder(parent, viewType);
        }
    }

    /**
     * Each callback ignores the range it is given and rebuilds the whole table.
     */
    class DataChangeObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            rebuildLayout();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            rebuildLayout();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            rebuildLayout();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            rebuildLayout();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            rebuildLayout();
        }
    }
}
