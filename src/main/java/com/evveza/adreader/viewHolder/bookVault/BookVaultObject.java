package com.evveza.adreader.viewHolder.bookVault;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.bean.bookVault.BookVaultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a book vault channel page, worked out from the channel's items and the row's
 * position (not counting the ad row). The rows are, in order: the classify rows (two categories
 * each), then, when there are at least three tags, a tag title row and the tag rows (three tags
 * each), then, with at least three roles, a role title row and the role rows (three each).
 * {@link #items} holds the row's beans; title rows have none and set {@link #isTitle} and
 * {@link #isRoleTitle}.
 */
public class BookVaultObject {
    private static final int CLASSIFY_PER_ROW = 2;
    private static final int TAGS_PER_ROW = 3;
    private static final int MIN_TAGS = 3;

    public final BookVaultBean.ItemsBean itemsBean;
    /** The channel (classify page) id. */
    public final int classifyId;
    /** The row's index, not counting the ad row. */
    public final int position;
    public final boolean hasAd;
    public final List<Object> items = new ArrayList<>();
    public boolean isTitle;
    public boolean isRoleTitle;

    public BookVaultObject(BookVaultBean.ItemsBean itemsBean, int classifyId, int pos, boolean hasAd,
                           RecyclerView.ViewHolder holder) {
        this.itemsBean = itemsBean;
        this.classifyId = classifyId;
        this.position = pos;
        this.hasAd = hasAd;
        if (itemsBean == null) {
            return;
        }
        int classifyRows = rows(itemsBean.getClassifyList(), CLASSIFY_PER_ROW, 0);
        if (pos < classifyRows) {
            addSlice(itemsBean.getClassifyList(), pos * CLASSIFY_PER_ROW, CLASSIFY_PER_ROW);
            return;
        }
        int p = pos - classifyRows;
        int tagRows = rows(itemsBean.getTagList(), TAGS_PER_ROW, MIN_TAGS);
        if (tagRows > 0) {
            if (p == 0) {
                isTitle = true;
                return;
            }
            if (p <= tagRows) {
                addSlice(itemsBean.getTagList(), (p - 1) * TAGS_PER_ROW, TAGS_PER_ROW);
                return;
            }
            p -= tagRows + 1;
        }
        int roleRows = rows(itemsBean.getRoleList(), TAGS_PER_ROW, MIN_TAGS);
        if (roleRows > 0) {
            if (p == 0) {
                isTitle = true;
                isRoleTitle = true;
            } else if (p <= roleRows) {
                addSlice(itemsBean.getRoleList(), (p - 1) * TAGS_PER_ROW, TAGS_PER_ROW);
            }
        }
    }

    /** Number of rows of the page, the ad row included when hasAd. */
    public static int getItemCount(BookVaultBean.ItemsBean itemsBean, boolean hasAd) {
        if (itemsBean == null) {
            return 0;
        }
        int count = hasAd ? 1 : 0;
        count += rows(itemsBean.getClassifyList(), CLASSIFY_PER_ROW, 0);
        int tagRows = rows(itemsBean.getTagList(), TAGS_PER_ROW, MIN_TAGS);
        if (tagRows > 0) {
            count += tagRows + 1;
        }
        int roleRows = rows(itemsBean.getRoleList(), TAGS_PER_ROW, MIN_TAGS);
        if (roleRows > 0) {
            count += roleRows + 1;
        }
        return count;
    }

    /** Rows needed for list at perRow items a row; 0 when the list has fewer than min items. */
    private static int rows(List<?> list, int perRow, int min) {
        if (list == null || list.isEmpty() || list.size() < min) {
            return 0;
        }
        return (list.size() + perRow - 1) / perRow;
    }

    private void addSlice(List<?> list, int from, int count) {
        if (list == null) {
            return;
        }
        for (int i = from; i < from + count && i < list.size(); i++) {
            items.add(list.get(i));
        }
    }
}
