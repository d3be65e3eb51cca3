/*
 * Requests bookshelf list ads through BookShelfListAdManager's frequency rule and binds the first
 * render response to a single ad view. setActivity sends the tracked request. loadAds binds the
 * view, attaches it to adConfig and installs a SingleViewListener that reports back to adConfig.
 * Countdown values come from the rule's current config, and startCountdown and getCountdown read
 * different fields of it.
 */
package com.evveza.sea.ad.reader.handle.library;

import android.app.Activity;
import android.content.Context;

import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdPageChecker;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.handle.BaseAdHandler;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;
import com.evveza.sea.ad.bi.AdTracker;
import com.evveza.sea.ad.reader.manager.library.BookShelfListAdManager;

import java.util.List;

import app.ad.listener2.AdEventListener;

public class SingleViewHandle extends BaseAdHandler<RenderAdResponse,AdEventListener> {

    public SingleViewHandle(int adsource, int adType, int maxReuseCount) {
        super(adsource, adType, maxReuseCount);
        // The rule returned for this source becomes frequencyRule, which the request and both
        // countdown methods read.
        setFrequencyRule(AdManager.getInstance().registerHandler(adsource, BookShelfListAdManager.class));
        builder = new AdTask.Builder()
                .setAdType(this.adSource)
                .setPosition(this.adType)
                .setCount(this.maxReuseCount)
                .setRetry(this.adSource)
                .setSourceId("");
    }


    @Override
    public void loadAds(List<RenderAdResponse> adList) {
        // 只取第一个广告
        adList.get(0).bindView(context,v->{
            bindSingleView(v);
        });
    }

    private void bindSingleView(com.evveza.sea.ad.base.view.single.SingleAdView v){
        // adConfig receives the view before the listener that reports to it is bound.
        adConfig.attach(v);
        v.bindAdData(new SingleViewListener(this,v));
    }

    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
        // With rewards enabled only the activity is stored; nothing is reported or requested.
        if (AdSdk.isRewardEnabled()) return;
        AdTask task = builder.build();
        // Reporting happens before requestAd, so every request that is sent is recorded first.
        AdTracker.reportRequest(task.sourceId, task.adType);
        frequencyRule.requestAd(activity, task, false, this);
    }

    /**
     * Returns the countdown field of the current config, or 0 while the rule has no current
     * config.
     */
    public int getCountdown(){
        AdPageChecker adPageChecker = frequencyRule.currentConfig;
        if (adPageChecker == null) return 0;
        else {
            return adPageChecker.adConfig.countdown;
        }
    }

    @Override
    public void startCountdown() {
        final int tiker;
        int countdown = 0;
        // Uses the time of the first primary ad content and falls back to the first default
        // content when the primary list is empty. With no rule or config, both stay 0.
        if (frequencyRule != null && frequencyRule.currentConfig != null) {
            if (frequencyRule.currentConfig.adConfig.adContentList.size() > 0) {
                countdown = frequencyRule.currentConfig.adConfig.adContentList.get(0).time;
            } else if (frequencyRule.currentConfig.adConfig.defaultAdContentList.size() > 0) {
                countdown = frequencyRule.currentConfig.adConfig.defaultAdContentList.get(0).time;
            }
        }
        // Non-positive values become 3: a time of 5 gives 5, while 0 or -2 gives 3.
        tiker = countdown <= 0 ? 3 : countdown;
        adConfig.onCountdown(tiker);

    }

    @Override
    public void onVisibilityChanged(Context context, boolean visible, boolean userVisible) {

    }

    @Override
    public void onAttach(Context context) {

    }

    @Override
    public void onError(int code, String message) {
        // Errors are forwarded to adConfig without changes.
        adConfig.onError(code, message);
    }
}
