package com.evveza.sea.ad.base.response.base;

/**
 * The listener of a shown ad under another name (Pangle bindings); see {@link AdCallback}.
 */
public interface AdInfo extends AdCallback {
}
