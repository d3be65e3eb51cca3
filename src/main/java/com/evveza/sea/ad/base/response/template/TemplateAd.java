package com.evveza.sea.ad.base.response.template;

import com.evveza.sea.ad.base.response.base.AdResponse;

/**
 * Marker type for template ads; it declares nothing beyond AdResponse.
 */
public interface TemplateAd extends AdResponse {
}
