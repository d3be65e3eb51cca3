package com.evveza.sea.ad.base.response.base.render;

public interface RenderAd {
}
