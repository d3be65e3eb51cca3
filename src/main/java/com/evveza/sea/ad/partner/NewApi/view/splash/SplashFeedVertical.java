/*
 * Vertical counterpart of SplashFeedHorizontal for an AdViewHolder2. It uses its own main layout
 * and the same video layout, and takes the ad size from the holder. It rebinds the logo view the
 * same way, but keeps the base class's button text.
 */
package com.evveza.sea.ad.partner.NewApi.view.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.ad.render3.AdViewHolder2;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.splash.SplashFeedVerticalView;

public class SplashFeedVertical extends SplashFeedVerticalView<AdViewHolder2> {
    public SplashFeedVertical(Context context, AdViewHolder2 adData, SingleAdListener callback) {
        super(context, adData, callback);
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.ad_mix_splash_feed_vertical;
    }

    @Override
    public int getAdHeight() {
        // Size is read from the holder each time, with no default if the holder reports zero.
        return adData.getHeight();
    }

    @Override
    public int getAdWidth() {
        return adData.getWidth();
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // The image load is skipped for a null or empty URL, but the logo layout below is applied
        // either way.
        if (!TextUtils.isEmpty(adData.getImageUrl())) {
            YYImageUtil.loadImage(getHostContext(), adData.getImageUrl(), logoView);
        }
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                YYUtils.dp2px(11));
        layoutParam.gravity = Gravity.END | Gravity.BOTTOM;
        // The logo sits in the bottom end corner with no end margin and 11dp high, and its width
        // follows the image's aspect ratio through adjustViewBounds.
        layoutParam.setMarginEnd(0);
        logoView.setLayoutParams(layoutParam);
        logoView.setAdjustViewBounds(true);
    }
}
