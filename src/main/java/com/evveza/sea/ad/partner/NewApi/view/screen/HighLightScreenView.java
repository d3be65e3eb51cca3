/*
 * High-light screen view for AdViewHolder2 ads, built on the shared base view of the same name.
 * initViews adds a lookup for an ad tag view. bindData loads and places the logo and then, only
 * for self-rendering holders, shows that tag and adds it to the interactive views. Layout
 * resources are fixed, and icon and style come from the holder.
 */
package com.evveza.sea.ad.partner.NewApi.view.screen;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ad.render3.AdViewHolder2;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.view.single.SingleAdListener;

public class HighLightScreenView extends com.evveza.sea.ad.partner.base.views.screen.HighLightScreenView<AdViewHolder2> {
    /**
     * Found in initViews. It is made visible only when the holder is self-rendering.
     */
    TextView tagView;
    /**
     * Set to true in bindData when the tag is shown. Nothing in this class sets it back to false.
     */
    boolean tagVisible;

    public HighLightScreenView(Context mContext, AdViewHolder2 holder, SingleAdListener adListener) {
        super(mContext, holder, adListener);
    }

    @Override
    public int getLayout() {
        return R.layout.ad_mix_screen_high_light;
    }

    @Override
    public void initViews() {
        super.initViews();
        // initViews has to run before bindData, because bindData dereferences tagView for
        // self-rendering holders.
        tagView = findView(R.id.ad_mix_screen_high_light_ad_tag);
    }

    @Override
    public void bindData() {
        super.bindData();
        // Loads the logo from getLogoImageUrl only when it is non-empty. The 11dp bottom-end layout
        // is applied either way.
        if (!TextUtils.isEmpty(holder.getLogoImageUrl())) {
            YYImageUtil.loadImage(getViewContext(), holder.getLogoImageUrl(), logo);
        }
        // Wrap-content width, 11dp height in pixels, bottom-end gravity and no end margin. With
        // adjustViewBounds the width follows the logo image.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, YYUtils.dp2px(11f));
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.setMarginEnd(0);
        logo.setLayoutParams(params);
        logo.setAdjustViewBounds(true);

        // Holders that are not self-rendering stop here. Their tag keeps the visibility set in the
        // layout, and it is not added to the interactive views.
        if (!holder.isSelfRendering()) {
            return;
        }
        tagVisible = true;
        tagView.setVisibility(View.VISIBLE);
        // The tag joins the interactive views the base view collects, alongside those the base
        // binding already added.
        interactiveViews.add(tagView);
    }

    @Override
    public int getIconResId() {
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
