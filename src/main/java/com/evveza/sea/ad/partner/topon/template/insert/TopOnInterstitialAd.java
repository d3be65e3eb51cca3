/*
 * Wraps a loaded TopOn interstitial so the SDK can show and release it, and for three slot types
 * adds a tappable skip/close countdown on top of the ad's activity. The constructor captures the
 * SDK's top ad info and request id, which getSdkRequestId and releaseAd later use. bindListener
 * registers an activity lifecycle callback before showing the ad. That callback builds the overlay
 * when an ad activity is created, closes on a tap, on countdown end or on a pending close, and
 * removes itself when that activity is destroyed. destroy posts releaseAd to the main dispatcher,
 * which detaches SDK listeners, clears the cache entry and stops the countdown.
 */
package com.evveza.sea.ad.partner.topon.template.insert;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDKGlobalSetting;
import com.anythink.interstitial.api.ATInterstitial;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.Coroutines;
import com.gallatec.coroutine.handler.Job;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.insert.InsertCallback;
import com.evveza.sea.ad.base.response.insert.InsertObj;
import com.evveza.sea.ad.partner.AdActivityChecker;
import com.evveza.sea.ad.partner.topon.TopOnAdUtils;
import com.evveza.sea.ad.reader.activity.YYAdSplashActivity;
import com.evveza.sea.ad.utils.AdActivityCallbacks;

import bidding.ChannelSettings;

import java.util.Collections;

public class TopOnInterstitialAd extends InsertObj<ATInterstitial> {

    private ATAdInfo topAdInfo;
    private String requestId;

    /**
     * Seconds left on the overlay label, starting at 5 and dropping by one per tick, so the label
     * reads 4, 3, 2, 1 and the fifth tick reaches 0 and ends the countdown.
     */
    int countdownSeconds = 5;
    Job countdownTask;
    boolean pendingClose;
    /**
     * Kept as a field so that both onActivityDestroyed and releaseAd unregister the same callback
     * instance.
     */
    AdActivityCallbacks skipCallback;

    /**
     * Reads the top ad info once from the SDK status; with a null ad or no reported top info,
     * topAdInfo and requestId stay null, so getSdkRequestId returns null and releaseAd skips the
     * cache clear.
     */
    public TopOnInterstitialAd(ATInterstitial ad, AdRequest2 requestData) {
        super(ad, requestData);
        if (ad == null) {
            return;
        }

        ATAdStatusInfo adStatusInfo = ad.checkAdStatus();
        if (adStatusInfo != null && adStatusInfo.getATTopAdInfo() != null) {
            this.topAdInfo = adStatusInfo.getATTopAdInfo();
            this.requestId = adStatusInfo.getATTopAdInfo().getRequestId();
        }
    }

    @Override
    public void requestAd(int screenWidth, int screenHeight, String intervalPercent, ChannelSettings channelSettings) {
    }

    @Override
    public void show3() {
    }

    @Override
    public void reset() {

    }

