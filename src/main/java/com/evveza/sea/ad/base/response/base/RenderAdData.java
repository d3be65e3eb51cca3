package com.evveza.sea.ad.base.response.base;

/**
 * The rendered loaded ad under another name; see
 * {@link com.evveza.sea.ad.base.response.render.RenderAd}.
 */
public interface RenderAdData extends com.evveza.sea.ad.base.response.render.RenderAd {
}
