package com.evveza.sea.ad;

/**
 * AdSdkConfig is the facade under the name the ad log manager uses: it is {@link AdSdk} (same state, same static methods and the same
 * {@code DebugConfig}).
 */
public class AdSdkConfig extends AdSdk {

    /**
     * Applies the cached app info's download-popup switches at start-up (the start-up task's
     * name for {@link AdSdk#setDlPopupConfig}).
     */
    public static void setAdIds(int showDlPopup, int touTiaoShowDlPopup) {
        setDlPopupConfig(showDlPopup, touTiaoShowDlPopup);
    }
}
