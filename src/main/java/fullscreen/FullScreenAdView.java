package fullscreen;

import android.content.Context;
import android.widget.FrameLayout;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.render.RenderAd;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.screen.DualVerticalScreenView;

/**
 * The full-screen ad card (layout 402), shared by the networks: the vertical screen card laid out
 * to fill its container.
 */
public class FullScreenAdView extends DualVerticalScreenView<RenderAd> {

    public FullScreenAdView(Context context, RenderAd ad, SingleAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.ad_mix_screen_dual_vertical;
    }

    @Override
    public int getTypeId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public void layoutViews() {
        super.layoutViews();
        if (rootView != null) {
            // -1 is MATCH_PARENT: the card takes the whole container.
            rootView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        }
    }
}
