/*
 * Requests bookshelf cover ads and binds the first returned response to an ad view. The
 * constructor registers the ad source with BookShelfCoverManager to get the frequency rule and
 * prepares a reusable task builder. setActivity builds a task, reports it and asks the rule for
 * ads on behalf of this handler. When loadAds receives responses, it takes the template or render
 * path, and both attach the resulting view to adConfig and bind a listener that reports events
 * back to adConfig.
 */
package com.evveza.sea.ad.reader.handle.library;

import android.app.Activity;
import android.content.Context;

import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.handle.BaseAdHandler;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.bi.AdTracker;
import com.evveza.sea.ad.reader.manager.library.BookShelfCoverManager;

import java.util.List;

import adcore.AdResponse;
import app.ad.listener2.AdEventListener;

public class LibraryFeedHandle extends BaseAdHandler<AdResponse, AdEventListener> {

    public LibraryFeedHandle(int adsource, int adType, int maxReuseCount) {
        super(adsource, adType, maxReuseCount);
        // The rule returned for this source becomes frequencyRule, which setActivity later uses to
        // send the request.
        setFrequencyRule(AdManager.getInstance().registerHandler(adsource, BookShelfCoverManager.class));
        // The builder is kept and built again on each setActivity call, so every request carries
        // the type, position and count set here.
        builder = new AdTask.Builder()
                .setAdType(this.adSource)
                .setPosition(this.adType)
                .setCount(this.maxReuseCount)
                .setRetry(this.adSource)
                .setSourceId("");
    }

    private void handleRenderAd(com.evveza.sea.ad.base.response.base.render.RenderAdResponse ad){
        ad.bindView(context, v->{
            bindRenderView(v);
        });
    }

    private void handleTemplateAd(com.evveza.sea.ad.base.response.template.TemplateAdResponse ad){
        ad.renderTo(context,v->{
            bindTemplateView(v);
        });
    }

    private void bindRenderView(com.evveza.sea.ad.base.view.single.SingleAdView v){
        // Attaching first means adConfig already holds the view when bindAdData installs the
        // listener that reports to it.
        adConfig.attach(v);
        v.bindAdData(new RenderListener(this,v));
    }

    private void bindTemplateView(com.evveza.sea.ad.base.view.single.SingleAdView v){
        adConfig.attach(v);
        v.bindAdData(new TemplateListener(this,v));
    }

    @Override
    public void loadAds(List<AdResponse> adList) {
        // 只取第一个广告
        AdResponse ad = adList.get(0);
        // Template responses are tested first. A response of neither type is dropped with no
        // callback, and an empty list throws IndexOutOfBoundsException at get(0).
        if (ad instanceof com.evveza.sea.ad.base.response.template.TemplateAdResponse){
            handleTemplateAd((com.evveza.sea.ad.base.response.template.TemplateAdResponse)ad);
        }else if (ad instanceof com.evveza.sea.ad.base.response.base.render.RenderAdResponse){
            handleRenderAd((com.evveza.sea.ad.base.response.base.render.RenderAdResponse)ad);
        }
    }

    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
        // With rewards enabled the activity is still stored, but no request is tracked or sent.
        if (AdSdk.isRewardEnabled()) return;
        AdTask task = builder.build();
        // The request is reported before requestAd runs, so it is recorded however the request
        // turns out.
        AdTracker.reportRequest(task.sourceId, task.adType);
        frequencyRule.requestAd(activity, task, false, this);
    }

    @Override
    public void startCountdown() {
        // This placement always starts with a countdown of 0, unlike SingleViewHandle, which reads
        // the value from config.
        adConfig.onCountdown(0);
    }

    @Override
    public void onVisibilityChanged(Context context, boolean visible, boolean userVisible) {

    }

    @Override
    public void onAttach(Context context) {

    }

    @Override
    public void onError(int code, String message) {
        // Errors go to adConfig with code and message unchanged.
        adConfig.onError(code, message);
    }



}
