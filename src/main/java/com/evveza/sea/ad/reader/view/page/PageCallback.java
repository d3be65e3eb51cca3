/*
 * Declares the calls an ad page view makes back into the reader: page position and theme queries,
 * book and chapter ids, ad configuration, and notifications for page, reward, tip and timer
 * events.
 */
package com.evveza.sea.ad.reader.view.page;

import config.ChapterAdConfig;

public interface PageCallback {
    boolean isLastPage();

    boolean isTransparentTheme();

    int chapterId();

    boolean hasNextPage();

    boolean hasPendingReward();

    void onPageFinished();

    ChapterAdConfig getAdCallback();

    int bookId();

    void onNoAdAvailable();

    void onRewardReady();

    int getPageIndex();

    void startFreeTimer(long rewardEndTime);

    void onPageTapped();

    void refreshPage();

    void onPageEnter();

    void onPageVisible();

    void showNextTip(boolean show, int renderIndex);
}
