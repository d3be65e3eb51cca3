package com.evveza.sea.ad.reader.controller;

import app.config.AdSettings2;

/**
 * The reader's reward settings as the daily float dialog reads them: the bottom floating reward
 * sheet settings of the current reader ad settings (null when none were sent).
 */
public final class InsertAdManager {
    private static final InsertAdManager INSTANCE = new InsertAdManager();

    private InsertAdManager() {
    }

    public static InsertAdManager getInstance() {
        return INSTANCE;
    }

    public AdSettings2.VideoOverlayCfg getRewardConfig() {
        return ReaderAdController.getInstance().getFloatingConfig();
    }
}
