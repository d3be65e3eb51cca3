/*
 * Wraps a loaded AdMob interstitial as an InsertObj: bindListener installs the SDK full-screen
 * callbacks and then shows the ad. For three listed pages values it also registers activity
 * lifecycle callbacks before showing. These callbacks put a countdown label on the ad activity.
 * When the countdown reaches zero, when the label is tapped, or when the user returns after
 * clicking the ad, the object closes and finishes that activity. The timer and callbacks are kept
 * in fields so that destroy can stop them. Most remaining overrides are empty or return fixed
 * values.
 */
package com.evveza.sea.ad.partner.admobs.template.insert;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.gallatec.coroutine.handler.CoroutineJob;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.insert.InsertCallback;
import com.evveza.sea.ad.base.response.insert.InsertObj;
import com.evveza.sea.ad.partner.AdActivityChecker;
import com.evveza.sea.ad.partner.admobs.AdMobUtils;
import com.evveza.sea.ad.reader.activity.YYAdSplashActivity;
import com.evveza.sea.ad.utils.AdActivityCallbacks;

import bidding.ChannelSettings;

public class AdMobInterstitialObj extends InsertObj<InterstitialAd> {
    /**
     * Set by the SDK click callback and read by onActivityResumed, which treats the next resume of
     * the ad activity after a click as the point to close.
     */
    private boolean clicked = false;

    /**
     * Kept as a field so that destroy and onActivityDestroyed unregister the same instance that
     * was registered.
     */
    AdActivityCallbacks skipCallbacks;
    /**
     * Repeating one-second job created in onActivityCreated. It is cleared when the count reaches
     * zero, on a label tap, on a return after a click, when the ad activity is destroyed, and in
     * destroy.
     */
    CoroutineJob skipTimer;
    /**
     * Seconds left on the label. It starts at 5 to match the initial text and is not reset
     * anywhere in this class.
     */
    int countdown = 5;

    public AdMobInterstitialObj(InterstitialAd ad, AdRequest2 adRequest2) {
        super(ad, adRequest2);
    }

    @Override
    public void requestAd(int width, int height, String slotId, ChannelSettings channelSettings) {

    }

    @Override
    public void destroy() {
        // The SDK callback is detached first, so dismissal events arriving after teardown no
        // longer reach this object.
        if (ad != null) {
            ad.setFullScreenContentCallback(null);
        }
        // The ad activity may never have opened, so its destroy cannot be relied on to stop these.
        if (skipTimer != null) skipTimer.clearQueue();
        if (skipCallbacks != null) AdSdk.getLifecycleObserver().unregisterCallbacks(skipCallbacks);
        super.destroy();
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public void setDuration(int duration) {

    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void refresh() {

    }


    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isValid() {
        // Valid while the age since load is at most AdMobUtils.getExpireTime(). An age exactly
        // equal to that window still counts as valid; one millisecond more does not.
        return System.currentTimeMillis() - getAdInfo().getLoadTime()
                <= AdMobUtils.getExpireTime();
    }

    @Override
    public void bindListener(Activity activity, InsertCallback closeListener) {
        super.bindListener(activity, closeListener);
        // The base binding has already run, so a null ad only skips the SDK callbacks, the
        // lifecycle callbacks and the show.
        if (ad == null) return;

        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // The click is recorded before onClick so that onActivityResumed can close the ad
                // when the user comes back from the click-through.
                clicked = true;
                onClick();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Off the screen: hidden (the floating coin's reward claim), then closed.
                listener.onAdHide(AdMobInterstitialObj.this);
                onAdClose();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Exposure is reported 150 ms after the content shows, on the weak handler;
                // onAdImpression only defers to the default behaviour.
                YYHandler.getInstance().weakHandler.postDelayed(() -> reportImpression(), 150);
            }

            private void reportImpression() {
                // 展示后延时上报曝光
                YYLog.logD("AdMobInterstitial", "onAdImpression report realEcpm: " + getRealEcpm());
                onExpose();
            }
        });

        // 仅这些页面类型显示倒计时跳过/关闭按钮
        if (!("1".equals(getRequest().pages) || "42".equals(getRequest().pages) || "51".equals(getRequest().pages))) {
            // For any other pages value the ad is shown without lifecycle callbacks, so there is
            // no label, no timer and no close on return after a click.
            ad.show(activity);
            return;
        }

        // Registered before show so that the creation of the ad activity is observed. Each
        // callback first checks that the activity is an ad activity.
        skipCallbacks = new AdActivityCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                if (!AdActivityChecker.isAdActivity(activity)) {
                    return;
                }

                ViewGroup decorView = activity.findViewById(android.R.id.content);
                if (decorView == null) return;
                // A view with this tag means the label was already added, so a repeated
                // onActivityCreated creates neither a second label nor a second timer.
                if (decorView.findViewWithTag("yy_admob_skip_countdown") != null) return;

                TextView skipView = new TextView(activity);
                skipView.setTag("yy_admob_skip_countdown");
                // Pages "1" gets one label word and the other two pages get another. Both start at
                // 5 to match countdown.
                skipView.setText("1".equals(getRequest().pages) ? "跳过 5" : "关闭 5");
                skipView.setTextColor(0xFFFFFFFF);
                skipView.setTextSize(14f);
                // Padding, corner radius and margin are given in dp and converted with toPx.
                int hPad = toPx(activity, 12);
                int vPad = toPx(activity, 6);
                skipView.setPadding(hPad, vPad, hPad, vPad);

                GradientDrawable bg = new GradientDrawable();
                bg.setColor(0x80000000);
                bg.setCornerRadius(toPx(activity, 16));
                skipView.setBackground(bg);

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.TOP | Gravity.END;
                int margin = toPx(activity, 16);
                lp.setMargins(margin, margin, margin, margin);
                skipView.setLayoutParams(lp);

                // The timer starts when the activity is created, before the label is attached, and
                // runs every 1000 ms on the main dispatcher.
                skipTimer = CoroutineHandler.scheduleRepeating(Dispatcher.MAIN, () -> tickCountdown(activity, skipView), 1000);

                skipView.setOnClickListener(v -> onSkipClicked(activity, v));

                // The label is added in a posted runnable; addSkipView checks the parent so an
                // already attached view is not added twice.
                decorView.post(() -> addSkipView(skipView, decorView));
            }

