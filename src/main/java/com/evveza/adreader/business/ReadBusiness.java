package com.evveza.adreader.business;

import com.evveza.sea.ad.base.manager.BaseAdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading screen's ad state: the ad managers the ad SDK hands to the open reader (through
 * AdSdkInitializer's loadAd) and the ad settings last loaded for the book being read. Managers
 * are kept once each, in the order they arrived, until the reader releases them.
 */
public class ReadBusiness {

    private final List<BaseAdManager<?>> adManagers = new ArrayList<>();
    private Object sceneConfig;
    private int scene;

    /** Keeps a manager for this reader; the same manager is kept only once. */
    public void attachAdManager(BaseAdManager<?> adManager) {
        if (adManager != null && !adManagers.contains(adManager)) {
            adManagers.add(adManager);
        }
    }

    /** The ad settings loaded for a scene (the book): they replace the ones kept before. */
    public void applySceneConfig(Object config, int scene) {
        this.sceneConfig = config;
        this.scene = scene;
    }

    public Object getSceneConfig() {
        return sceneConfig;
    }

    public int getScene() {
        return scene;
    }

    public List<BaseAdManager<?>> getAdManagers() {
        return adManagers;
    }

    /** The reader closes: the managers it held are dropped (the SDK owns them). */
    public void release() {
        adManagers.clear();
        sceneConfig = null;
    }
}
