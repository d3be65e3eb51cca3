/*
 * Pairs a tab title with the rank fragment shown under that tab.
 */
package com.evveza.adreader.ui.main.rankListnew;

import com.evveza.adreader.ui.main.rankListnew.item.RankItemFragment;

public class RankListItem {
    RankItemFragment item;
    String title;

    public RankListItem(String title, RankItemFragment item) {
        this.item = item;
        this.title = title;
    }
}
