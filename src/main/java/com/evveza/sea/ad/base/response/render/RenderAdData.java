package com.evveza.sea.ad.base.response.render;

public interface RenderAdData {
}
