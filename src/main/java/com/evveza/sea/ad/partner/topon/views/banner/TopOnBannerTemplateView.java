/*
 * Shows a template banner. inflateContent takes the creative view from the TemplateRenderer,
 * detaches it from any earlier parent and adds it to the root with a size and gravity chosen by
 * network. bindViews makes a close button visible only for bidding "facebook" ads with firm code
 * 16, and routes its clicks to the renderer's onAdClose. closeButton is looked up in
 * inflateContent, so bindViews relies on that having run first.
 */
package com.evveza.sea.ad.partner.topon.views.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.evveza.common.util.ScreenUtils;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.template.TemplateRenderer;
import com.evveza.sea.ad.base.view.template.TemplateReadyListener;
import com.evveza.sea.ad.partner.base.views.banner.BannerTemplateView;

public class TopOnBannerTemplateView extends BannerTemplateView {
    /**
     * Looked up from the inflated layout in inflateContent and stays null until then.
     */
    View closeButton;

    public TopOnBannerTemplateView(Context context, TemplateRenderer adHolder, TemplateReadyListener templateAdListener) {
        super(context, adHolder, templateAdListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_banner_template;
    }

    @Override
    public void inflateContent() {
        closeButton = rootView.findViewById(R.id.iv_close);

        // A result that is not a View is ignored, and the root keeps only its layout content.
        Object adView = adHolder.createView(getContext());
        if (adView instanceof View) {
            View creativeView = (View) adView;
            ViewParent viewParent = creativeView.getParent();
            // A view can have only one parent, and addView throws an IllegalStateException for a
            // view that is still attached elsewhere.
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(creativeView);
            }
            // Checks only the network name, not the firm. "facebook" creatives get a fixed 320 dp
            // width. They align start and vertically centered only when the firm code is 16 and
            // the layout style is 2, and are centered in every other case.
            if ("facebook".equals(adHolder.getAdInfo().getNetworkName())) {
                int layoutStyle = Gravity.CENTER;
                if (adHolder.getAdInfo().getAdExtra().firmCode == 16) {
                    if (adHolder.getAdInfo().getAdExtra().getLayoutStyle() == 2) {
                        layoutStyle = Gravity.START | Gravity.CENTER_VERTICAL;
                    }
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) ScreenUtils.dpToPx(getContext(), 320f), ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = layoutStyle;
                    ((ViewGroup) rootView).addView(creativeView, layoutParams);
                } else {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) ScreenUtils.dpToPx(getContext(), 320f), ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    ((ViewGroup) rootView).addView(creativeView, layoutParams);
                }
            } else {
                // Other networks keep the creative's own wrap-content size, centered in the root.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                ((ViewGroup) rootView).addView(creativeView, layoutParams);
            }
        }
    }

    /**
     * Does nothing when adHolder is null.
     */
    private void onCloseClicked(View v) {
        if (adHolder != null) {
            adHolder.onAdClose();
        }
    }

    @Override
    public void bindViews() {
        String networkName = adHolder.getAdInfo().getNetworkName();
        String netFirmName = adHolder.getAdInfo().getNetworkFirm();
        // Narrower than inflateContent: either the network name or the firm may match "facebook",
        // but the firm code must be 16 and the ad must be bidding. Otherwise the button keeps
        // whatever visibility the layout gives it.
        if ((TextUtils.equals(networkName, "facebook") || TextUtils.equals(netFirmName, "facebook"))
                && adHolder.getAdInfo().getAdExtra().firmCode == 16) {
            if (adHolder.getAdInfo().getAdExtra().isBidding()) {
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setOnClickListener(v -> onCloseClicked(v));
            }
        }
    }
}
