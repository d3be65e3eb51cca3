/*
 * Dual-across screen view for AdViewHolder2 ads, built on the shared base view of the same name.
 * It supplies its own screen and video layout resources and takes the icon resource and ad style
 * from the holder. Its bindData adds logo loading and logo placement on top of the base binding.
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

public class DualAcrossScreenView extends com.evveza.sea.ad.partner.base.views.screen.DualAcrossScreenView<AdViewHolder2> {
    public DualAcrossScreenView(Context mContext, AdViewHolder2 holder, SingleAdListener adListener) {
        super(mContext, holder, adListener);
    }

    @Override
    public int getLayout() {
        return R.layout.ad_mix_screen_dual_across;
    }

    /**
     * Loads the logo from getLogoImageUrl only when it is non-empty. The size and position below
     * are applied either way.
     */
    @Override
    public void bindData() {
        super.bindData();
        if (!TextUtils.isEmpty(holder.getLogoImageUrl())) {
            YYImageUtil.loadImage(getViewContext(), holder.getLogoImageUrl(), logo);
        }
        // The -2 width is wrap content and the height is 11dp converted to pixels, so with
        // adjustViewBounds the logo's width follows its aspect ratio. It sits at the bottom-end
        // corner with no end margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, YYUtils.dp2px(11f));
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.setMarginEnd(0);
        logo.setLayoutParams(params);
        logo.setAdjustViewBounds(true);
    }

    @Override
    public int getIconResId() {
        // The icon and the style come from the holder, not from this view.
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
