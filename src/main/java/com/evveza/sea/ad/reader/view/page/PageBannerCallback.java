package com.evveza.sea.ad.reader.view.page;

/**
 * The reading page's side of the page banner: {@link PageAdListener} as the page loader gives it,
 * where a closed ad and an ad that could not load are reported as {@link #onAdClosed()} and
 * {@link #onLoadError()}, and a loaded ad as {@link #onLoadSuccess()}.
 */
public interface PageBannerCallback extends PageAdListener {
    void onLoadSuccess();

    void onAdClosed();

    @Override
    default void onClose() {
        onAdClosed();
    }

    @Override
    default void onNoAd() {
        onLoadError();
    }
}
