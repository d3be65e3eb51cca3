package com.evveza.adreader.service.pay;

/**
 * Told when a purchase started from a page has ended.
 */
public interface BuyCallback {
    /**
     * @param success whether the purchase went through
     * @param isFirst whether a buy action is to follow (first purchase of the flow)
     */
    void onBuyResult(boolean success, boolean isFirst);
}
