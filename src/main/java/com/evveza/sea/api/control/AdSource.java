package com.evveza.sea.api.control;

import android.content.Context;

import app.ad.nativead.ApiCallback;
import com.evveza.sea.api.response.splash.SplashLoadListener;

/**
 * An ad source of the own ad APIs as the loaders see it: the {@link AdLoader} entry points, also
 * under the names some loaders call them by.
 */
public interface AdSource extends AdLoader {

    /** Loads native feed ads; same as {@link #loadNative}. */
    default void loadFeedAd(Context context, AdRequestConfig config, ApiCallback callback) {
        loadNative(context, config, callback);
    }

    /** Loads a list of native ads; same as {@link #loadNative}. */
    default void loadList(Context context, AdRequestConfig config, ApiCallback callback) {
        loadNative(context, config, callback);
    }

    /** Loads a list of native ads in one request; sources without lists load plain native ads. */
    default void loadNativeList(Context context, AdRequestConfig config, ApiCallback callback) {
        loadNative(context, config, callback);
    }

    /** Loads a splash ad; same as {@link #loadSplash}. */
    default void loadSplashAd(Context context, AdRequestConfig config, int loadTimeout, SplashLoadListener listener) {
        loadSplash(context, config, loadTimeout, listener);
    }

    /** Loads template (express) native ads; sources without templates load plain native ads. */
    @Override
    default void loadNativeExpress(Context context, AdRequestConfig config, ApiCallback callback) {
        loadNative(context, config, callback);
    }
}
