package com.evveza.sea.ad.base.view.group;

import android.view.ViewGroup;

import com.evveza.sea.ad.base.response.base.AdCallback;

import core.CoreAd;
import app.ad.render2.AdLifecycleView;

/**
 * A shown ad view (one ad or a group of ads) as a page's ad place drives it: placed into a host
 * container, bound to the listener of its ads, shown, covered and destroyed.
 */
public interface AdGroup extends AdLifecycleView {

    /** Puts this view into the host container. */
    void attachTo(ViewGroup container);

    /** Lays the view out in its container with the given show style and offset. */
    void addToContainer(int showStyle, int offset);

    /** Covers (true) or uncovers the ad; height is the extra full-screen height of a touch ad. */
    void updateCover(boolean cover, int height);

    void bindAdData(AdCallback listener);

    void show();

    boolean isShowing();

    /** The (first) ad shown in this view. */
    CoreAd getAd();

    /** Shows the ads of another view again in this one. */
    void retry(AdGroup from);

    void resetView();

    void onDestroy();
}
