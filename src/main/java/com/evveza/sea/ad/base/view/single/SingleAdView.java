package com.evveza.sea.ad.base.view.single;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.sea.ad.base.response.base.AdData;
import com.evveza.sea.ad.base.response.base.AdListener;
import com.evveza.sea.ad.base.response.base.BaseAd;
import com.evveza.sea.ad.base.response.base.BaseAdData;
import com.evveza.sea.ad.base.response.base.BaseAdResponse;
import com.evveza.sea.ad.base.response.base.BaseResponse;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;

import java.util.ArrayList;
import java.util.List;

/**
 * A rendered single ad: holds the ad's view, places it into the host's container and keeps the
 * listener that the ad's events are reported to.
 * <p>
 * The constructor inflates the subclass's layout (see {@link #resolveLayout(Context)}),
 * runs the subclass's view steps (find, lay out, fill) and hands the finished view to the
 * {@link SingleAdListener} it was created for. The subclasses name the ad and the view lists in
 * their own words (ad, adData, renderAd, holder; tapViews, interactionViews, ...): each name is a
 * field here, the ad names (ad, adData, renderAd, holder, adHolder, bannerAd) all holding the one ad this view shows, each list name its own list
 * that the subclass hands to the ad's bindInteractionViews.
 */
public abstract class SingleAdView<T> {
    /** The rendered view of the ad (the inflated layout). */
    protected View adView;
    protected ViewGroup container;
    protected AdListener adListener;
    /** Position (slot index) and offset the ad is shown at. */
    protected int showPosition;
    protected int showOffset;

    /** The context the view was made with. */
    protected Context context;
    /** The listener the finished view is handed to. */
    protected SingleAdListener singleAdListener;

    /** The one ad this view shows, under each name the subclasses use. */
    protected T ad;
    protected T adData;
    protected T renderAd;
    protected T holder;
    protected T adHolder;
    protected T bannerAd;

    /** The inflated root, under each name the subclasses use. */
    protected View adRoot;
    protected View adRootView;
    protected View rootView;
    /**
     * The partner's container wrapping the inflated layout (TopOn's ATNativeAdView), made by
     * {@link #createAdContainer(Context)}; null when the partner needs none. When set, it is the
     * view that is shown, and rootView stays the inflated layout.
     */
    protected ViewGroup adContainer;

    /** Views that take the ad's interaction (first list given to bindInteractionViews). */
    protected final List<View> interactionViews = new ArrayList<>();
    protected final List<View> tapViews = new ArrayList<>();
    protected final List<View> adViews = new ArrayList<>();
    protected final List<View> interactiveViews = new ArrayList<>();
    /** Views a click on which counts as a click on the ad (second list). */
    protected final List<View> clickViews = new ArrayList<>();
    /** Extra views reported with the ad (third list). */
    protected final List<View> extraViews = new ArrayList<>();
    protected final List<View> trackViews = new ArrayList<>();
    protected final List<View> exposureViews = new ArrayList<>();
    protected final List<View> mediaViews = new ArrayList<>();

    /** Sizes the subclasses compute for their media. */
    protected int adWidth;
    protected int adHeight;
    protected int width;
    protected int height;
    protected int imageWidth;
    protected int imageHeight;
    protected int coverWidth;
    protected int coverHeight;

    protected SingleAdView() {
    }

    public SingleAdView(Context context, T ad, SingleAdListener listener) {
        this.context = context;
        this.ad = ad;
        this.adData = ad;
        this.renderAd = ad;
        this.holder = ad;
        this.adHolder = ad;
        this.bannerAd = ad;
        this.singleAdListener = listener;
        int layoutId = context == null ? 0 : resolveLayout(context);
        if (layoutId != 0) {
            adView = LayoutInflater.from(context).inflate(layoutId, null, false);
        }
        adRoot = adView;
        adRootView = adView;
        rootView = adView;
        adContainer = adView == null ? null : createAdContainer(context);
        if (adContainer != null) {
            adContainer.addView(adView);
            adView = adContainer;
        }
        if (adView != null) {
            initViews();
            findViews();
            layoutViews();
            setupViews();
            bindLayout();
            bindViews();
            bindData();
            onBind();
        }
        if (listener != null) {
            listener.onAdViewCreated(this);
        }
    }

    public View getView() {
        return adView;
    }

    /** The partner container to wrap the inflated layout in; none unless the subclass needs one. */
    protected ViewGroup createAdContainer(Context context) {
        return null;
    }

    /** The view holding the ad's media; subclasses with a video stub inflate it here. */
    public View getContainer() {
        return container;
    }

    /** Places the ad's view into container, replacing what the container showed before. */
    public void setContainer(ViewGroup container) {
        this.container = container;
        if (container == null) {
            return;
        }
        container.removeAllViews();
        renderTo(container);
    }

    /** Adds the ad's view to container (detaching it from any previous parent first). */
    public void renderTo(ViewGroup container) {
        this.container = container;
        if (container == null || adView == null) {
            return;
        }
        if (adView.getParent() instanceof ViewGroup && adView.getParent() != container) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        if (adView.getParent() == null) {
            container.addView(adView);
        }
        onAttach();
    }

    /** Records where the ad is shown (slot position and offset). */
    public void showAt(int position, int offset) {
        this.showPosition = position;
        this.showOffset = offset;
    }

