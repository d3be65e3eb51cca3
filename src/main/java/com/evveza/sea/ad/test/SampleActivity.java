package com.evveza.sea.ad.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.evveza.sea.ad.base.view.single.SingleAdView;

/**
 * Debug screen for trying the ad layer: the test listeners show their events as toasts and put a
 * loaded ad into {@link #adContainer}; closing the ad empties it.
 */
public class SampleActivity extends Activity {
    /** Where a loaded test ad is shown. */
    public ViewGroup adContainer;
    /** The test ad being shown, or null. */
    public SingleAdView currentAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adContainer = new FrameLayout(this);
        setContentView(adContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showToast(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    /** The test ad was closed: it is removed from the screen. */
    public void onAdClosed() {
        runOnUiThread(() -> {
            currentAdView = null;
            if (adContainer != null) {
                adContainer.removeAllViews();
            }
        });
    }

    @Override
    protected void onDestroy() {
        currentAdView = null;
        super.onDestroy();
    }
}
