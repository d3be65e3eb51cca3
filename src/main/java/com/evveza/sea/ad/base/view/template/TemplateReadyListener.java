package com.evveza.sea.ad.base.view.template;

/**
 * Receives the template view a view factory made for a template ad, once the view is built (the
 * template counterpart of {@link com.evveza.sea.ad.base.view.single.SingleAdListener}).
 */
public interface TemplateReadyListener {
    default void onTemplateViewCreated(TemplateAdView<?> view) {
    }
}
