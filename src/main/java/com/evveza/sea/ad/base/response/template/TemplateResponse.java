package com.evveza.sea.ad.base.response.template;

/**
 * A template ad as the views and pools name it; the members are on
 * {@link com.evveza.sea.ad.base.response.base.render.RenderAd}, the fullest form is {@link TemplateAd}.
 */
public interface TemplateResponse extends com.evveza.sea.ad.base.response.render.RenderAd {
}
