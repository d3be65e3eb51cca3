package com.evveza.sea.ad.reader.manager.read;

/**
 * The reading-page banner pool (manager 5): {@link PageBannerManager} under the name the banner
 * handle registers.
 */
public class ReadAdManager extends PageBannerManager {
}
