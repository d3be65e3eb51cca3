/*
 * Shows a list of DebugGroup objects as a two-level expandable list. Each group row shows a
 * network icon, a name, two summary texts and a check icon. Each child row shows one placement and
 * its own check icon. A click on a check icon changes the shared DebugGroup and DebugChild objects
 * in place, calls updateTexts, and then refreshes the rows that changed. The list passed to the
 * constructor is kept as given, so the caller sees every change.
 */
package com.evveza.sea.ad.test.item;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.sea.ad.R;

import java.util.List;

import pokercc.android.expandablerecyclerview.ExpandableAdapter;

public class DebugAdapter extends ExpandableAdapter<ExpandableAdapter.ViewHolder> {

    /**
     * The library's group positions index this list directly, and clicks mutate its elements.
     */
    private final List<DebugGroup> groups;

    public DebugAdapter(List<DebugGroup> groups) {
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildCount(int i) {
        return groups.get(i).children.size();
    }

    @Override
    protected void onBindChildViewHolder(@NonNull ViewHolder viewHolder, int groupPosition, int childPosition, @NonNull List<?> payloads) {
        DebugGroup group = groups.get(groupPosition);
        DebugChild child = group.children.get(childPosition);
        ChildViewHolder holder = (ChildViewHolder) viewHolder;
        // For example, network "admob" with placement "123" shows as "【admob】123".
        holder.placeText.setText("【" + child.networkName + "】" + child.placementId);
        holder.checkIcon.setImageResource(child.checked ? R.mipmap.ad_debug_item_checked : R.mipmap.ad_debug_item_unchecked);
        // The listener keeps this bind's child, group and positions, and every rebind sets a new
        // listener.
        holder.checkIcon.setOnClickListener(view -> onChildClicked(child, group, groupPosition, payloads, childPosition, view));
    }

    @Override
    protected void onBindGroupViewHolder(@NonNull ViewHolder viewHolder, int groupPosition, boolean isExpanded, @NonNull List<?> payloads) {
        DebugGroup group = groups.get(groupPosition);
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        holder.networkIcon.setImageResource(group.iconRes);
        holder.nameText.setText(group.displayName);
        holder.titleText.setText(group.countText);
        holder.subtitleText.setText(group.selectedCountText);
        // The group check icon follows group.expanded, which updateTexts sets true when any child
        // is checked. It does not follow the row's expand state passed in isExpanded.
        holder.checkIcon.setImageResource(group.expanded ? R.mipmap.ad_debug_item_checked : R.mipmap.ad_debug_item_unchecked);
        holder.checkIcon.setOnClickListener(view -> onGroupClicked(group, groupPosition, payloads, view));
    }

    /**
     * The child is toggled first so that updateTexts counts the new state and syncs the stored
     * list. The group row is refreshed too, because its selected count and check icon depend on
     * the children.
     */
    private void onChildClicked(DebugChild child, DebugGroup group, int groupPosition, List<?> payloads, int childPosition, View view) {
        child.checked = !child.checked;
        group.updateTexts();
        notifyGroupChange(groupPosition, payloads);
        notifyChildChange(groupPosition, childPosition, payloads);
    }

    private void onGroupClicked(DebugGroup group, int groupPosition, List<?> payloads, View view) {
        // The new group state goes to every child. For example, a group with 2 of 3 children
        // checked has expanded true, so a click unchecks all 3, and updateTexts then gives
        // expanded false and a count of 0.
        boolean z = !group.expanded;
        group.expanded = z;
        group.setAllChildrenChecked(z);
        group.updateTexts();
        notifyGroupChange(groupPosition, payloads);
        // Every child row is refreshed, because each child's icon may have changed.
        for (int i = 0; i < group.children.size(); i++) {
            notifyChildChange(groupPosition, i, payloads);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateChildViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_debug_cp_item_child, null);
        return new ChildViewHolder(view);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateGroupViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_debug_cp_item_group, null);
        return new GroupViewHolder(view);
    }

    /**
     * z is true when the group is expanding. The arrow turns to 90 degrees, or back to 0, over the
     * duration the library gives. With one value, ObjectAnimator starts from the current rotation,
     * so a reversal partway through carries on smoothly.
     */
    @Override
    protected void onGroupViewHolderExpandChange(@NonNull ViewHolder viewHolder, int i, long duration, boolean z) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        if (z) {
            ObjectAnimator.ofFloat(holder.jumpIcon, View.ROTATION, 90).setDuration(duration).start();
        } else {
            ObjectAnimator.ofFloat(holder.jumpIcon, View.ROTATION, 0).setDuration(duration).start();
        }
    }

    /**
     * The view ids must exist in ad_debug_cp_item_group. A missing id leaves its field null, and
     * binding then fails.
     */
    public static class GroupViewHolder extends ViewHolder {
        ImageView jumpIcon;
        ImageView networkIcon;
        TextView nameText;
        TextView titleText, subtitleText;
        ImageView checkIcon;

        public GroupViewHolder(@NonNull View view) {
            super(view);
            jumpIcon = view.findViewById(R.id.ad_debug_jump_page);
            networkIcon = view.findViewById(R.id.ad_debug_network_icon);
            checkIcon = view.findViewById(R.id.ad_debug_check);
            nameText = view.findViewById(R.id.ad_debug_network_name);
            titleText = view.findViewById(R.id.anythink_debug_desc_title);
            subtitleText = view.findViewById(R.id.anythink_debug_desc_subtitle);
        }
    }

    /**
     * The view ids must exist in ad_debug_cp_item_child.
     */
    public static class ChildViewHolder extends ViewHolder {
        ImageView checkIcon;
        TextView placeText;

        public ChildViewHolder(@NonNull View view) {
            super(view);
            checkIcon = view.findViewById(R.id.ad_child_debug_check);
            placeText = view.findViewById(R.id.ad_debug_place_id);
        }
    }
}
