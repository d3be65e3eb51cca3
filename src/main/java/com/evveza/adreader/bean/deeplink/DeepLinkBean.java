package com.evveza.adreader.bean.deeplink;

import com.evveza.adreader.deeplink.platform.AdsData;

/**
 * Attribution of an install or re-open through a deeplink.
 */
public class DeepLinkBean {

    public String channel;
    public int bookId;
    /** When the deeplink arrived (ms). */
    public long deeplinkTs;
    public boolean fromH5LandingPage;
    /** Campaign data (utm) of the link, if any. */
    public AdsData adsData;
}
