package com.evveza.sea.ad.partner.base.views.signin;

import android.content.Context;

import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.screen.DualVerticalScreenView;

/**
 * The feed ad card shown on the sign-in (full-screen) slot: the screen ad card
 * ({@link DualVerticalScreenView}) under the name the networks' sign-in views extend. The network
 * gives the logo as {@link #getLogoRes()} and binds its media in {@link #onBindMedia()}.
 */
public class SignInFeedAdView<T extends com.evveza.sea.ad.base.response.render.RenderAd> extends DualVerticalScreenView<T> {

    /** The ad whose media this card shows (the same ad as {@link #ad}). */
    protected T mediaAd;

    public SignInFeedAdView(Context context, T ad, SingleAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public void initViews() {
        mediaAd = ad;
        super.initViews();
    }

    /** The network's logo drawable; 0 unless the network's view gives it. */
    public int getLogoRes() {
        return 0;
    }

    @Override
    public int getLogoResId() {
        return getLogoRes();
    }

    @Override
    public void bindMedia() {
        super.bindMedia();
        onBindMedia();
    }

    /** Binds the ad's media into the card; the networks' views set their media view here. */
    public void onBindMedia() {
    }
}
