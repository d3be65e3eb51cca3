package com.evveza.sea.ad.reader.handle.read;

/**
 * {@link ReadBannerHandle} under the name its ad listener was written against.
 */
public class ReadBannerHandler extends ReadBannerHandle {
    public ReadBannerHandler(int level, int count) {
        super(level, count);
    }
}
