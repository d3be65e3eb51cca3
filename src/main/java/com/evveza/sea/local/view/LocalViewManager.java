package com.evveza.sea.local.view;

/**
 * {@link AdViewProvider} (the one holder of the local-ad view factory) under the name the reading screen
 * uses; {@link #getInstance()} gives the same shared provider.
 */
public class LocalViewManager extends AdViewProvider {
    public static AdViewProvider getInstance() {
        return AdViewProvider.getInstance();
    }
}
