package com.evveza.sea.ad.base.response.render;

/**
 * The rendered loaded ad under another name; see {@link RenderAd}.
 */
public interface RenderAdItem extends RenderAd {
}
