package com.evveza.sea.ad.base.response.base;

public interface BaseAdListener extends core.AdCoreViewListener {
}
