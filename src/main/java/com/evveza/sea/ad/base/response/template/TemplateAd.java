package com.evveza.sea.ad.base.response.template;

/**
 * Marker type for template ads: a rendered loaded ad
 * ({@link com.evveza.sea.ad.base.response.render.RenderAd}) that declares nothing more.
 */
public interface TemplateAd extends com.evveza.sea.ad.base.response.render.RenderAd {
}
