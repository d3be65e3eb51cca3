package com.evveza.sea.ad.bean.read;

/**
 * {@link ReadAdBean} as the sign-reward dialog posts it.
 */
public class ReadAdShowEvent extends ReadAdBean {
    public ReadAdShowEvent(boolean manualPlay, boolean autoPlay) {
        super(manualPlay, autoPlay);
    }

    public ReadAdShowEvent(boolean manualPlay, boolean autoPlay, boolean visible) {
        super(manualPlay, autoPlay, visible);
    }
}
