package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;

/**
 * Rank block tab strip with two tabs.
 */
public class HeaderTwoCategoryViewHolder extends CategoryHeaderViewHolder {

    public HeaderTwoCategoryViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    protected TextView[] findTabs(View view) {
        return new TextView[]{view.findViewById(R.id.rank_one), view.findViewById(R.id.rank_two)};
    }
}
