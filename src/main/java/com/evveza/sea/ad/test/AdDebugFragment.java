/*
 * Turns one AdTestGroup into an expandable list of ad placements, with one group per network key
 * and one child per site config, and shows it in a RecyclerView. setResult builds the groups list
 * from result.configsByNetwork, and onViewCreated hands that same field to a DebugGroupAdapter.
 * Nothing here notifies the adapter afterwards, so the groups are expected to be built before the
 * view is created. Placements already in the stored debug list start checked, and their group
 * starts expanded.
 */
package com.evveza.sea.ad.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.constants.RenderTypeNames;

import com.evveza.common.ui.base.BaseXFragment;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.test.item.DebugChild;
import com.evveza.sea.ad.test.item.DebugGroup;
import com.evveza.sea.ad.test.item.DebugGroupAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pokercc.android.expandablerecyclerview.ExpandableItemAnimator;
import pokercc.android.expandablerecyclerview.ExpandableRecyclerView;

public class AdDebugFragment extends BaseXFragment {
    List<DebugGroup> groups = new ArrayList<>();
    AdTestGroup result;
    ExpandableRecyclerView recyclerView;

    /**
     * Requires result and its configsByNetwork map to be non-null. Groups are appended without
     * clearing the list, so calling setResult twice shows each network twice.
     */
    private void buildGroups() {
        for (Map.Entry<String, List<AdSiteConfig>> entry : result.configsByNetwork.entrySet()) {
            DebugGroup group = new DebugGroup();
            group.setNetwork(entry.getKey());
            for (AdSiteConfig site : entry.getValue()) {
                DebugChild child = new DebugChild();
                child.networkName = RenderTypeNames.describeRenderType(site.adType);
                child.placementId = site.placeId;
                // One checked child is enough to expand the whole group; a group with no stored
                // placement keeps its default expanded value.
                if (DebugConfig.isInStoredList(child.placementId)) {
                    child.checked = true;
                    group.expanded = true;
                }
                group.children.add(child);
            }
            group.updateTexts();
            groups.add(group);
        }
    }

    public void setResult(AdTestGroup result) {
        this.result = result;
        buildGroups();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ad_fragment_debug, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new ExpandableItemAnimator(recyclerView));

        recyclerView.setAdapter(new DebugGroupAdapter(groups));
    }
}
