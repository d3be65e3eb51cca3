/*
 * Holds one row of selectable filter tags laid out by AutoLineLayout, with a tips label and a
 * checkbox that folds or unfolds the tags. Events from the tag layout and the fold box are relayed
 * to the FilterCallback held in actionListener. That callback is assigned only in bindData, so
 * events raised before the first bind are dropped by the null checks. bindData also sets the tips
 * text and passes the tag list and selected map on to the layout.
 */
package com.evveza.adreader.ui.classify.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.classify.ClassifyFilterContracts;
import com.evveza.adreader.ui.classify.view.AutoLineLayout;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.util.AppInfoUtil;

import java.util.HashMap;
import java.util.List;

class TagViewHolder extends RecyclerView.ViewHolder {

    protected AutoLineLayout tagLayout;

    TextView tipsView;

    View dividerView;
    CheckBox foldCheckBox;
    /**
     * Replaced on each bind, and null before the first one.
     */
    ClassifyFilterContracts.FilterCallback actionListener;

    public TagViewHolder(View itemView) {
        super(itemView);
        tagLayout = itemView.findViewById(R.id.al_layout);
        tipsView = itemView.findViewById(R.id.tv_tag_tips);
        dividerView = itemView.findViewById(R.id.v_tag_line);
        foldCheckBox = itemView.findViewById(R.id.cb_fold_tag);
        TagViewHolder finalHolder = this;
        // Fold box changes go to onFoldChanged, which updates the layout and then the listener.
        foldCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> finalHolder.onFoldChanged(buttonView, isChecked));

        // Spacing is 20dp converted to pixels; every layout event below is forwarded to the
        // current callback.
        tagLayout.setConfig(AppInfoUtil.dip2px(20.0F), 2, new AutoLineLayout.OnTagListener() {
            @Override
            public void showToast(String msg) {
                if (actionListener != null) {
                    // The incoming msg is ignored; a fixed limit notice from resources is sent
                    // instead, through onKeywordChanged.
                    actionListener.onKeywordChanged(tagLayout.getContext().getResources().getString(R.string.classify_tag_limit_notice));
                }
            }

            @Override
            public void onExposure(boolean isExposeCheckAll, int index) {
                if (actionListener != null) {
                    actionListener.onSelectionChanged(isExposeCheckAll, index);
                }
            }

            @Override
            public void onSelectionChanged(final HashMap selectedMap) {
                if (actionListener != null) {
                    actionListener.onConditionsApplied(selectedMap);
                }
            }

            // Shows the fold box on every call, whatever hasTag and index are.
            @Override
            public void onTagsLaid(boolean hasTag, int index) {
                foldCheckBox.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTagSelected(int index, boolean isChecked) {
                if (actionListener != null) {
                    actionListener.onItemChecked(index, isChecked);
                }
            }
        });
    }

    private void onFoldChanged(CompoundButton buttonView, boolean isChecked) {
        if (tagLayout != null) {
            // The checked state is passed straight to the layout.
            tagLayout.setState(isChecked);
        }
        if (actionListener != null) {
            actionListener.onAllChecked(isChecked);
        }

    }

    public void bindData(List<BookClassifyBean.SecondTabConfig.TagBean> tagBeans,
                               ClassifyFilterContracts.FilterCallback conditionCallback,
                               HashMap selectedTags, String tips) {

        tipsView.setText(tips);

        // Set before setTags, so any event the layout raises during that call reaches this bind's
        // callback.
        this.actionListener = conditionCallback;

        // Null or empty tags hide the divider and the tag layout. setTags still runs with that
        // list.
        if (tagBeans == null || tagBeans.size() == 0) {
            dividerView.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);
        }
        tagLayout.setTags(tagBeans, selectedTags);
    }
}
