package com.evveza.adreader.util.cache;

import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.service.db.AppPrefDao;

/** Daily limits kept across the reader and the listen screens. */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    private CacheManager() {
    }

    /**
     * True when today's reward videos for listening time have reached the TTS config's unlock
     * count; false without a config.
     */
    public boolean isListenRewardUsedUp() {
        TtsConfigBean config = AppPrefDao.getTtsConfig();
        if (config == null) {
            return false;
        }
        return AppPrefDao.getTtsRewardVideoCount() >= config.getUnlockCount();
    }
}
