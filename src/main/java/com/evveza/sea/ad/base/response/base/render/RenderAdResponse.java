package com.evveza.sea.ad.base.response.base.render;

public abstract class RenderAdResponse<T> {
}
