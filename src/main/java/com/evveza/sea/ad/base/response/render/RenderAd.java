package com.evveza.sea.ad.base.response.render;

/**
 * The rendered loaded ad under the name the views and pools use; the members are on
 * {@link com.evveza.sea.ad.base.response.base.render.RenderAd}.
 */
public interface RenderAd extends com.evveza.sea.ad.base.response.base.render.RenderAd {
}
