/*
 * Abstract single-image banner for a network's render ad. initViews looks up the inner group,
 * image, logo and pendant views. bindViews fills them and collects the views that should react to
 * the ad. bindAdData then hands those collected lists to the ad data's bindInteractionViews.
 * bindViews dereferences the fields that initViews sets, so it depends on initViews running first.
 * bindLogo is the last step of bindViews and is where a subclass finishes the logo.
 */
package com.evveza.sea.ad.partner.base.views.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.BaseAdResponse;
import com.evveza.sea.ad.base.response.render.RenderAdData;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.base.view.single.SingleAdView;

public abstract class Banner203View<T extends com.evveza.sea.ad.base.response.render.RenderAd> extends SingleAdView<T> {

    public ViewGroup inner;
    ImageView image;
    public ImageView logo;
    public ImageView pendant;

    public Banner203View(Context context, T adData, SingleAdListener mAdLoadListener) {
        super(context, adData, mAdLoadListener);
    }


    @Override
    public void bindAdData(BaseAdResponse adInfo) {
        // Passes null in the two slots where BannerNormalView passes its video view and button
        // group, because this layout has neither. The three lists are the ones bindViews fills.
        adData.bindInteractionViews(adView, null, null, interactionViews, clickViews, trackViews, adInfo);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, int interval) {
        super.onVisibilityChanged(isVisible, interval);

    }

    @Override
    public void initViews() {

        inner = (ViewGroup) findViewById(R.id.ad_mix_banner_203_inner);
        image = (ImageView) findViewById(R.id.ad_mix_banner_203_img);
        logo = (ImageView) findViewById(R.id.ad_mix_banner_203_logo);
        pendant = (ImageView) findViewById(R.id.ad_mix_banner_203_pendant);

    }

    @Override
    public void bindViews() {
        // The logo's background is the resource from getSecondaryLayoutId, as in BannerNormalView.
        logo.setBackgroundResource(getSecondaryLayoutId());

        interactionViews.add(inner);
        interactionViews.add(adView);
        interactionViews.add(logo);



        // Only the first image URL is loaded. With a null or empty list, the image keeps what the
        // layout gives it, but it is still added to interactionViews.
        if (adData.getImageUrls() != null && adData.getImageUrls().size() > 0) {
            YYImageUtil.loadImage(getContext(), adData.getImageUrls().get(0), image, R.mipmap.yyad_default_screen);
        }
        interactionViews.add(image);



        bindLogo();
    }

    /** Runs after bindViews: lets a network's view load and place its logo. */
    public void bindLogo() {
    }

    @Override
    public void setForegroundByType(int style, int backgroundColor) {

    }

    @Override
    public View getContainer() {
        // This layout has no video container: getContainer returns null and getTypeId returns 0.
        return null;
    }

    @Override
    public int getTypeId() {
        return 0;
    }
}
