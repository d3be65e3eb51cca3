package com.evveza.sea.ad.partner.NewApi.view.screen;

import android.content.Context;

import app.ad.render3.AdViewHolder2;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.view.single.SingleAdListener;

/**
 * The plain own-API screen card: the vertical screen layout with the ad's own icon and style,
 * without the extra logo handling of {@link DualVerticalScreenView}.
 */
public class BaseScreenView<T extends AdViewHolder2> extends com.evveza.sea.ad.partner.base.views.screen.VerticalScreenView<T> {

    public BaseScreenView(Context context, T holder, SingleAdListener adListener) {
        super(context, holder, adListener);
    }

    @Override
    public int getLayout() {
        return R.layout.ad_mix_screen_dual_vertical;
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
