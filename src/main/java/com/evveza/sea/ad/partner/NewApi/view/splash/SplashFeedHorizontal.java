/*
 * Horizontal splash feed view for an AdViewHolder2. It supplies its layouts, takes the ad size
 * from the holder and sets a fixed button label. After the base binding, it loads the holder's
 * image into the logo view and pins that view to the bottom end at 11dp high.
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
import com.evveza.sea.ad.partner.base.views.splash.SplashFeedHorizontalView;

public class SplashFeedHorizontal extends SplashFeedHorizontalView<AdViewHolder2> {

    public SplashFeedHorizontal(Context context, AdViewHolder2 adData, SingleAdListener callback) {
        super(context, adData, callback);
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.ad_mix_splash_feed_horizontal;
    }

    @Override
    protected String getButtonText() {
        // Fixed label, whatever the holder contains.
        return "api ad";
    }

    @Override
    public int getAdHeight() {
        // Width and height both come straight from the holder, with no scaling or fallback here.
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
        // With an empty or null URL no image is loaded, but the logo layout below is still
        // applied.
        if (!TextUtils.isEmpty(adData.getImageUrl())) {
            YYImageUtil.loadImage(getHostContext(), adData.getImageUrl(), logoView);
        }
        // Height is fixed at 11dp and width wraps, so with adjustViewBounds set below, a 3:1 image
        // comes out about 33dp wide.
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                YYUtils.dp2px(11));
        layoutParam.gravity = Gravity.END | Gravity.BOTTOM;
        // A zero end margin puts the logo flush against the end edge.
        layoutParam.setMarginEnd(0);
        logoView.setLayoutParams(layoutParam);
        logoView.setAdjustViewBounds(true);
    }
}
