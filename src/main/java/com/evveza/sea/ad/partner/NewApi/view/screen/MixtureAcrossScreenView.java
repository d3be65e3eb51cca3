/*
 * Mixture-across screen view for AdViewHolder2 ads, built on the shared base view of the same
 * name. It supplies its own screen and video layout resources and takes the icon resource and ad
 * style from the holder. bindData adds logo loading into logoImage and bottom-end placement after
 * the base binding.
 */
package com.evveza.sea.ad.partner.NewApi.view.screen;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.ad.render3.AdViewHolder2;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.view.single.SingleAdListener;

public class MixtureAcrossScreenView extends com.evveza.sea.ad.partner.base.views.screen.MixtureAcrossScreenView<AdViewHolder2> {
    public MixtureAcrossScreenView(Context mContext, AdViewHolder2 holder, SingleAdListener adListener) {
        super(mContext, holder, adListener);
    }

    @Override
    public int getLayout() {
        return R.layout.ad_mix_screen_mixture_across;
    }

    /**
     * After base binding, the logo is loaded from getLogoImageUrl only when that text is non-empty.
     * Sizing still applies when it is empty.
     */
    @Override
    public void bindData() {
        super.bindData();
        if (!TextUtils.isEmpty(holder.getLogoImageUrl())) {
            YYImageUtil.loadImage(getViewContext(), holder.getLogoImageUrl(), logoImage);
        }
        // The width is wrap content (-2) and the height is 11dp in pixels. adjustViewBounds keeps
        // the logo's aspect ratio, and the zero end margin keeps it flush with the bottom-end
        // corner.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, YYUtils.dp2px(11f));
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.setMarginEnd(0);
        logoImage.setLayoutParams(params);
        logoImage.setAdjustViewBounds(true);
    }

    @Override
    public int getIconResId() {
        // The icon resource and the ad style are delegated to the holder.
        return holder.getIconResId();
    }

    @Override
    public int getAdStyle() {
        return holder.getAdStyle();
    }

    @Override
    public int getVideoLayout() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }
}
