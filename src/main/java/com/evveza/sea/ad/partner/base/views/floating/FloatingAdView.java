/*
 * Shows a floating single-image ad with a close button. initViews wires the close click to
 * renderAd.onAdClose and finds the image view. bindViews loads the first image URL and registers
 * the ad view and image as interaction views, and bindAdData passes them to the RenderAd with no
 * video view.
 */
package com.evveza.sea.ad.partner.base.views.floating;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.BaseAdData;
import com.evveza.sea.ad.base.response.render.RenderAdItem;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.base.view.single.SingleAdView;

public abstract class FloatingAdView<T extends com.evveza.sea.ad.base.response.render.RenderAd> extends SingleAdView<T> {
    ImageView imageView;

    public FloatingAdView(Context context, T renderAd, SingleAdListener listener) {
        super(context, renderAd, listener);
    }

    private void onCloseClicked(View view) {
        renderAd.onAdClose();
    }

    @Override
    public void bindAdData(BaseAdData adData) {
        renderAd.bindInteractionViews(adView, null, null, interactionViews, clickViews, extraViews, adData);
    }

    @Override
    public void initViews() {
        findView(R.id.ad_mix_personal_floating_close).setOnClickListener(this::onCloseClicked);
        imageView = findView(R.id.ad_mix_personal_floating_image);
    }

    @Override
    public void bindViews() {
        if (renderAd.getImageUrls() != null && renderAd.getImageUrls().size() > 0) {
            String imageUrl = renderAd.getImageUrls().get(0);
            // The check is case-sensitive: only URLs ending in lowercase .gif go through the GIF
            // loader, and any other URL, including one ending in .GIF, uses the static image
            // loader.
            if (imageUrl.endsWith(".gif")) {
                YYImageUtil.loadResGifImage(getContext(), imageUrl, imageView, R.mipmap.yyad_default_screen);
            } else {
                YYImageUtil.loadImage(getContext(), imageUrl, imageView, R.mipmap.yyad_default_screen);
            }
        }
        interactionViews.add(adView);
        interactionViews.add(imageView);
    }

    @Override
    public void applyTheme(int themeIndex, int styleIndex) {

    }

    @Override
    public View getContainer() {
        // This ad has no video container, so callers always get null.
        return null;
    }
}
