/*
 * Runs one sign-in ad slot. The constructor registers the handler with AdManager, uses the
 * returned rule as its frequency rule and prepares a task builder. setActivity builds a task,
 * reports it to AdTracker and asks the rule to request ads, with this handler as the receiver.
 * Results come back through loadAds, which renders the first response on the shared weak handler
 * and binds it into the config's container with a SignInAdListener. onNoAdLoad passes failures to
 * adConfig.
 */
package com.evveza.sea.ad.reader.handle.signin;

import android.app.Activity;
import android.content.Context;

import com.evveza.common.YYHandler;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.handle.BaseAdHandler;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;
import com.evveza.sea.ad.base.view.single.SingleAdView;
import com.evveza.sea.ad.bi.AdTracker;
import com.evveza.sea.ad.reader.manager.signin.WelfareSignInManager;

import ad.container.AdContainerListener;

import java.util.List;

public class SignInAdHandler extends BaseAdHandler<RenderAdResponse, AdContainerListener> {


    public SignInAdHandler(int taskId, int adType, int positionId) {
        super(taskId, adType, positionId);
        // The rule has to be set here because setActivity calls requestAd on it.
        setFrequencyRule(AdManager.getInstance().registerHandler(taskId, WelfareSignInManager.class));
        adTaskBuilder = new AdTask.Builder()
                .setAdType(this.adType)
                .setPosition(position)
                .setCount(maxCount)
                .setRetry(this.adType)
                .setAdName("");
    }

    private void showFirstAd(List<RenderAdResponse> adList) {
        showAd(adList.get(0));
    }

    private void bindSingleView(SingleAdView singleView) {
        singleView.setContainer(adConfig.getAdContainer());
        singleView.bindAdData(new SignInAdListener(SignInAdHandler.this));
    }

    private void showAd(RenderAdResponse ad) {
        ad.bindView(context, view -> bindSingleView(view));
    }

    @Override
    public void loadAds(List<RenderAdResponse> adList) {
        // Rendering is posted to YYHandler's weak handler. Only element 0 is used, so the list
        // must hold at least one response.
        YYHandler.getInstance().weakHandler.post(() -> showFirstAd(adList));
    }

    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
        // When AdSdk.isRewardEnabled() returns true, no task is built, tracked or requested.
        if (AdSdk.isRewardEnabled()) return;
        AdTask task = adTaskBuilder.build();
        AdTracker.reportRequest(task.slotId, task.adType);
        frequencyRule.requestAd(activity, task, false, this);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRefresh(Context context, boolean bidding, boolean refreshType) {

    }

    @Override
    public void onAttach(Context context) {

    }

    @Override
    public void onNoAdLoad(int errorCode, String errorMsg) {
        adConfig.onError(errorCode, errorMsg);
    }
}
