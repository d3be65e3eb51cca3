/*
 * Loads floating ads and renders the first one into the callback's container. When rewards are
 * skipped, it instead attaches the ad without a view and grants the reward on the next resume.
 * Requests go through the frequency rule registered with PersonFloatingManager, using a task built
 * once in the constructor. show, hide and reshow switch the container's visibility through the
 * hidden and forceShow flags, and show always starts a new request. Most paths call adConfig
 * without a null check, so the listener must be set before requesting.
 */
package com.evveza.sea.ad.reader.handle.floating;

import adlistener.FloatingAdListener;
import app.render.activity.FloatAdResponse;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.evveza.sea.ad.AdCore;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.handle.BaseAdHandler;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.view.single.SingleAdView;
import com.evveza.sea.ad.bi.AdTracker;
import com.evveza.sea.ad.reader.manager.floating.PersonFloatingManager;

import java.util.List;

public class PersonalFloatingHandle extends BaseAdHandler<FloatAdResponse, FloatingAdListener> {
    final String TAG = "PersonalFloatingHandle";
    public int adPosition;
    /**
     * Set in loadAds when rewards are skipped; onResume consumes and clears it.
     */
    boolean rewardPending = false;
    boolean rewardSkipped = false;

    public PersonalFloatingHandle(int adType, int position, int maxCount) {
        super(adType, position, maxCount);
        setFrequencyRule(AdManager.getInstance().registerHandler(adType, PersonFloatingManager.class));
        // Built once with an empty scene id and reused for every request.
        builder = new AdTask.Builder()
                .setAdType(this.adType)
                .setPosition(this.position)
                .setAdCount(this.maxCount)
                .setRetry(this.adType).setSceneId("");
    }

    private void showAd(SingleAdView adView) {
        adConfig.onAdPreload();
        ViewGroup container = adConfig.getContainer();
        // Clears earlier ads so only the new view stays in the container.
        container.removeAllViews();
        adView.renderTo(container);
        // Places the view at adPosition, which defaults to 0 unless set before the ad loads.
        adView.showAt(adPosition, 0);
        adView.bindAdData(new PersonalFloatingListener(this));
    }

    @Override
    public void loadAds(List<FloatAdResponse> ads) {
        FloatAdResponse floatAd = ads.get(0);
        // With skip on, no view is rendered, and onResume later fires onReward once.
        if (rewardSkipped) {
            rewardPending = true;
            floatAd.attachActivity(activity);
        } else {
            // showAd is passed in as the callback, so rendering happens when the response delivers
            // the view.
            floatAd.bindView(activity, this::showAd);
        }

    }

    @Override
    public void setActivity(Activity context) {
        super.setActivity(context);
        // No request is made when AdCore.isRewardEnabled() is true.
        if (AdCore.isRewardEnabled()) {
            return;
        }
        AdTask adTask = builder.build();
        AdTracker.reportRequest(adTask.sceneId, adTask.adType);
        frequencyRule.activateFetchedConfig();
        frequencyRule.requestAd(context, adTask, false, this);

    }

    @Override
    public void onAdStart() {
        adConfig.onAdStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        adConfig.onError(errorCode, errorMessage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag after onReward means each skipped load grants one reward, on the first
        // resume only.
        if (rewardPending) {
            adConfig.onReward();
            rewardPending = false;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void onLifecycle(Context owner, boolean activityCreated, boolean firstActivityCreate) {

    }

    @Override
    public void onAttach(Context context) {

    }

    /**
     * Read when an ad loads, so it must be set before the ad arrives.
     */
    public void setSkipReward(boolean skipReward) {
        rewardSkipped = skipReward;
    }

    /** True: show() makes the container visible again even after hide(). */
    private boolean forceShow;
    /** Set by hide(), cleared by reshow() or a forced show(). */
    private boolean hidden;

    public void setForceShow(boolean forceShow) {
        this.forceShow = forceShow;
    }

    /** Requests a floating ad for activity (setActivity); a forced show first undoes an earlier hide(). */
    public void show(Activity activity) {
        // Without forceShow, a hidden container stays hidden even though a new request is made.
        if (forceShow && hidden) {
            hidden = false;
            setContainerVisible(true);
        }
        setActivity(activity);
    }

    /** Hides the floating ad's container, e.g. while its page is paused. */
    public void hide() {
        hidden = true;
        setContainerVisible(false);
    }

    /** Shows the container that hide() hid. */
    public void reshow() {
        if (hidden) {
            hidden = false;
            setContainerVisible(true);
        }
    }

    private void setContainerVisible(boolean visible) {
        // Checks for null, unlike the other adConfig uses here; GONE also frees the container's
        // layout space.
        FloatingAdListener listener = adConfig;
        ViewGroup container = listener != null ? listener.getContainer() : null;
        if (container != null) {
            container.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
