/*
 * Banner view over a RenderAdResponse built on BannerNormalBaseView, supplying only the resource
 * ids it asks for; icon, logo and video layout are the same as BannerDualView's.
 */
package view;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.banner.BannerNormalBaseView;

public class BannerNormalView extends BannerNormalBaseView<RenderAdResponse> {

    /**
     * Forwards the context, ad response and listener to BannerNormalBaseView without change.
     */
    public BannerNormalView(Context context, RenderAdResponse renderAd, SingleAdListener listener) {
        super(context, renderAd, listener);
    }

    /**
     * Normal banner layout, where the dual banner view uses its own layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_normal;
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
     * Video layout for video content, shared with BannerDualView.
     */
    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }
}
