package com.evveza.sea.local.ad.screen;

/**
 * The local screen ad of layout 5002 (the seven-day sign-in video) under the name the screen ad
 * manager registers it by: {@link SignScreenVideoAd}.
 */
public class ScreenNativeAd extends SignScreenVideoAd {
}