            private static void addSkipView(TextView skipView, ViewGroup decorView) {
                if (skipView.getParent() == null) {
                    decorView.addView(skipView);
                }
            }

            private void tickCountdown(Activity activity, TextView skipView) {
                // A tick that arrives while the activity is finishing or destroyed does nothing
                // and does not decrement the count.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                // Starting from 5, the ticks show 4, 3, 2 and 1. The fifth tick reaches 0, stops
                // the timer and switches to the final label.
                countdown--;
                if (countdown <= 0) {
                    if (skipTimer != null) skipTimer.clearQueue();
                    skipView.setText("1".equals(getRequest().pages) ? " 跳过 " : " 关闭 ");
                    // If the splash activity reports a click, reaching zero only stops the timer
                    // and changes the text; the label can still be tapped to close.
                    if (!YYAdSplashActivity.isAdClicked()) {
                        onAdClose();
                        CoroutineHandler.postDelayed(Dispatcher.MAIN, () -> finishFromTimer(activity), 100);
                    }
                } else {
                    skipView.setText("1".equals(getRequest().pages) ? "跳过 " + countdown : "关闭 " + countdown);
                }
            }

            private static void finishFromTimer(Activity activity) {
                activity.finish();
            }

            private void onSkipClicked(Activity activity, View v) {
                // A tap works at any count: it stops the timer, closes, and finishes the activity
                // 100 ms later on the main dispatcher.
                if (skipTimer != null) skipTimer.clearQueue();
                onAdClose();
                CoroutineHandler.postDelayed(Dispatcher.MAIN, () -> finishFromSkip(activity), 100);
            }

            private static void finishFromSkip(Activity activity) {
                activity.finish();
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                AdActivityCallbacks.super.onActivityResumed(activity);
                if (!AdActivityChecker.isAdActivity(activity)) {
                    return;
                }

                // The flag is cleared before closing, so each click leads to at most one close on
                // resume.
                if (clicked) {
                    clicked = false;
                    if (skipTimer != null) skipTimer.clearQueue();
                    onAdClose();
                    CoroutineHandler.postDelayed(Dispatcher.MAIN, () -> finishFromResume(activity), 100);
                }
            }

            private static void finishFromResume(Activity activity) {
                activity.finish();
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                AdActivityCallbacks.super.onActivityDestroyed(activity);
                if (!AdActivityChecker.isAdActivity(activity)) {
                    return;
                }
                // The timer stops and the callbacks unregister themselves when the ad activity is
                // destroyed.
                if (skipTimer != null) skipTimer.clearQueue();
                AdSdk.getLifecycleObserver().unregisterCallbacks(skipCallbacks);
            }
        };
        AdSdk.getLifecycleObserver().registerCallbacks(skipCallbacks);

        ad.show(activity);
    }

    @Override
    public void attachView(View adView) {

    }

    @Override
    public void show3() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void cancel() {

    }

    private static int toPx(Activity activity, int dp) {
        // Scales dp by the display density and rounds. For example, 16 dp at density 2.75 gives 44
        // px.
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }
}
