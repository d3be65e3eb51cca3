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

    /** Told when a template ad's view is built and ready to be placed. */
    public interface ReadyListener {
        void onTemplateReady(com.evveza.sea.ad.base.view.single.SingleAdView view);
    }

    protected final Context context;
    protected final T templateAd;
    /** The same template ad under the names the subclasses use. */
    protected final T ad;
    protected final T adData;
    protected final T adHolder;
    protected final T bannerAd;
    /** The listener or container the creator passed; subclasses cast it to what they expect. */
    protected final Object listener;
    protected View adView;
    /** The inflated layout (the same view as adView). */
    protected View rootView;
    protected int coverWidth;
    protected int coverHeight;

    public TemplateAdView(Context context, T templateAd, Object listener) {
        this.context = context;
        this.templateAd = templateAd;
        this.listener = listener;
        this.ad = templateAd;
        this.adData = templateAd;
        this.adHolder = templateAd;
        this.bannerAd = templateAd;
        adView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        rootView = adView;
        initViews();
        findViews();
        setupViews();
        bindViews();
        if (listener instanceof ViewGroup) {
            ((ViewGroup) listener).addView(adView);
        }
        if (listener instanceof TemplateReadyListener) {
            ((TemplateReadyListener) listener).onTemplateViewCreated(this);
        }
    }

    public abstract int getLayoutId();

    /** Finds the views of the inflated layout. */
    public void initViews() {
    }

    /** Finds the views of the inflated layout (the name some subclasses use; runs after initViews). */
    public void findViews() {
    }

    /** Sets the found views up before they are filled. */
    public void setupViews() {
    }

    /** Fills the views with the ad's data. */
    public void bindViews() {
    }

    /** Binds the ad's data given in its data form; nothing to do by default. */
    public void bindAdData(com.evveza.sea.ad.base.response.base.AdData data) {
    }

    /** The size (px) the template takes: the view's own size unless a subclass fixes one. */
    public void getDefaultSize(int[] size) {
        size[0] = adView == null ? 0 : adView.getWidth();
        size[1] = adView == null ? 0 : adView.getHeight();
    }

    /** The same as {@link #getDefaultSize(int[])}. */
    public void getSize(int[] size) {
        getDefaultSize(size);
    }

    /** Top-left (window coordinates) of a template of {@link #getSize(int[])} centered in the view. */
    public void computeAnchor(int[] offsets) {
        int[] size = new int[2];
        getSize(size);
        int[] point = new int[2];
        if (adView != null) {
            adView.getLocationInWindow(point);
            offsets[0] = adView.getWidth() / 2 - size[0] / 2 + point[0];
            offsets[1] = adView.getHeight() / 2 - size[1] / 2 + point[1];
        }
    }

    /** The same as {@link #computeAnchor(int[])}. */
    public void getCenterPosition(int[] offsets) {
        computeAnchor(offsets);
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

    /** The ad's area on screen under the other name it is asked by; see {@link #getScreenRect()}. */
    public RectF getAdRect() {
        return getScreenRect();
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