    @Override
    public void destroy() {
        // Release is posted to the main dispatcher, the same one the countdown ticks on, rather
        // than run on the caller's thread.
        Coroutines.post(Dispatcher.MAIN, this::releaseAd);
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public void setDuration(int duration) {

    }

    @Override
    public int getProgress() {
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
    public boolean isAdReady() {
        if (ad == null) {
            return false;
        }
        return ad.isAdReady();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public boolean isValid() {
        // Valid while the milliseconds since the ad info timestamp do not exceed the TopOn cache
        // expiry; with an expiry of 1,800,000, an ad stamped 1,800,001 ms ago is no longer valid.
        return System.currentTimeMillis() - getAdInfo().getTimestamp() <= TopOnAdUtils.getCacheExpiry();
    }

    @Override
    public String getSdkRequestId() {
        return requestId;
    }

    private void releaseAd() {
        if (ad != null) {
            ad.setAdSourceStatusListener(null);
            ad.setAdDownloadListener(null);
            ad.setAdListener(null);
            if (topAdInfo != null) {
                ATSDKGlobalSetting.clearCache(AdSdk.getContext(), Collections.singletonList(topAdInfo));
            }
        }
        // The ad activity may never have opened, so its destroy cannot be relied on to stop these.
        if (countdownTask != null) countdownTask.stop();
        if (skipCallback != null) AdSdk.getLifecycleObserver().unregisterCallbacks(skipCallback);
        super.destroy();
    }

    /**
     * Converts dp to pixels with rounding; at density 2.75, 12 dp gives 33 px and 6 dp gives
     * round(16.5) = 17 px.
     */
    private static int dpToPx(Activity activity, int dp) {
        float density = activity.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    @Override
    public void bindListener(Activity activity, InsertCallback listener) {
        super.bindListener(activity, listener);
        if (ad == null) {
            return;
        }
        // Only these three slot types get the overlay, and any other type just shows the ad. The
        // callback is registered before ad.show so it is already listening when the ad's activity
        // is created.
        if (getRequest().slotType == 1 || getRequest().slotType == 42 || getRequest().slotType == 51) {
            skipCallback = new AdActivityCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                    if (!AdActivityChecker.isAdActivity(activity)) {
                        return;
                    }
                    ViewGroup rootView = activity.findViewById(android.R.id.content);
                    if (rootView == null) {
                        return;
                    }
                    // The tag lookup stops a second overlay from being added to a content view
                    // that already has one.
                    if (rootView.findViewWithTag("yy_admob_skip_countdown") != null) {
                        return;
                    }
                    TextView skipText = new TextView(activity);
                    skipText.setTag("yy_admob_skip_countdown");
                    // Slot type 1 gets the skip wording and every other type the close wording,
                    // each followed by the starting count.
                    skipText.setText(getRequest().slotType == 1 ? "跳过 5" : "关闭 5");
                    skipText.setTextColor(Color.WHITE);
                    skipText.setTextSize(14);
                    skipText.setPadding(dpToPx(activity, 12), dpToPx(activity, 6), dpToPx(activity, 12), dpToPx(activity, 6));

                    GradientDrawable bg = new GradientDrawable();
                    // ARGB colour with alpha 0x80, a half-transparent black behind the white text.
                    bg.setColor(0x80000000);
                    bg.setCornerRadius(dpToPx(activity, 16));
                    skipText.setBackground(bg);

                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.TOP | Gravity.END;
                    int margin = dpToPx(activity, 16);
                    lp.setMargins(margin, margin, margin, margin);
                    skipText.setLayoutParams(lp);

                    // 启动倒计时
                    countdownTask = Coroutines.scheduleRepeating(Dispatcher.MAIN, () -> {
                        // Ticks do nothing once the ad activity is finishing or destroyed, so a
                        // late tick neither counts down nor finishes it again.
                        if (activity.isFinishing() || activity.isDestroyed()) return;
                        countdownSeconds--;
                        if (countdownSeconds <= 0) {
                            if (countdownTask != null) countdownTask.stop();
                            skipText.setText(getRequest().slotType == 1 ? " 跳过 " : " 关闭 ");
                            // When an ad click has been recorded, the auto-close is skipped. The
                            // label still switches to its final wording, and the user closes the
                            // ad by tapping it.
                            if (!YYAdSplashActivity.isAdClicked()) {
                                onAdClose();
                                // onAdClose runs immediately, and finishing the activity is posted
                                // to the main dispatcher 100 ms later.
                                Coroutines.postDelayed(Dispatcher.MAIN, activity::finish, 100);
                            }
                        } else {
                            skipText.setText(getRequest().slotType == 1 ? "跳过 " + countdownSeconds : "关闭 " + countdownSeconds);
                        }
                    }, 1000);

                    // 点击跳过/关闭按钮
                    skipText.setOnClickListener(v -> {
                        // A tap stops the countdown first, so a later tick cannot reach the
                        // auto-close after this manual close.
                        if (countdownTask != null) {
                            countdownTask.stop();
                        }
                        onAdClose();
                        Coroutines.postDelayed(Dispatcher.MAIN, activity::finish, 100);
                    });

                    // 通过视图队列添加，已有父布局时不再添加
                    rootView.post(() -> {
                        if (skipText.getParent() == null) {
                            rootView.addView(skipText);
                        }
                    });
                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                    AdActivityCallbacks.super.onActivityDestroyed(activity);
                    if (!AdActivityChecker.isAdActivity(activity)) {
                        return;
                    }
                    // Once the ad activity is gone, the countdown stops and the callback
                    // unregisters itself, so it does not react to later ad activities.
                    if (countdownTask != null) countdownTask.stop();
                    AdSdk.getLifecycleObserver().unregisterCallbacks(skipCallback);
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    AdActivityCallbacks.super.onActivityResumed(activity);
                    if (!AdActivityChecker.isAdActivity(activity)) {
                        return;
                    }
                    // A pending close is cleared before it is acted on, so it fires only once,
                    // when the ad activity resumes.
                    if (pendingClose) {
                        pendingClose = false;
                        if (countdownTask != null) {
                            countdownTask.stop();
                        }
                        onAdClose();
                        Coroutines.postDelayed(Dispatcher.MAIN, activity::finish, 100);
                    }
                }
            };
            AdSdk.getLifecycleObserver().registerCallbacks(skipCallback);
        }
        // The ad is shown for every slot type, after the optional overlay callback is in place.
        ad.show(activity);
    }
}
