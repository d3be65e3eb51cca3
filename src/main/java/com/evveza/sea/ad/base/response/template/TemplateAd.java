package com.evveza.sea.ad.base.response.template;

import android.app.Activity;

import com.evveza.sea.ad.base.view.single.AdSingleView;

/**
 * Template ads (also named TemplateAdResponse and TemplateResponse): a rendered loaded ad
 * ({@link com.evveza.sea.ad.base.response.render.RenderAd}) whose partner renders the view.
 */
public interface TemplateAd extends TemplateAdResponse, core.AdCoreViewListener {

    /** Receives the single-ad view the template was rendered into. */
    interface TemplateViewCallback {
        void onView(AdSingleView view);
    }

    /**
     * Renders the template into a single-ad view and hands it to the callback. A template whose
     * partner gives no renderer renders nothing (the callback is not called).
     */
    default void renderTemplate(Activity activity, TemplateViewCallback callback) {
    }
}
