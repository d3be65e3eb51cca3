package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;

/**
 * Rank block tab strip with four tabs.
 */
public class HeaderFourCategoryViewHolder extends CategoryHeaderViewHolder {

    public HeaderFourCategoryViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    protected TextView[] findTabs(View view) {
        return new TextView[]{view.findViewById(R.id.rank_one), view.findViewById(R.id.rank_two), view.findViewById(R.id.rank_three), view.findViewById(R.id.rank_four)};
    }
}
