package com.evveza.sea.ad.base.view.group;

import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.evveza.sea.ad.base.response.base.AdCallback;
import com.evveza.sea.ad.base.response.base.render.RenderAd;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;

import java.util.ArrayList;
import java.util.List;

import app.ad.render2.AdLifecycleView;
import app.ad.render2.AdViewListener;
import core.CoreAd;

/**
 * A view showing several ads together in one layout: the subclass names the layout and the slot
 * each ad goes into; this class inflates it, keeps the slots, and tells the listener once built.
 */
public abstract class AdGroupView extends FrameLayout implements AdGroup {
    protected final List<RenderAd> ads;
    protected final AdGroupListener listener;
    protected final List<ViewGroup> containers = new ArrayList<>();
    protected AdCallback adCallback;
    private boolean showing;
    private boolean covered;

    public AdGroupView(Context context, List<RenderAd> ads, AdGroupListener listener) {
        super(context);
        this.ads = ads == null ? new ArrayList<>() : ads;
        this.listener = listener;
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViews();
        for (int i = 0; i < this.ads.size(); i++) {
            containers.add(createContainer(i));
        }
        onReady();
        if (listener != null) {
            listener.onGroupReady(this);
        }
    }

    /** Finds the views of the inflated layout. */
    public abstract void initViews();

    /** Called once the slots are made, before the listener is told. */
    public abstract void onReady();

    /** The slot the ad at index goes into. */
    protected abstract ViewGroup createContainer(int index);

    /** The layout code of this group (302, 404, 406, ...). */
    public abstract int getLayout();

    /** The layout resource inflated into this view. */
    public abstract int getLayoutId();

    /** The remove-ad cover of this layout, or null when it has none. */
    public abstract AdRemoveCoverView getRemoveCoverView();

    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(int id) {
        return (V) findViewById(id);
    }

    public List<RenderAd> getAds() {
        return ads;
    }

    @Override
    public void attachTo(ViewGroup container) {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        container.addView(this);
    }

    @Override
    public void attachTo(AdLifecycleView target) {
        if (target instanceof ViewGroup) {
            attachTo((ViewGroup) target);
        }
    }

    @Override
    public void addToContainer(int showStyle, int offset) {
        setTranslationY(offset);
        show();
    }

    @Override
    public void updateCover(boolean cover, int height) {
        covered = cover;
        AdRemoveCoverView coverView = getRemoveCoverView();
        if (coverView != null) {
            coverView.setVisibility(cover ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void bindAdData(AdCallback listener) {
        this.adCallback = listener;
    }

    @Override
    public void show() {
        showing = true;
        setVisibility(View.VISIBLE);
        onShow();
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public CoreAd getAd() {
        RenderAd first = getRenderInfo();
        return first instanceof CoreAd ? (CoreAd) first : null;
    }

    @Override
    public void retry(AdGroup from) {
        if (from instanceof AdGroupView && from != this) {
            AdGroupView other = (AdGroupView) from;
            ads.clear();
            ads.addAll(other.ads);
        }
        show();
    }

    @Override
    public void resetView() {
        showing = false;
        updateCover(false, 0);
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
        int[] location = new int[2];
        getLocationInWindow(location);
        return new RectF(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
    }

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
    public void onSkip() {
    }

    @Override
    public void release() {
        showing = false;
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        for (RenderAd ad : ads) {
            ad.destroy();
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public RenderAd getRenderInfo() {
        return ads.isEmpty() ? null : ads.get(0);
    }

    public boolean isCovered() {
        return covered;
    }
}
