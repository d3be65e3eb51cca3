package com.evveza.sea.ad.base.response.base;

/**
 * The listener of one shown ad's events, under the name the views' bindAdData and the ads'
 * bindInteractionViews use; the events are those of {@link AdCallback}.
 */
public interface BaseAdResponse extends AdCallback {
}
