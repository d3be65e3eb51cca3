/*
 * Supplies SignInFeedAdView with fixed resources for a sign-in feed ad backed by a NativeAdHolder.
 * Each override returns one R constant: the layout, icon, logo and video layout. Changing the look
 * therefore means editing those resources, and all other behaviour is inherited.
 */
package app.ad.topon;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.signin.SignInFeedAdView;
import com.evveza.sea.ad.partner.topon.feed.NativeAdHolder;

public class ToponSignInView extends SignInFeedAdView<NativeAdHolder> {

    /**
     * Passes context, holder and listener straight to the superclass and stores no copies of its
     * own.
     */
    public ToponSignInView(Context context, NativeAdHolder adHolder, SingleAdListener listener) {
        super(context, adHolder, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_topon_sign_in;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_csj;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_tt;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_topon_video_height_wrap_layout;
    }

}
