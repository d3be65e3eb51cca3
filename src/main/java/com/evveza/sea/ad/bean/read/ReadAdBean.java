package com.evveza.sea.ad.bean.read;

/**
 * EventBus event telling the reading screen to update its ads. Each flag is handled on its own:
 * {@code manualPlay} removes the reading-page ad (the user became ad-free), {@code autoPlay}
 * reloads the coin state, {@code visible} closes the chapter-end recommendation.
 * The other event names of the ad layer extend this one, so the reading screen hears them all.
 */
public class ReadAdBean {
    private final boolean manualPlay;
    private final boolean autoPlay;
    public final boolean visible;

    public ReadAdBean(boolean manualPlay, boolean autoPlay) {
        this(manualPlay, autoPlay, false);
    }

    public ReadAdBean(boolean manualPlay, boolean autoPlay, boolean visible) {
        this.manualPlay = manualPlay;
        this.autoPlay = autoPlay;
        this.visible = visible;
    }

    public boolean getManualPlay() {
        return manualPlay;
    }

    public boolean getAutoPlay() {
        return autoPlay;
    }

    public boolean isVisible() {
        return visible;
    }
}
