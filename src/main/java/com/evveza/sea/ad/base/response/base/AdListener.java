package com.evveza.sea.ad.base.response.base;

public interface AdListener extends AdCallback {
}
