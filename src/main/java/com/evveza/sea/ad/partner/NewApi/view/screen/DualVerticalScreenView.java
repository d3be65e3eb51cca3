/*
 * Dual-vertical screen view for AdViewHolder2 ads, built on the shared VerticalScreenView base. It
 * supplies its own screen and video layout resources and passes icon and style requests through to
 * the holder. After the base binding, bindData loads the logo into logoView and pins it to the
 * bottom-end corner.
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

public class DualVerticalScreenView extends com.evveza.sea.ad.partner.base.views.screen.VerticalScreenView<AdViewHolder2> {
    public DualVerticalScreenView(Context mContext, AdViewHolder2 holder, SingleAdListener adListener) {
        super(mContext, holder, adListener);
    }

    @Override
    public int getLayout() {
        return R.layout.ad_mix_screen_dual_vertical;
    }

    /**
     * After base binding, the logo is loaded from getLogoImageUrl only when that text is non-empty.
     * The layout below applies either way.
     */
    @Override
    public void bindData() {
        super.bindData();
        if (!TextUtils.isEmpty(holder.getLogoImageUrl())) {
            YYImageUtil.loadImage(getViewContext(), holder.getLogoImageUrl(), logoView);
        }
        // The -2 width is wrap content and the height is a fixed 11dp in pixels. adjustViewBounds
        // lets the width follow the image's aspect ratio, and the end margin is set to zero.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, YYUtils.dp2px(11f));
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.setMarginEnd(0);
        logoView.setLayoutParams(params);
        logoView.setAdjustViewBounds(true);
    }

    @Override
    public int getIconResId() {
        // The icon resource and the ad style are both read from the holder.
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
