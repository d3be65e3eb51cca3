/*
 * Callback for a tip's two outcomes: dismissed or tapped.
 */
package com.evveza.sea.ad.reader.view;

public interface TipCallback {

    /**消失回调*/
    void onTipDismissed();

    /**点击回调*/
    void onTipTapped();

}
