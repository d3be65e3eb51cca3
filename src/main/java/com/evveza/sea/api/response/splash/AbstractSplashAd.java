/*
 * Renders a loaded splash ad into a host container and passes the view's events back to the
 * caller's SplashAdListener. show moves to the UI thread and builds an ApiSplashView for the held
 * ad. It wires the view's clickable views and state callbacks, adds it full-size to the container
 * and records the impression. The view's callbacks drive the sensor: registerShakeSensor runs once
 * the view reaches a window, and detachSensor runs on skip, on finish and on destroy.
 */
package com.evveza.sea.api.response.splash;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.evveza.sea.api.response.basics.render.RenderAd;
import com.evveza.sea.api.response.splash.view.ApiSplashView;
import com.evveza.sea.api.utils.AdUtils;

public abstract class AbstractSplashAd extends RenderAd<SplashAdListener> implements SplashAd {

    @Override
    public boolean isMissingOrBlocked() {
        // True when no ad is held, or when AdUtils.containsBlockedWord returns true for it.
        return ad == null || AdUtils.containsBlockedWord(ad);
    }

    @Override
    public void show(ViewGroup container, SplashAdListener listener) {
        setListener(listener);
        // The container must belong to an Activity; any other context makes this cast throw
        // ClassCastException.
        final Activity activity = (Activity) container.getContext();
        activity.runOnUiThread(() -> showSplashView(activity, listener, container));
    }

    @Override
    public void destroy() {
        setShowing(false);
        detachSensor();
    }

    ApiSplashView createView(Context context) {
        ApiSplashView view = new ApiSplashView(context, null);
        view.setNativeAd(ad);
        return view;
    }

    private void showSplashView(Activity activity, SplashAdListener listener, ViewGroup container) {
        ApiSplashView view = createView(activity);
        bindTouchListeners(view.getClickList(), 1);
        // The listener is set before addView because adding to a container already in a window
        // fires onShown at once. Without a listener, the sensor registration would be missed.
        view.setStateListener(new ApiSplashView.StateListener() {
            @Override
            public void onCountdown(int countdown) {
                listener.onTick(countdown);
            }

            @Override
            public void onShown() {
                registerShakeSensor(activity);
            }

            @Override
            public void onSkipped() {
                detachSensor();
            }

            @Override
            public void onAdClose() {
                notifyAdClosed();
                listener.onAdClose();
            }
        });
        attachView(view);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recordImpression(view);
        setShowing(true);
    }

    @Override
    public void handleClick(Activity activity, int clickSource) {
        super.handleClick(activity, clickSource);
        setShowing(false);
    }
}
