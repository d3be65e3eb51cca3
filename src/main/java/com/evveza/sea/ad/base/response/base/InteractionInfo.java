package com.evveza.sea.ad.base.response.base;

/**
 * The listener of a shown ad under another name (a class in the TopOn feed binding); it only
 * takes the default {@link AdCallback} behaviour.
 */
public class InteractionInfo implements AdCallback {
}
