package com.evveza.sea.ad.base.response.template;

/**
 * A template ad under another name; see {@link TemplateResponse} and {@link TemplateAd}.
 */
public interface TemplateAdResponse extends TemplateResponse {
}
