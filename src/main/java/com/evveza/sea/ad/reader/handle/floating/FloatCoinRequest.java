package com.evveza.sea.ad.reader.handle.floating;

/**
 * The floating-coin reward ad of the reading page: {@link FloatCoinHandle} with the entry points
 * under the names the coin view uses. With ads switched off no request is made and the view's
 * callback hears nothing, so the coin view stays as it is.
 */
public class FloatCoinRequest extends FloatCoinHandle {

    public FloatCoinRequest(int adType, int position, int maxCount) {
        super(adType, position, maxCount);
    }

    public void setCallback(FloatCoinCallback callback) {
        setListener(callback);
    }

    /** Back on the reading page after the ad was tapped: the handle checks its reward state again. */
    public void checkRewardOnResume() {
        onResume();
    }
}
