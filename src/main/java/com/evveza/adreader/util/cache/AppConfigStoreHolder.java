package com.evveza.adreader.util.cache;

/** Book-store display switches from the app config ({@link AppConfigCache}). */
public class AppConfigStoreHolder {

    private static final AppConfigStoreHolder INSTANCE = new AppConfigStoreHolder();

    public static AppConfigStoreHolder getInstance() {
        return INSTANCE;
    }

    private AppConfigStoreHolder() {
    }

    /** List titles are images (displayNameImgUrl) when the config's isShowBkStoreNameImg is 1. */
    public boolean useImageTitle() {
        return AppConfigCache.getInstance().isShowBkStoreName();
    }
}
