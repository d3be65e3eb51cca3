package com.evveza.sea.ad.base.config;

/**
 * The ad configuration of one placement as the debug tools fetch it; the same JSON as
 * {@link AdConfigResponse}.
 */
public class AdPlaceConfig extends AdConfigResponse {
}
