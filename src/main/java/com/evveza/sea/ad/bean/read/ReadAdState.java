package com.evveza.sea.ad.bean.read;

/**
 * {@link ReadAdBean} as the web bridge posts it.
 */
public class ReadAdState extends ReadAdBean {
    public ReadAdState(boolean manualPlay, boolean autoPlay) {
        super(manualPlay, autoPlay);
    }

    public ReadAdState(boolean manualPlay, boolean autoPlay, boolean visible) {
        super(manualPlay, autoPlay, visible);
    }
}
