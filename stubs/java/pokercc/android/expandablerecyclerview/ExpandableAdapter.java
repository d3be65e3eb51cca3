// Stand-in for pokercc ExpandableRecyclerView (pokercc.android.expandablerecyclerview
// .ExpandableAdapter; its repository is gone and no registry serves it): a RecyclerView adapter
// over groups and their children, where a group shows its children only while expanded.
package pokercc.android.expandablerecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Flattens groups and the children of expanded groups into adapter positions. Groups start
 * collapsed; a click on a group row toggles it (or call expandGroup/collapseGroup). View types:
 * odd numbers are groups, even numbers children (subclass types are getGroupItemViewType /
 * getChildItemViewType).
 */
public abstract class ExpandableAdapter<VH extends ExpandableAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Set<Integer> expandedGroups = new HashSet<>();
    private RecyclerView recyclerView;

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    protected abstract VH onCreateGroupViewHolder(ViewGroup viewGroup, int viewType);

    protected abstract VH onCreateChildViewHolder(ViewGroup viewGroup, int viewType);

    protected abstract void onBindGroupViewHolder(VH holder, int groupPosition, boolean expand, List<?> payloads);

    protected abstract void onBindChildViewHolder(VH holder, int groupPosition, int childPosition, List<?> payloads);

    /** The group at {@code groupPosition} starts expanding ({@code expand}) or collapsing, over {@code animDuration} ms. */
    protected abstract void onGroupViewHolderExpandChange(VH holder, int groupPosition, long animDuration, boolean expand);

    public int getGroupItemViewType(int groupPosition) {
        return 0;
    }

    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 0;
    }

    public boolean isExpand(int groupPosition) {
        return expandedGroups.contains(groupPosition);
    }

    public void expandGroup(int groupPosition) {
        setExpanded(groupPosition, true);
    }

    public void collapseGroup(int groupPosition) {
        setExpanded(groupPosition, false);
    }

    public void toggleGroup(int groupPosition) {
        setExpanded(groupPosition, !isExpand(groupPosition));
    }

    /** Rebinds the group row. */
    public void notifyGroupChange(int groupPosition, Object payload) {
        notifyItemChanged(groupAdapterPosition(groupPosition), payload);
    }

    /** Rebinds a child row; nothing to do while its group is collapsed. */
    public void notifyChildChange(int groupPosition, int childPosition, Object payload) {
        if (isExpand(groupPosition)) {
            notifyItemChanged(groupAdapterPosition(groupPosition) + 1 + childPosition, payload);
        }
    }

    private void setExpanded(int groupPosition, boolean expand) {
        if (groupPosition < 0 || groupPosition >= getGroupCount() || isExpand(groupPosition) == expand) {
            return;
        }
        int groupPos = groupAdapterPosition(groupPosition);
        int children = getChildCount(groupPosition);
        if (expand) {
            expandedGroups.add(groupPosition);
            notifyItemRangeInserted(groupPos + 1, children);
        } else {
            expandedGroups.remove(groupPosition);
            notifyItemRangeRemoved(groupPos + 1, children);
        }
        if (recyclerView != null) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(groupPos);
            if (holder instanceof ViewHolder) {
                RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
                long duration = animator == null ? 0L
                        : (expand ? animator.getAddDuration() : animator.getRemoveDuration());
                @SuppressWarnings("unchecked")
                VH vh = (VH) holder;
                onGroupViewHolderExpandChange(vh, groupPosition, duration, expand);
            }
        }
    }

    /** The adapter position of a group's own row. */
    private int groupAdapterPosition(int groupPosition) {
        int pos = 0;
        for (int g = 0; g < groupPosition; g++) {
            pos += 1 + (isExpand(g) ? getChildCount(g) : 0);
        }
        return pos;
    }

    /** {group, child} for an adapter position; child is -1 for a group row. */
    private int[] locate(int adapterPosition) {
        int pos = 0;
        int groups = getGroupCount();
        for (int g = 0; g < groups; g++) {
            if (pos == adapterPosition) {
                return new int[]{g, -1};
            }
            pos++;
            if (isExpand(g)) {
                int children = getChildCount(g);
                if (adapterPosition < pos + children) {
                    return new int[]{g, adapterPosition - pos};
                }
                pos += children;
            }
        }
        throw new IndexOutOfBoundsException("position " + adapterPosition + ", count " + pos);
    }

    @Override
    public final int getItemCount() {
        int count = 0;
        int groups = getGroupCount();
        for (int g = 0; g < groups; g++) {
            count += 1 + (isExpand(g) ? getChildCount(g) : 0);
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? getGroupItemViewType(at[0]) * 2 + 1 : getChildItemViewType(at[0], at[1]) * 2;
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        boolean group = (viewType & 1) == 1;
        VH holder = group ? onCreateGroupViewHolder(parent, viewType >> 1) : onCreateChildViewHolder(parent, viewType >> 1);
        if (group) {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    int[] at = locate(pos);
                    if (at[1] < 0) {
                        toggleGroup(at[0]);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public final void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        int[] at = locate(position);
        if (at[1] < 0) {
            onBindGroupViewHolder(holder, at[0], isExpand(at[0]), payloads);
        } else {
            onBindChildViewHolder(holder, at[0], at[1], payloads);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
