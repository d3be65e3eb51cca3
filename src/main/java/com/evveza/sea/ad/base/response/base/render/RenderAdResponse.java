package com.evveza.sea.ad.base.response.base.render;

import android.app.Activity;
import android.content.Context;

import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.base.AdResponse;
import com.evveza.sea.ad.base.view.factory.ViewFactory;
import com.evveza.sea.ad.base.view.single.SingleAdListener;

/**
 * A loaded ad that is rendered into a view, with the display state the pools and handlers set on
 * it (layout, show style, display mode, codes, position, reserved/showing flags). It is the
 * rendered ad under both its names (RenderAd and NativeRenderAd): the render pools, such as the
 * page banner's, hold template ads too.
 */
public abstract class RenderAdResponse<T> extends AdResponse<T>
        implements com.evveza.sea.ad.base.response.render.NativeRenderAd {

    /** Renders the native ad into its single-ad view; set by the view factory. */
    public Renderer adRenderer = Renderer.NONE;

    protected int layout;
    protected int showStyle;
    protected int displayMode;
    protected int adCode;
    protected int mixIndex;
    protected int duration;
    protected int showPendant;
    protected int status;
    protected int position;
    protected int renderType;
    protected int showMode;
    protected int triggerFlag;
    protected int levelCode;
    protected boolean reserved;
    protected boolean showing;
    protected boolean discarded;

    public RenderAdResponse(T t, AdRequest2 request) {
        super(t, request);
    }

    /** The view factory of the ad's network, set by the network's loader. */
    protected ViewFactory viewFactory;

    /** Sets the network's view factory: the ad is then rendered through the factory's layout table. */
    public void setViewFactory(ViewFactory viewFactory) {
        this.viewFactory = viewFactory;
        adRenderer = viewFactory == null ? Renderer.NONE : viewFactory::dispatchLayout;
    }

    /** Receives the single-ad view the ad was rendered into. */
    public interface ViewCallback {
        void onView(com.evveza.sea.ad.base.view.single.SingleAdView view);
    }

    /** Renders a native ad into its view. */
    public interface Renderer {
        Renderer NONE = (context, ad, listener) -> { };

        void render(Context context, RenderAdResponse<?> ad, SingleAdListener listener);
    }

    /** Renders the ad through its network's view factory and hands the single-ad view to the callback. */
    public void bindView(Context context, ViewCallback callback) {
        if (this instanceof com.evveza.sea.ad.base.response.template.TemplateRenderer && viewFactory != null) {
            com.evveza.sea.ad.base.view.single.TemplateSingleView view = new com.evveza.sea.ad.base.view.single.TemplateSingleView(
                    context, (com.evveza.sea.ad.base.response.template.TemplateRenderer) this);
            viewFactory.dispatchTemplate(context, this, view);
            if (view.getView() != null) {
                callback.onView(view);
            }
        } else {
            // a native ad: its network's view factory builds the single-ad view for its layout
            adRenderer.render(context, this, new SingleAdListener() {
                @Override
                public void onAdViewCreated(com.evveza.sea.ad.base.view.single.SingleAdView<?> view) {
                    callback.onView(view);
                }
            });
        }
    }

    public void render(Activity activity, ViewCallback callback) {
        bindView(activity, callback);
    }

    @Override
    public boolean isValid() {
        return !discarded && super.isValid();
    }

    @Override
    public boolean isReserved() {
        return reserved;
    }

    public void setReserved(boolean reserved) {
        this.reserved = reserved;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    @Override
    public void discard() {
        discarded = true;
        destroy();
    }

    @Override
    public int getLayout() {
        return layout;
    }

    @Override
    public void setLayout(int layout) {
        this.layout = layout;
    }

    @Override
    public int getRenderType() {
        return renderType;
    }

    @Override
    public void setRenderType(int type) {
        this.renderType = type;
    }

    public int getMaterialWidth() {
        return request.width;
    }

    public int getHeightDp() {
        return request.height;
    }

    @Override
    public void setShowStyle(int style) {
        this.showStyle = style;
    }

    @Override
    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    /** The code a pool gives the ad (230/231 page banner, 402/407/408 page screen) is its layout. */
    @Override
    public void setAdCode(int code) {
        this.adCode = code;
        this.layout = code;
    }

    @Override
    public void setMixIndex(int index) {
        this.mixIndex = index;
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void setShowPendant(int pendant) {
        this.showPendant = pendant;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setShowMode(int mode) {
        this.showMode = mode;
    }

    @Override
    public int getMode() {
        return showMode;
    }

    @Override
    public void setTriggerFlag(int flag) {
        this.triggerFlag = flag;
    }

    @Override
    public void setLevelCode(int code) {
        this.levelCode = code;
    }

    @Override
    public int getGridIndex() {
        return mixIndex;
    }
}
