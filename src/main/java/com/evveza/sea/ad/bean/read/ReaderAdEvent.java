package com.evveza.sea.ad.bean.read;

/**
 * {@link ReadAdBean} as the local banner reward posts it.
 */
public class ReaderAdEvent extends ReadAdBean {
    public ReaderAdEvent(boolean manualPlay, boolean autoPlay) {
        super(manualPlay, autoPlay);
    }

    public ReaderAdEvent(boolean manualPlay, boolean autoPlay, boolean visible) {
        super(manualPlay, autoPlay, visible);
    }
}
