package com.evveza.sea.ad.base.response.base;

/**
 * The listener of a shown ad under another name; see {@link AdCallback}.
 */
public interface AdInteraction extends AdCallback {
}
