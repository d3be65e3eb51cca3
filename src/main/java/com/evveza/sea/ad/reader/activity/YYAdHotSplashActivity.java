package com.evveza.sea.ad.reader.activity;

/**
 * Splash-ad screen shown when the app comes back from the background (started by the ad
 * activity lifecycle). It behaves as {@link YYAdSplashActivity}: with no ad it finishes at once and
 * the screen the user left is shown again.
 */
public class YYAdHotSplashActivity extends YYAdSplashActivity {
}
