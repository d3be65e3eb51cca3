/*
 * A filter panel that stacks one FiltrateChoiceView per filter group, with reset and confirm
 * buttons at the bottom. bindFilters builds the groups. resetChoices and getChoiceMap walk every
 * child of the container, so the container must hold only FiltrateChoiceView children. Confirm
 * hides the panel before notifying FiltrateListener, which can then read the merged selection from
 * getChoiceMap.
 */
package com.evveza.adreader.ui.search.result;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYBiTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model3.FilterConfig;

/**
 * 搜索筛选
 * 名称： SearchFiltrateGroup
 */
public class SearchFiltrateGroup extends RelativeLayout {

    private ViewGroup container;
    private FiltrateListener listener;

    /**
     * Empty on purpose; registering it makes the panel clickable, so taps on its blank area are
     * handled by the panel.
     */
    private static void onBackgroundClick(View view) {
    }

    private void onResetClick(View view, String s) {
        resetChoices();
    }

    /**
     * The panel is hidden before the listener runs, so the listener sees it already gone.
     */
    private void onSureClick(View view, String s) {
        setVisibility(GONE);
        if (listener != null)
            listener.onConfirm();
    }

    /**
     * Inflates nothing and leaves container unset; only the AttributeSet constructor builds the
     * layout and wires the buttons.
     */
    public SearchFiltrateGroup(Context context) {
        super(context);
    }

    public SearchFiltrateGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_filtrate_view_group, this);
        setOnClickListener(SearchFiltrateGroup::onBackgroundClick);
        container = findViewById(R.id.filtrate_view_group);

        YYBiTextView resetView = findViewById(R.id.filtrate_view_group_reset);
        resetView.setTrackParams("40-4-9", 0, "", new HashMap<>());
        resetView.setOnClickListener(this::onResetClick);
        YYBiTextView sureView = findViewById(R.id.filtrate_view_group_sure);
        sureView.setTrackParams("40-4-10", 0, "", new HashMap<>());
        sureView.setOnClickListener(this::onSureClick);
    }

    /**
     * Appends one group view per entry in list order without clearing earlier ones, so each call
     * adds more groups.
     */
    public void bindFilters(List<FilterConfig.FilterGroup> filterGroupList, String trackSource) {
        for (FilterConfig.FilterGroup choiceList : filterGroupList)
        {
            FiltrateChoiceView filtrateChoiceView = new FiltrateChoiceView(getContext());
            filtrateChoiceView.bindChoices(choiceList, trackSource);
            container.addView(filtrateChoiceView);
        }
    }

    /**
     * Clears every group's checks and colors; the panel stays visible and no listener is notified.
     */
    public void resetChoices() {
        int size = container.getChildCount();
        for (int i = 0; i < size; i ++)
        {
            FiltrateChoiceView fv = (FiltrateChoiceView) container.getChildAt(i);
            fv.resetChoices();
        }
    }

    /**
     * Merges the per-group maps; a group with nothing checked adds no key, and if two groups share
     * a key the later group's value wins.
     */
    public HashMap<String, String> getChoiceMap()
    {
        HashMap<String, String> map = new HashMap<>();
        int size = container.getChildCount();
        for (int i = 0; i < size; i ++)
        {
            FiltrateChoiceView fv = (FiltrateChoiceView) container.getChildAt(i);
            for (Map.Entry<String, String> entry : fv.getChoiceMap().entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }

    public void setFiltrateListener(FiltrateListener listener)
    {
        this.listener = listener;
    }

    public interface FiltrateListener
    {
        void onConfirm();
    }
}
