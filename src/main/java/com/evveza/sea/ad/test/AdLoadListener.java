/*
 * When a template ad view is ready, stores it on SampleActivity as the current ad, binds it into
 * the activity's ad container and attaches an AdEventListener for its events.
 */
package com.evveza.sea.ad.test;

import com.evveza.sea.ad.base.view.single.SingleAdView;
import com.evveza.sea.ad.base.view.template.TemplateAdView;

class AdLoadListener implements TemplateAdView.ReadyListener {

    final SampleActivity activity;

    AdLoadListener(SampleActivity sampleActivity) {
        activity = sampleActivity;
    }

    @Override
    public void onTemplateReady(SingleAdView singleAdView) {
        activity.currentAdView = singleAdView;
        singleAdView.bindContainer(activity.adContainer);
        singleAdView.setAdListener(new AdEventListener(AdLoadListener.this));
    }
}
