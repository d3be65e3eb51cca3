package com.evveza.sea.ad.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.reader.handle.splash.SplashHandler;

import app.ad.view2.SplashCallback;

/**
 * Full-screen splash-ad screen. It asks the splash handler for an ad and finishes as soon as there
 * is none (ads off, VIP, no config, no fill), the ad is closed, or nothing has shown within
 * {@link #AD_WAIT_MILLIS}; the screen underneath then goes on.
 */
public class YYAdSplashActivity extends Activity {
    /** The longest wait for a splash ad before the screen gives up. */
    static final long AD_WAIT_MILLIS = 5000L;

    private static volatile boolean adClicked;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable giveUp = this::finishSplash;
    private FrameLayout adContainer;
    private SplashHandler splashHandler;
    private boolean adShowing;

    /** True when the user left the last splash ad through a click (to its landing page). */
    public static boolean isAdClicked() {
        return adClicked;
    }

    /** Ad type asked of the splash handler. */
    protected int getSplashAdType() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adClicked = false;
        adContainer = new FrameLayout(this);
        setContentView(adContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!AdSdk.isAdEnabledFlag() || AdSdk.isRewardEnabled() || AdSdk.isVipUser()) {
            finishSplash();
            return;
        }
        handler.postDelayed(giveUp, AD_WAIT_MILLIS);
        try {
            splashHandler = new SplashHandler(getSplashAdType());
            splashHandler.setListener(new SplashCallback() {
                @Override
                public void onAdShow(ad.core.AdInfo shown) {
                    adShowing = true;
                    handler.removeCallbacks(giveUp);
                }

                @Override
                public void onAdHide() {
                    finishSplash();
                }

                @Override
                public void onError(int code, String msg) {
                    finishSplash();
                }

                @Override
                public void onAdClose() {
                    finishSplash();
                }

                @Override
                public ViewGroup getAdContainer() {
                    return adContainer;
                }
            });
            splashHandler.setActivity(this);
        } catch (RuntimeException e) {
            // No ad configuration to work from: the screen goes on without an ad.
            finishSplash();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adShowing && !isFinishing()) {
            // Leaving while the ad shows means the ad was clicked.
            adClicked = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adClicked) {
            // Back from the ad's landing page.
            finishSplash();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(giveUp);
        if (splashHandler != null) {
            // the splash manager (place 1) drops the ad it showed, so the next open ad can match
            splashHandler.stopSplashAd();
            splashHandler.destroy();
            splashHandler = null;
        }
        super.onDestroy();
    }

    private void finishSplash() {
        handler.removeCallbacks(giveUp);
        if (!isFinishing()) {
            finish();
        }
    }
}
