package com.evveza.sea.local.view;

/**
 * {@link AdViewProvider} (the one holder of the local-ad view factory) under the name the local screen view
 * uses; {@link #getInstance()} gives the same shared provider.
 */
public class AdViewManager extends AdViewProvider {
    public static AdViewProvider getInstance() {
        return AdViewProvider.getInstance();
    }
}
