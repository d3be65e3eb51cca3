package com.evveza.sea.ad.reader.view.page;

import config.ChapterAdInfo;

/**
 * Callbacks from PageBannerController to the reading page hosting the banner.
 */
public interface PageAdListener {
    boolean isLoaded();

    ChapterAdInfo getAdInfo();

    void onShown();

    void onClose();

    void onLoadError();

    boolean isBlocked();

    void onPause();

    void onResume();

    void onDismiss();

    int chapterId();

    int bookId();

    /** Index of the shown page in its chapter. */
    int pageIndex();

    /** Pages in the shown chapter. */
    int pageCount();

    /**
     * Raised only for ad error code 20005.
     */
    void onNoAd();

}
