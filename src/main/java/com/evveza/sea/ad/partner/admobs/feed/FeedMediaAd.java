/*
 * Adds access to AdMob media content on top of a native feed item.
 */
package com.evveza.sea.ad.partner.admobs.feed;

import com.google.android.gms.ads.MediaContent;
import com.evveza.sea.ad.base.response.render.NativeItem;

public interface FeedMediaAd extends NativeItem {

    MediaContent getMediaContent();
}
