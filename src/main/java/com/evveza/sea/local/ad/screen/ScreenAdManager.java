/*
 * Chooses between two screen ad strategies, registered under layout codes 5002 (native) and 5001
 * (reward video), and forwards calls to the chosen one. canShow asks them in insertion order and
 * remembers the first that agrees in current. onShow, buildRequest and show then act on current,
 * and they do nothing or return null until one is chosen. createContainer looks up a strategy by
 * the code it is given rather than using current.
 */
package com.evveza.sea.local.ad.screen;

import android.app.Activity;

import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.local.ad.AdContainer;
import com.evveza.sea.local.ad.AdStrategy;

import java.util.LinkedHashMap;
import java.util.Map;

public class ScreenAdManager implements AdStrategy {

    /**
     * The LinkedHashMap keeps insertion order, so the native ad is always asked before the reward
     * video in canShow.
     */
    Map<Integer, AdStrategy> adMap = new LinkedHashMap<>();
    AdStrategy current;

    public ScreenAdManager() {
        adMap.put(5002, new ScreenNativeAd());
        adMap.put(5001, new ScreenRewardVideoAd());
    }

    @Override
    public AdContainer createContainer(int adChgCount) {
        AdStrategy adStrategy = adMap.get(adChgCount);
        // An unregistered code gives a null container.
        return adStrategy == null ? null : adStrategy.createContainer(adChgCount);
    }

    @Override
    public void onShow(Object ad) {
        if (current != null) {
            current.onShow(ad);
        }
    }

    @Override
    public AdRequest2 buildRequest(AdTask task) {
        return current == null ? null : current.buildRequest(task);
    }

    @Override
    public void show(Activity activity, Object o) {
        if (current != null) {
            current.show(activity, o);
        }
    }

    @Override
    public void reset() {
        if (current != null) {
            current.reset();
        }
        for (Map.Entry<Integer, AdStrategy> entry : adMap.entrySet()) {
            entry.getValue().reset();
        }
    }

    @Override
    public boolean canShow() {
        boolean can = false;
        for (Map.Entry<Integer, AdStrategy> entry : adMap.entrySet()) {
            AdStrategy value = entry.getValue();
            // A strategy's canShow may update counters, as the reward video's does, and the loop
            // stops at the first true, so later strategies are not asked. If none agrees, current
            // keeps its previous value.
            can = value.canShow();
            if (can) {
                current = value;
                break;
            }
        }
        return can;
    }

    @Override
    public int getLayout() {
        // Requires canShow to have chosen current first; before that current is null.
        return current.getLayout();
    }
}
