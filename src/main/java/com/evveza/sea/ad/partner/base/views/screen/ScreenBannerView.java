package com.evveza.sea.ad.partner.base.views.screen;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.template.TemplateRenderer;
import com.evveza.sea.ad.base.view.template.TemplateAdView;
import com.evveza.sea.ad.base.view.template.TemplateContainer;

/**
 * Template banner on a full-screen ad page (layout 420): the renderer's own view sits centred in
 * the banner group; the close button hides the banner and releases the ad.
 */
public class ScreenBannerView extends TemplateAdView<TemplateRenderer> {

    FrameLayout bannerGroup;

    public ScreenBannerView(Context context, TemplateRenderer renderer, TemplateContainer container) {
        super(context, renderer, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_screen_template_banner_view;
    }

    private void onCloseClick(View view) {
        adView.setVisibility(View.GONE);
        templateAd.destroy();
    }

    @Override
    public void initViews() {
        View closeButton = findView(R.id.ad_mix_screen_template_banner_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(this::onCloseClick);
        }
        // This banner offers no reward entry.
        View rewardButton = findView(R.id.ad_mix_screen_template_banner_reward);
        if (rewardButton != null) {
            rewardButton.setVisibility(View.GONE);
        }
        bannerGroup = findView(R.id.ad_mix_screen_template_banner_group);
        View view = templateAd.createView(getContext());
        if (view == null || bannerGroup == null) {
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        view.setLayoutParams(lp);
        bannerGroup.addView(view, 0);
    }
}
