/*
 * Screen view that hosts a locally built ad view instead of laying out ad assets itself. initViews
 * finds the root frame. bindData asks the AdViewManager factory for an AdView built from the
 * holder's extra info and centers that view's view inside the root. show and applyTheme are
 * forwarded to that AdView once it exists. bindViews binds interaction on the root view alone, and
 * this view reports no icon, style or video.
 */
package com.evveza.sea.ad.partner.NewApi.view.screen;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import lint.LintSuppress;
import app.ad.render3.AdViewHolder2;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.AdData;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.base.view.single.SingleAdView;
import com.evveza.sea.local.view.AdView;
import com.evveza.sea.local.view.AdViewManager;

public class LocalScreenView<T extends AdViewHolder2> extends SingleAdView<T> {
    FrameLayout rootLayout;
    /**
     * Null until bindData runs. show and applyTheme check it for null, so calls made before
     * binding do nothing to it.
     */
    AdView localView;

    public LocalScreenView(Context mContext, T holder, SingleAdListener adListener) {
        super(mContext, holder, adListener);
    }

    @Override
    public void show() {
        super.show();
        // The base show runs first, and then the local view is shown.
        if (localView != null) {
            localView.show();
        }
    }

    @Override
    public void bindViews(AdData adData) {
        // Interaction is bound against rootView, using the interactive, click and media view
        // collections kept by the base view.
        holder.bindInteractionViews(rootView, null, null,
                interactiveViews, clickViews, mediaViews, adData);
    }

    @Override
    public int getLayout() {
        return R.layout.yyad_local_screen_signin;
    }

    @Override
    public void initViews() {
        // rootLayout must be set before bindData, because bindData adds the local view into it.
        rootLayout = (FrameLayout) findView(R.id.ad_mix_screen_local_sign_root);
    }

    @Override
    @LintSuppress("DefaultLocale")
    public void bindData() {
        localView = AdViewManager.getInstance().getFactory().createView(rootView.getContext(), holder.getExtraInfo());
        // localView is used directly, so the factory must return an AdView. If that AdView gives
        // no view, nothing is added to the root.
        View view = localView.getView();
        if (view != null) {
            // The view is wrapped on both sides (-2, -2) and centered in the root frame.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
            params.gravity = Gravity.CENTER;
            rootLayout.addView(view, params);
        }
    }

    @Override
    public void applyTheme(int theme, int forcePlay) {
        if (localView != null) {
            // The theme is passed to onCancel, and forcePlay is not used here.
            localView.onCancel(theme);
        }
    }

    @Override
    public int getIconResId() {
        // The icon, style and video layout all return 0, and getVideoView returns null, since the
        // hosted AdView draws everything.
        return 0;
    }

    @Override
    public int getAdStyle() {
        return 0;
    }

    @Override
    public int getVideoLayout() {
        return 0;
    }

    @Override
    public View getVideoView() {
        return null;
    }
}
