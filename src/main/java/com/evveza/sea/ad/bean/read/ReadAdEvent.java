package com.evveza.sea.ad.bean.read;

/**
 * {@link ReadAdBean} as the recharge screen and the local reward video posts it.
 */
public class ReadAdEvent extends ReadAdBean {
    public ReadAdEvent(boolean manualPlay, boolean autoPlay) {
        super(manualPlay, autoPlay);
    }

    public ReadAdEvent(boolean manualPlay, boolean autoPlay, boolean visible) {
        super(manualPlay, autoPlay, visible);
    }
}
