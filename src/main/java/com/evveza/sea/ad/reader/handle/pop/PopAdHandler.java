/*
 * Generic interstitial handler for a position chosen by its caller, registered with AdManager
 * under InsertAdManager. The constructor prepares one AdTask builder that each setActivity call
 * builds and sends through the frequency rule. When ads arrive, loadAds counts a show and posts
 * binding of the first ad to the activity stored by the base class.
 */
package com.evveza.sea.ad.reader.handle.pop;

import android.app.Activity;
import android.content.Context;

import app.ad.AdKvStore;
import popad.PopAdCallback;

import com.evveza.common.YYHandler;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.handle.BaseAdHandler;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.response.insert.InsertAd;
import com.evveza.sea.ad.bi.AdTracker;
import com.evveza.sea.ad.reader.manager.pop.InsertAdManager;

import java.util.List;

public class PopAdHandler extends BaseAdHandler<InsertAd, PopAdCallback> {


    public PopAdHandler(int adPosition, int interval, int order) {
        super(adPosition, interval, order);
        setFrequencyRule(AdManager.getInstance().registerHandler(adPosition, InsertAdManager.class));
        // Built once from the inherited type, position and count with an empty ad key, then reused
        // for every request.
        adTaskBuilder = new AdTask.Builder()
                .setAdType(adType)
                .setPosition(position)
                .setCount(count)
                .setRetry(adType)
                .setAdKey("");
    }


    /**
     * 准备就绪，展示广告
     */
    @Override
    public void loadAds(List<InsertAd> list) {
        // 记录弹窗广告展示次数
        AdKvStore.incrementWelfareInsertAdShowTime();

        // The show count is saved before the posted binding runs, so it rises even if binding
        // happens later.
        YYHandler.getInstance().weakHandler.post(() -> bindFirstAd(list));
    }

    private void bindFirstAd(List was) {
        InsertAd popAd = (InsertAd) was.get(0);
        // Binds to the activity stored by super.setActivity; the list must be non-empty.
        popAd.bindListener(activity, new PopAdListener(this));
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStatusChanged(Context context, boolean isShow, boolean onlyLoad) {

    }

    @Override
    public void onAttach(Context context) {

    }

    @Override
    public void onLoadError(int code, String msg) {

    }

    @Override
    public void setActivity(Activity activity) {
        // Stored before the reward check, so the activity is kept even when no request is sent.
        super.setActivity(activity);
        if (AdSdk.isRewardEnabled()) {
            return;
        }
        AdTask adTask = adTaskBuilder.build();
        AdTracker.reportRequest(adTask.adKey, adTask.adType);
        frequencyRule.activateFetchedConfig();
        frequencyRule.requestAd(activity, adTask, false, this);
    }

}
