package com.evveza.sea.api.response.basics.render;

public class RenderAdView<T> {
}
