package com.evveza.sea.ad.reader.handle.reward;

import android.app.Activity;

import com.evveza.sea.ad.AdSdk;

import adlistener.RewardAdListener;

/**
 * The reward-ad handler the app's screens use: {@link RewardHandler} with the entry points under
 * the names the screens call. {@link #show(Activity)} requests an ad and shows it once loaded;
 * {@link #preload(Activity)} only loads it. When ads are blocked or switched off, no request is
 * made and the listener hears {@code onError} at once, so the screen goes on without a reward.
 */
public class RewardAdHandler extends RewardHandler {
    /** Error code for "no ad could be had". */
    public static final int NO_AD = 20005;

    public RewardAdHandler(int adType, int position, int count, String tag) {
        super(adType, position, count, tag);
    }

    public RewardAdHandler(int adType, int position, int count, String tag, int scene) {
        super(adType, position, count, tag, scene);
    }

    public void setCallback(RewardAdListener listener) {
        setListener(listener);
    }

    public void setAdListener(RewardAdListener listener) {
        setListener(listener);
    }

    public void setRewardListener(RewardAdListener listener) {
        setListener(listener);
    }

    public void setRewardCallback(RewardAdListener listener) {
        setListener(listener);
    }

    /** Requests a reward ad for this place and shows it when it has loaded. */
    public void show(Activity activity) {
        if (reportNoAd()) {
            return;
        }
        setActivity(activity);
    }

    /** Shows at once when nothing is cached, else waits for {@link #show(Activity)}. */
    public void load(Activity activity) {
        if (reportNoAd()) {
            return;
        }
        setHostActivity(activity);
    }

    /** Loads an ad for later without showing it; a blocked ad layer loads nothing. */
    public void preload(Activity activity) {
        if (AdSdk.isAdBlocked() || !AdSdk.isAdEnabledFlag()) {
            return;
        }
        setContextActivity(activity);
    }

    private boolean reportNoAd() {
        if (AdSdk.isAdBlocked() || !AdSdk.isAdEnabledFlag()) {
            onLoadFailed(NO_AD, "no ad");
            return true;
        }
        return false;
    }
}
