/*
 * Displays a template-rendered banner. attachTemplateView asks the renderer for a view, detaches
 * it from any current parent, and adds it centered at wrap-content size into adView, which must be
 * a ViewGroup. bindMediaContent does nothing for this view.
 */
package com.evveza.sea.ad.partner.admobs.views.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.template.TemplateRenderer;
import com.evveza.sea.ad.base.view.template.TemplateReadyListener;
import com.evveza.sea.ad.partner.base.views.banner.BannerTemplateView;

public class AdMobBannerTemplate extends BannerTemplateView {
    public AdMobBannerTemplate(Context context, TemplateRenderer templateAd, TemplateReadyListener listener) {
        super(context, templateAd, listener);
    }

    @Override
    public int getBannerLayoutId() {
        return R.layout.ad_banner_template;
    }

    @Override
    public void attachTemplateView() {
        View templateView = bannerAd.createView(getAdContext());
        // When the renderer returns null, nothing is added and adView stays empty.
        if (templateView != null) {
            ViewParent parent = templateView.getParent();
            // A view can have only one parent, so addView would throw an IllegalStateException if
            // the view were still attached elsewhere.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(templateView);
            }
            // FrameLayout params are used, so the center gravity takes effect when adView is a
            // FrameLayout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            ((ViewGroup) adView).addView(templateView, params);
        }
    }

    @Override
    public void bindMediaContent() {
    }
}
