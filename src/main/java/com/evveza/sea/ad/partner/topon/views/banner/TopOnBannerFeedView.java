package com.evveza.sea.ad.partner.topon.views.banner;

import android.content.Context;

import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.topon.feed.NativeAdHolder;

/**
 * A TopOn feed (native) ad shown in the dual banner slot: the TopOn dual banner card.
 */
public class TopOnBannerFeedView extends TopOnBannerDualView {

    public TopOnBannerFeedView(Context context, NativeAdHolder adHolder, SingleAdListener adListener) {
        super(context, adHolder, adListener);
    }
}
