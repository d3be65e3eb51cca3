/*
 * Banner view over a RenderAdResponse that supplies the base class with its dual layout, icon,
 * logo and video layout resource ids; the base view does the rendering.
 */
package view;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.banner.BannerBaseView;

public class BannerDualView extends BannerBaseView<RenderAdResponse> {

    /**
     * Passes the context, ad response and listener to BannerBaseView unchanged.
     */
    public BannerDualView(Context context, RenderAdResponse renderAd, SingleAdListener listener) {
        super(context, renderAd, listener);
    }

    /**
     * Resource id read by the base class; this dual layout is the only value that differs from
     * BannerNormalView.
     */
    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_dual;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_csj;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_tt_high;
    }

    /**
     * Matches the video layout BannerNormalView returns.
     */
    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }
}
