/*
 * Represents a local-ad result whose single AdContainer is set through setLocalAd rather than read
 * from a body. getDataClass names LocalAdItemResponse for the base type. The status getters return
 * fixed values: code 0, an empty message, not empty, and more available. getDataList builds a new
 * one-element list on each call, and that element is null if setLocalAd was never called.
 */
package com.evveza.sea.api.partener.lad.response;

import com.evveza.sea.api.response.BaseResponse;
import com.evveza.sea.local.ad.AdContainer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class LocalAdResponse extends BaseResponse<LocalAdItemResponse, AdContainer> {

    AdContainer localAd;

    @Override
    protected Class<LocalAdItemResponse> getDataClass() {
        return LocalAdItemResponse.class;
    }

    @Override
    public void parse(ResponseBody body) {

    }

    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public String getMessage() {
        return "";
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean hasMore() {
        return true;
    }

    @Override
    public List<AdContainer> getDataList() {
        List<AdContainer> ads = new ArrayList<>();
        ads.add(localAd);
        return ads;
    }

    /** The one-element list of getDataList. */
    public List<AdContainer> getAdList() {
        return getDataList();
    }

    /** The parsed body; parse reads nothing here, so this stays null. */
    public LocalAdItemResponse getLocalAdItem() {
        return getData();
    }

    /**
     * Replaces any earlier ad, and later getDataList calls return the new one.
     */
    public void setLocalAd(AdContainer ad) {
        localAd = ad;
    }
}
