/*
 * Callback for floating-coin ads that adds reward-submitted and close events to AdCallback.
 */
package com.evveza.sea.ad.reader.handle.floating;

import app.ads.listener.AdCallback;

public interface FloatCoinCallback extends AdCallback {
    void onRewardSubmitted();

    void onAdClose();
}
