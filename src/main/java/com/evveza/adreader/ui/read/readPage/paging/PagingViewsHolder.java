package com.evveza.adreader.ui.read.readPage.paging;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The reading screen's views under the names ReadActivity gives them; resolve maps them onto the
 * loader's names (read container as root, screen ad as ad layer, floating coin as footer, banner
 * container as the banner menu layer).
 */
public class PagingViewsHolder extends PageLoaderHost {
    public ViewGroup readContainer;
    public View bookDetail;
    public ScreenAdView screenAd;
    public View floatCoin;
    public ImageView headerBg;
    public ImageView tailBg;

    @Override
    public PageViewHolder resolve() {
        if (readContainer != null) {
            rootLayout = readContainer;
        }
        if (bookDetail != null) {
            bookDetailView = bookDetail;
        }
        if (screenAd != null) {
            adLayer = screenAd;
        }
        if (floatCoin != null) {
            footerView = floatCoin;
        }
        if (headerBg != null) {
            headerImage = headerBg;
        }
        if (tailBg != null) {
            tailImage = tailBg;
        }
        if (bannerContainer != null) {
            menuLayout = bannerContainer;
        }
        return this;
    }
}
