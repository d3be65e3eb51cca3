package com.evveza.adreader.ui.read.readPage.paging;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The views a PageLoader works with: the page view itself and the overlay views that show the
 * special pages (cover, book detail, ads, paying, recommendation), the scroll-mode header and tail
 * images, the floating footer, the banner layer and its container.
 */
public class PageViewHolder {
    public PageView pageView;
    public ViewGroup rootLayout;
    public View coverView;
    public View bookDetailView;
    public ImageView headerImage;
    public ImageView tailImage;
    public ViewGroup adLayer;
    public View payingView;
    public View recomView;
    public View footerView;
    public ViewGroup menuLayout;
    public ViewGroup bannerContainer;
}
