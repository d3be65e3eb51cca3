package com.evveza.sea.ad.base.response.base;

/**
 * The listener of one shown ad's events. The views and ads also name it {@link BaseAdData},
 * {@link BaseAdResponse}, {@link AdData}, {@link BaseAd} and {@link BaseResponse}; it is each of
 * them.
 */
public interface AdListener extends AdCallback, BaseAdData, BaseAdResponse, AdData, BaseAd, BaseResponse {
}
