package com.evveza.sea.ad.partner.base.views.banner;

import android.content.Context;

import com.evveza.sea.ad.base.response.template.TemplateRenderer;
import com.evveza.sea.ad.base.view.template.TemplateReadyListener;

/**
 * The template banner ad ({@link BannerTemplateView}) under the name the template banner view
 * extends, with hooks for attaching and detaching the network's template view.
 */
public abstract class BannerTemplateBaseView extends BannerTemplateView {

    public BannerTemplateBaseView(Context context, TemplateRenderer templateData, TemplateReadyListener listener) {
        super(context, templateData, listener);
    }

    /** Puts the network's template view into the banner. */
    @Override
    public void attachTemplate() {
    }

    /** Takes the network's template view out of the banner. */
    public void detachTemplate() {
    }
}
