package com.evveza.adreader.ui.read.readPage.recommend.processor;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evveza.adreader.ui.read.readPage.recommend.RecommendConfig;
import com.evveza.adreader.ui.read.readPage.recommend.RecommendProcessManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;

/**
 * One block the reader may show in the free space at the end of a chapter. RecommendProcessManager
 * drives every processor the same way on each render: setConfig, prepare, shouldShow, then either
 * (createView once, onViewAdded, onPageChanged) or refresh to hide it.
 * <p>
 * The processors name the same hook in several ways (shouldShow / canShow / shouldShowReward,
 * getTopMargin / getTopPadding / getTopMarginPx / getSmallMargin, ...). Each name here falls back
 * to the next, so a processor overrides whichever one it uses and the manager reaches it.
 */
public abstract class BaseRecommendProcessor {

    public RecommendConfig config;
    /** The processor's view as the manager added it to the container; null until created. */
    public View view;
    /** Same view, for the processors' click and toast work (its context is the reader). */
    public View rootView;
    /** The container the view sits in. */
    public View hostView;
    /** Reward ad started by this processor's own button, if any. */
    public RewardAdHandler rewardHandler;
    /** Reward ad of a claim flow, if any. */
    public RewardAdHandler adHandler;
    protected RecommendProcessManager host;

    private boolean active;
    private boolean showing;
    private boolean initialized;
    private boolean started;
    /** Chapter (config.chapterId) seen by the last prepare; onChapterChange fires when it moves. */
    private int lastChapterKey = Integer.MIN_VALUE;

    public void setConfig(RecommendConfig config) {
        this.config = config;
    }

    public void setProcessManager(RecommendProcessManager manager) {
        this.host = manager;
    }

    /**
     * Runs before shouldShow on every render: first-time set-up, the day roll-over checks and the
     * chapter-change hook.
     */
    public void prepare() {
        if (!initialized) {
            initialized = true;
            onInit();
        }
        resetIfNewDay();
        onDateChanged();
        onDayCheck();
        if (config != null) {
            boolean first = lastChapterKey == Integer.MIN_VALUE;
            if (!first && lastChapterKey != config.chapterId) {
                onChapterChange();
            }
            lastChapterKey = config.chapterId;
        }
        if (!started) {
            started = true;
            onStart();
        }
    }

    // ---- show condition ----

    public boolean shouldShow() {
        return canShow();
    }

    public boolean canShow() {
        return shouldShowReward();
    }

    public boolean shouldShowReward() {
        return false;
    }

    // ---- view ----

    public boolean hasView() {
        return view != null;
    }

    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return onCreateView(inflater, parent);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    /** Called once, right after the manager put the view into its container. */
    public void onViewAttached() {
        rootView = view;
        if (view != null && view.getParent() instanceof View) {
            hostView = (View) view.getParent();
        }
    }

    /** Called on each render that shows this processor. */
    public void onViewAdded() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        showing = true;
        onShow();
        onChapterEnd();
    }

    /** Hides the view (the render found no room or no reason to show it). */
    public void refresh() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (showing) {
            showing = false;
            onHide();
            onHidden();
        }
    }

    /** Draws the view again from the current data. */
    public void update() {
        if (view != null && showing) {
            refreshView();
        }
    }

    public void performClick() {
        if (view != null) {
            view.performClick();
        }
    }

    public void handleClick() {
        performClick();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isShowing() {
        return showing && view != null;
    }

    public void onShow() {
        if (isReadyToShow()) {
            showTip();
        }
    }

    public boolean isReadyToShow() {
        return view != null && config != null;
    }

    public void showTip() {
        refreshView();
    }

    public void refreshView() {
    }

    public void onHide() {
    }

    public void onHidden() {
    }

    protected void onChapterEnd() {
    }

    public void onChapterChange() {
    }

    // ---- sizes: top margin, view height, bottom margin ----

    public int getTopMargin() {
        return getTopPadding();
    }

    public int getTopPadding() {
        return getTopMarginPx();
    }

    public int getTopMarginPx() {
        return getSmallMargin();
    }

    public int getSmallMargin() {
        return 0;
    }

    public int getViewHeight() {
        return getContentHeight();
    }

    public int getContentHeight() {
        return getViewHeightPx();
    }

    public int getViewHeightPx() {
        return getRewardHeight();
    }

    public int getRewardHeight() {
        return 0;
    }

    public int getBottomMargin() {
        return getBottomPadding();
    }

    public int getBottomPadding() {
        return getBottomMarginPx();
    }

    public int getBottomMarginPx() {
        return getMediumMargin();
    }

    public int getMediumMargin() {
        return 0;
    }

    // ---- reader style: (theme mode, colour, style variant, night) ----

    public void onPageChanged(int themeMode, int color, int variant, boolean night) {
        onProgressChanged(themeMode, color, variant, night);
    }

    public void onProgressChanged(int themeMode, int color, int variant, boolean night) {
        onReadProgress(themeMode, color, variant, night);
    }

    public void onReadProgress(int themeMode, int color, int variant, boolean night) {
        onThemeChanged(themeMode, color, variant, night);
    }

    public void onThemeChanged(int themeMode, int color, int variant, boolean night) {
        applyColors(themeMode, color, variant, night);
    }

    public void applyColors(int themeMode, int color, int variant, boolean night) {
    }

    public void onConfigChanged() {
    }

    // ---- day roll-over (each processor keeps its own daily counters) ----

    public void resetIfNewDay() {
    }

    public void onDateChanged() {
    }

    public void onDayCheck() {
    }

    // ---- lifecycle, from the reader activity ----

    protected void onInit() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
        onSaveState();
    }

    public void onSaveState() {
    }

    public void onStop() {
    }

    public void onLoginStateChanged() {
    }

    public void onDestroy() {
        onStop();
        onRecycle();
        onRelease();
        showing = false;
        active = false;
    }

    public void onRecycle() {
    }

    protected void onRelease() {
    }

    /** Shows a failure message from the server on the UI thread; an empty message shows nothing. */
    protected void showError(String msg) {
        if (rootView == null || TextUtils.isEmpty(msg)) {
            return;
        }
        rootView.post(() -> ToastUtil.show(rootView.getContext(), msg, Toast.LENGTH_SHORT));
    }
}
