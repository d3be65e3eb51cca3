package adstore;

import com.evveza.sea.ad.bean.read.ReadChapterConfig;

import app.ad.AdKvStore;

/**
 * Keeps the reader's chapter-end recommendation settings across launches (in the ad KV store).
 */
public final class AdConfigStore {
    private AdConfigStore() {
    }

    /** The stored settings, or null when none were stored (or they cannot be read). */
    public static ReadChapterConfig getReadConfig() {
        return AdKvStore.getReadEndRecommendConfig();
    }

    public static void setReadConfig(ReadChapterConfig config) {
        AdKvStore.saveReadEndRecommendConfig(config);
    }
}