    /**
     * Binds the listener that receives the ad's show, click and close events, then lets the
     * subclass register its views with the ad under that listener.
     */
    public void bindAdData(AdListener listener) {
        this.adListener = listener;
        bindAdData((BaseAdData) listener);
        bindAdData((BaseAdResponse) listener);
        bindAdData((AdData) listener);
        bindAdData((BaseAd) listener);
        bindAdData((BaseResponse) listener);
        bindViews((AdData) listener);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /** The listener told of this view's click, exposure, close and action events. */
    protected core.AdCoreViewListener eventListener;

    public void setAdListener(core.AdCoreViewListener listener) {
        this.eventListener = listener;
    }

    public core.AdCoreViewListener getEventListener() {
        return eventListener;
    }

    /** Places this ad's view in the container (the same as {@link #setContainer(ViewGroup)}). */
    public void bindContainer(ViewGroup container) {
        setContainer(container);
    }

    // ---- the subclasses' binding steps (each does nothing unless the subclass overrides it) ----

    public void bindAdData(BaseAdData listener) {
    }

    public void bindAdData(BaseAdResponse listener) {
    }

    public void bindAdData(AdData listener) {
    }

    public void bindAdData(BaseAd listener) {
    }

    public void bindAdData(BaseResponse listener) {
    }

    public void bindViews(AdData listener) {
    }

    /**
     * The layout to inflate. The families of views name it differently (getLayoutRes,
     * getContentLayoutId, getRootLayoutId, getMainLayoutId, getLayout, getLayoutId), and some use
     * one of those names for a drawable; the first that names a layout resource is taken.
     */
    protected int resolveLayout(Context context) {
        int[] candidates = {getLayoutRes(), getContentLayoutId(), getRootLayoutId(), getMainLayoutId(),
                getLayout(), getLayoutId()};
        for (int id : candidates) {
            if (id == 0) {
                continue;
            }
            try {
                if ("layout".equals(context.getResources().getResourceTypeName(id))) {
                    return id;
                }
            } catch (android.content.res.Resources.NotFoundException ignored) {
                // not a resource of this app: try the next name
            }
        }
        return 0;
    }

    // ---- the subclasses' view steps ----

    public int getLayoutRes() {
        return 0;
    }

    public int getContentLayoutId() {
        return 0;
    }

    public int getRootLayoutId() {
        return 0;
    }

    public int getMainLayoutId() {
        return 0;
    }

    public int getLayoutId() {
        return 0;
    }

    public int getLayout() {
        return 0;
    }

    /** The layout of the media (video) stub. */
    public int getTypeId() {
        return 0;
    }

    /** The background of the ad's logo. */
    public int getSecondaryLayoutId() {
        return 0;
    }

    public int getVideoLayout() {
        return 0;
    }

    public int getIconResId() {
        return 0;
    }

    public int getAdStyle() {
        return 0;
    }

    public View getVideoView() {
        return null;
    }

    public boolean isType64Ad() {
        return false;
    }

    public AdRemoveCoverView getRemoveCoverView() {
        return null;
    }

    public void initViews() {
    }

    public void findViews() {
    }

    public void layoutViews() {
    }

    public void setupViews() {
    }

    public void bindLayout() {
    }

    public void bindViews() {
    }

    public void bindData() {
    }

    public void onBind() {
    }

    /** Called when the view has been placed into its container. */
    public void onAttach() {
    }

    /** Shows the ad's view. */
    public void show() {
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    /** Applies the reader's theme (background index and style) to the ad's texts and marks. */
    public void applyTheme(int theme, int style) {
    }

    public void onSizeChanged(int w, int h) {
    }

    public void onVisibilityChanged(boolean visible, int visibility) {
    }

    public void setForegroundByType(int type, int color) {
    }

    // ---- helpers for the subclasses ----

    public Context getContext() {
        if (adView != null) {
            return adView.getContext();
        }
        return context;
    }

    public Context getHostContext() {
        return getContext();
    }

    public Context getImageContext() {
        return getContext();
    }

    public Context getViewContext() {
        return getContext();
    }

    public Context getAdContext() {
        return getContext();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return adView == null ? null : (V) adView.findViewById(id);
    }

    public <V extends View> V findViewById(int id) {
        return findView(id);
    }

    /**
     * Puts the media view (from {@link #getContainer()}) in front of its siblings, so the video
     * is drawn over the placeholder image.
     */
    public void bringAdViewToFront() {
        View media = getContainer();
        if (media != null) {
            media.bringToFront();
        }
    }

    /** Registers a view that must show the ad's compliance data (type says which part). */
    public void addComplianceView(View view, int type) {
        if (view != null) {
            extraViews.add(view);
        }
    }

    /** Registers a view a click on which counts as a click on the ad. */
    public void registerClickView(View view) {
        if (view != null) {
            clickViews.add(view);
        }
    }

    public void addClickableView(View view) {
        registerClickView(view);
    }

    public void bindClickTarget(View view) {
        registerClickView(view);
    }

    /** Marks one view as the one drawn with emphasis (selected state). */
    public void highlightRandomView(View view) {
        if (view != null) {
            view.setSelected(true);
        }
    }

    /** Prepares the video stub; the subclasses inflate it through {@link #getContainer()}. */
    public void initVideoView() {
        getContainer();
    }

    public void prepareVideoView() {
        getContainer();
    }
}
