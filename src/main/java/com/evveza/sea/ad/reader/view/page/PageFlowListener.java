package com.evveza.sea.ad.reader.view.page;

/**
 * The reading page's side of the full-screen ad page: {@link PageCallback} as the page loader
 * gives it, with its own names for some events (an ad that loaded, an ad page closed, a selected
 * page, the banner resuming).
 */
public interface PageFlowListener extends PageCallback {
    void onLoadSuccess();

    void onAdClosed();

    int getSelectedIndex();

    boolean isBannerShowing();

    void onBannerResume();

    @Override
    default boolean isLastPage() {
        return !hasNextPage();
    }

    @Override
    default void onNoAdAvailable() {
        onAdClosed();
    }

    @Override
    default void onRewardReady() {
        onLoadSuccess();
    }

    @Override
    default int getPageIndex() {
        return getSelectedIndex();
    }

    @Override
    default void onPageVisible() {
        onBannerResume();
    }
}
