package com.evveza.sea.ad.base.view.single;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.sea.ad.base.response.base.AdCallback;
import com.evveza.sea.ad.base.response.base.render.RenderAd;
import com.evveza.sea.ad.base.response.template.TemplateRenderer;
import com.evveza.sea.ad.base.view.group.AdGroup;
import com.evveza.sea.ad.base.view.template.TemplateAdView;
import com.evveza.sea.ad.base.view.template.TemplateContainer;

import app.ad.render2.AdLifecycleView;
import app.ad.render2.AdViewListener;
import core.CoreAd;

/**
 * The single-ad view of a template ad: the container a view factory builds the network's template
 * view for (dispatchTemplate), shown by the ad places like any single ad. The ad's events go to
 * the listener bound with {@link #bindAdData(AdCallback)}.
 */
public class TemplateSingleView extends SingleAdView<TemplateRenderer> implements AdSingleView, TemplateContainer,
        com.evveza.sea.ad.base.view.base.AdViewMarker {
    private boolean showing;

    public TemplateSingleView(Context context, TemplateRenderer ad) {
        super(context, ad, null);
    }

    /** The factory built the template's view: it is the view this single ad shows. */
    @Override
    public void onTemplateViewCreated(TemplateAdView<?> view) {
        adView = view.getView();
        adRoot = adView;
        adRootView = adView;
        rootView = adView;
    }

    @Override
    public void attachTo(ViewGroup container) {
        renderTo(container);
    }

    @Override
    public void attachTo(AdLifecycleView target) {
        if (target instanceof ViewGroup) {
            attachTo((ViewGroup) target);
        }
    }

    @Override
    public void addToContainer(int showStyle, int offset) {
        if (adView != null) {
            adView.setTranslationY(offset);
        }
        show();
    }

    /** A template has no remove-ad cover of its own. */
    @Override
    public void updateCover(boolean cover, int height) {
    }

    @Override
    public void bindAdData(AdCallback listener) {
        ad.setAd(listener);
    }

    @Override
    public void show() {
        super.show();
        showing = true;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public CoreAd getAd() {
        return ad instanceof CoreAd ? (CoreAd) ad : null;
    }

    @Override
    public void retry(AdGroup from) {
        show();
    }

    @Override
    public void resetView() {
        showing = false;
    }

    @Override
    public void onDestroy() {
        release();
    }

    @Override
    public void pauseAd() {
    }

    @Override
    public void reloadAd() {
    }

    @Override
    public RectF getBounds() {
        if (adView == null) {
            return new RectF();
        }
        int[] location = new int[2];
        adView.getLocationInWindow(location);
        return new RectF(location[0], location[1], location[0] + adView.getWidth(), location[1] + adView.getHeight());
    }

    /** The network's template view takes its own touches. */
    @Override
    public void dispatchTouchEvent(MotionEvent event, int width, int height, int[] windowLocation,
                                   AdViewListener listener) {
    }

    @Override
    public void startAnimation() {
    }

    @Override
    public void resetTouchState() {
    }

    @Override
    public boolean isPointInside(float x, float y) {
        return getBounds().contains(x, y);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (adView != null) {
            adView.setBackgroundColor(color);
        }
    }

    @Override
    public void onSkip() {
    }

    @Override
    public void getLocationOnScreen(int[] location) {
        if (adView != null) {
            adView.getLocationOnScreen(location);
        }
    }

    @Override
    public void getLocationInWindow(int[] location) {
        if (adView != null) {
            adView.getLocationInWindow(location);
        }
    }

    /** Takes the view off the screen and destroys its ad (a shown ad is not shown again). */
    @Override
    public void release() {
        showing = false;
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        ad.destroy();
    }

    @Override
    public void onShow() {
    }

    @Override
    public RenderAd getRenderInfo() {
        return ad instanceof RenderAd ? (RenderAd) ad : null;
    }
}
