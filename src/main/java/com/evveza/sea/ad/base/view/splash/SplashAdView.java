package com.evveza.sea.ad.base.view.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A splash ad's view: the constructor inflates the subclass's layout into {@link #container},
 * runs the subclass's view steps (initViews, layoutViews) and hands the finished view to the
 * {@link SplashListener} it was made for. The host then places it with {@link #showIn(ViewGroup)}.
 */
public abstract class SplashAdView<T> {
    protected final Context context;
    /** The splash ad this view shows. */
    protected final T ad;
    protected final SplashListener listener;
    /** The inflated splash layout; it is what goes into the host's view group. */
    protected ViewGroup container;
    /** Height (px) the subclass gave the splash content; 0 while it keeps the layout's own. */
    protected int height;

    public SplashAdView(Context context, T ad, SplashListener listener) {
        this.context = context;
        this.ad = ad;
        this.listener = listener;
        int layoutId = getLayoutId();
        if (context != null && layoutId != 0) {
            View view = LayoutInflater.from(context).inflate(layoutId, null, false);
            if (view instanceof ViewGroup) {
                container = (ViewGroup) view;
            } else {
                container = new FrameLayout(context);
                container.addView(view);
            }
            initViews();
            layoutViews();
        }
        if (listener != null) {
            listener.onSplashViewCreated(this);
        }
    }

    /** The splash layout to inflate. */
    public abstract int getLayoutId();

    public void initViews() {
    }

    public void layoutViews() {
    }

    public Context getContext() {
        return context;
    }

    public T getAd() {
        return ad;
    }

    public ViewGroup getView() {
        return container;
    }

    /** Places the splash view into parent, replacing what it showed. */
    public void showIn(ViewGroup parent) {
        if (parent == null || container == null) {
            return;
        }
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        parent.removeAllViews();
        parent.addView(container);
    }

    /** Leaves the splash for the next screen. */
    public void launchIntent(Intent intent, Activity activity) {
        if (activity != null && intent != null) {
            activity.startActivity(intent);
        }
    }
}
