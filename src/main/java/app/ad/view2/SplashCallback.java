/*
 * Callback for a splash ad that must supply its container view and hear when the ad closes.
 */
package app.ad.view2;

import android.view.ViewGroup;

import app.ads.listener.AdCallback;

public interface SplashCallback extends AdCallback {

    void onAdClose();

    ViewGroup getAdContainer();

}
