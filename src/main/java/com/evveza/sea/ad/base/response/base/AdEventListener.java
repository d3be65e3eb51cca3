package com.evveza.sea.ad.base.response.base;

public interface AdEventListener extends AdCallback {
}
