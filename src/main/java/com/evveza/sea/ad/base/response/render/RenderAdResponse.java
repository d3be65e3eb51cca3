package com.evveza.sea.ad.base.response.render;

public class RenderAdResponse<T> {
}
