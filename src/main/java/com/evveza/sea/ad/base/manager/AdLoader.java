package com.evveza.sea.ad.base.manager;

import android.content.Context;

import java.util.List;

/**
 * The party waiting for a manager's ads (a handler). A load ends in exactly one of
 * {@link #loadAds} (ads ready) or {@link #onError} (no ad, with a code).
 */
public interface AdLoader<T> {

    /** 广告已就绪 */
    void loadAds(List<T> ads);

    /** 没有广告 */
    void onError(int code, String msg);

    /** Starts the handler's own load; by default nothing to do. */
    default void startLoad(Context context, boolean preload, boolean skip) {
    }

    default void onReady() {
    }

    /** Whether the waiting party still wants ads (e.g. its screen is still shown); by default yes. */
    default boolean isReady() {
        return true;
    }

    default void notifyLoaded(List<T> ads) {
        loadAds(ads);
    }

    default void onAdsReady(List<T> ads) {
        loadAds(ads);
    }

    default void reportError(int code, String msg) {
        onError(code, msg);
    }

    default void notifyError(int code, String msg) {
        onError(code, msg);
    }

    default void onLoadFail(int code, String msg) {
        onError(code, msg);
    }

    default void onLoadFailed(int code, String msg) {
        onError(code, msg);
    }
}
