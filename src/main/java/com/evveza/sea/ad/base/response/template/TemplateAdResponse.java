package com.evveza.sea.ad.base.response.template;

/**
 * A template ad under another name; see {@link TemplateResponse} and {@link TemplateAd}.
 */
public interface TemplateAdResponse extends TemplateResponse {

    /**
     * Renders the template into its single-ad view and hands the view to the callback. A template
     * that is a render ad response renders through its bindView; any other has no view to give.
     */
    default void renderTo(android.content.Context context,
            com.evveza.sea.ad.base.response.base.render.RenderAdResponse.ViewCallback callback) {
        if (this instanceof com.evveza.sea.ad.base.response.base.render.RenderAdResponse) {
            ((com.evveza.sea.ad.base.response.base.render.RenderAdResponse<?>) this).bindView(context, callback);
        }
    }
}
