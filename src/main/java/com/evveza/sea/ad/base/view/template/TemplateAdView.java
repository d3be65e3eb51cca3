package com.evveza.sea.ad.base.view.template;

import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A view built around one template ad: inflates the subclass's layout into {@link #adView},
 * then lets the subclass find and fill its views. T is the template ad data it shows.
 */
public abstract class TemplateAdView<T> {
    protected final Context context;
    protected final T templateAd;
    /** The listener or container the creator passed; subclasses cast it to what they expect. */
    protected final Object listener;
    protected View adView;
    protected int coverWidth;
    protected int coverHeight;

    public TemplateAdView(Context context, T templateAd, Object listener) {
        this.context = context;
        this.templateAd = templateAd;
        this.listener = listener;
        adView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        initViews();
        bindViews();
        if (listener instanceof ViewGroup) {
            ((ViewGroup) listener).addView(adView);
        }
    }

    public abstract int getLayoutId();

    /** Finds the views of the inflated layout. */
    public void initViews() {
    }

    /** Fills the views with the ad's data. */
    public void bindViews() {
    }

    /** Sets the foreground (night/day shading) of the ad by the page type. */
    public void setForegroundByType(int type, int debugMode) {
    }

    /** The ad's area on screen; empty before the view exists. */
    public RectF getScreenRect() {
        if (adView == null) {
            return new RectF();
        }
        int[] location = new int[2];
        adView.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + adView.getWidth(), location[1] + adView.getHeight());
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return adView;
    }

    public T getTemplateAd() {
        return templateAd;
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(int id) {
        return adView == null ? null : (V) adView.findViewById(id);
    }
}
