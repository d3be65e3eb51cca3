package com.evveza.sea.ad.base.response.splash;

/**
 * The splash ad a splash view shows (the SplashMixView family's type); every loaded splash ad
 * ({@link SplashAdResponse}) is one.
 */
public interface SplashAdData {
    /** Layout type of the splash (101 keeps the XML sizing, 408 a centered box); 0 when unknown. */
    default int getLayout() {
        return 0;
    }
}
