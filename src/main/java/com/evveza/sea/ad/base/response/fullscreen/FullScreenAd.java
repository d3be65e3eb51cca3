/*
 * Full-screen ad item that takes its FullScreenCallback through bindListener with an Activity.
 */
package com.evveza.sea.ad.base.response.fullscreen;

import android.app.Activity;

import core.AdItem;

public interface FullScreenAd extends AdItem {

    void bindListener(Activity activity, FullScreenCallback listener);
}
