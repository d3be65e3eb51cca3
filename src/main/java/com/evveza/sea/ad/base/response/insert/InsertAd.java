/*
 * Interstitial ad item that takes its InsertCallback through bindListener with an Activity.
 */
package com.evveza.sea.ad.base.response.insert;

import android.app.Activity;

import core.AdItem;

public interface InsertAd extends AdItem {

    void bindListener(Activity activity, InsertCallback listener);

}
