/*
 * Contract for an ad that competes in bidding: it exposes price, rank and identity, receives the
 * win or loss result, and follows the host's pause, resume and destroy lifecycle.
 */
package com.evveza.sea.api.response.basics.base;

public interface AdObject {

    public int getStatus();

    /**
     * 上报竞价失败
     */
    public void reportLoss(int reason, int channel, String priceInfo);

    public String getSource();

    public void biddingSuccess(int price);

    public int getBidPrice();

    public int getRank();

    public int getMaterialType();

    public int getAdType();

    public String getId();

    public String getRequestId();

    public boolean isValid();

    public int getPrice();

    public void onDestroy();

    public void onPause();

    public void onResume();

    /**
     * 广告类型
     */
    public int getDisplayType();
}
