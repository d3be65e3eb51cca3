/*
 * Builds the splash layout for one native ad and runs the skip countdown that ends it. setNativeAd
 * fills in the logo, a video or the first image, and a call-to-action label, collects the
 * clickable views and starts the countdown. A main-looper Handler then ticks once a second until
 * the count passes zero or the close view is tapped; either path calls finishAd. Window attach and
 * detach, each tick and the finish are all reported through the single StateListener, which must
 * be set before the view is attached for onShown to be seen.
 */
package com.evveza.sea.api.response.splash.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.Glide;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.R;
import com.evveza.sea.api.nativeAd.NativeAd2;

import java.util.ArrayList;
import java.util.List;

import options.Options;

/**
 * Splash layout with a 5-second skip countdown. It observes the host lifecycle so the countdown
 * holds while the Activity is paused and goes on once it resumes.
 */
public class ApiSplashView extends FrameLayout implements LifecycleObserver {
    public ApiSplashView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.api_splash_view_mix, this);
        initHandler();
    }

    public List<View> getClickList() {
        return clickList;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
        paused = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        paused = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a LifecycleOwner context gets pause and resume tracking; with any other context
        // paused stays false and the count never holds.
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        }
        if (stateListener != null) {
            stateListener.onShown();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d("CheckSensorInfo", "onDetachedFromWindow: ");
        // Removing pending ticks stops the handler from reaching finishAd after the view has left
        // the window.
        cancelCountdown();
        if (stateListener != null) {
            stateListener.onSkipped();
        }
    }

    private void onCloseClick(View v) {
        // Pending ticks are cancelled first so the handler cannot call finishAd a second time
        // after this close.
        cancelCountdown();
        finishAd();
    }

    /**
     * Each call appends the detail views to clickList again and posts one more tick. Calling it
     * twice makes two tick chains run together.
     */
    public void setNativeAd(NativeAd2 ad) {
        this.nativeAd = ad;
        setupViews();
    }

    private void setupViews() {
        closeView = findViewById(R.id.ad_mix_api_splash_close);
        closeView.setOnClickListener(this::onCloseClick);
        ImageView logoImg = findViewById(R.id.ad_mix_api_splash_logo);
        logoImg.setBackgroundResource(nativeAd.getLogoResId());
        // 2: video creative
        if (nativeAd.getInteractionType() == 2) {
            FrameLayout videoGroup = findViewById(R.id.ad_mix_api_splash_video_group);
            Options options = new Options.Builder().enabled(Util.Network.isWifiConnected()).limit(0).build();
            View videoView = nativeAd.createVideoView(getContext(), options);
            videoGroup.addView(videoView, new FrameLayout.LayoutParams(-1, -1));
        } else {
            ImageView splashImg = findViewById(R.id.ad_mix_api_splash_img);
            List<String> imageList = nativeAd.getImageUrls();
            // A null or empty list leaves the image view without content; only the first URL is
            // loaded, through Glide.
            if (imageList != null && imageList.size() > 0) {
                Glide.with(splashImg).load(imageList.get(0)).into(splashImg);
            }
        }

        View detailView = findViewById(R.id.ad_mix_api_splash_detail);
        TextView detailTextView = findViewById(R.id.ad_mix_api_splash_detail_text);
        String text = nativeAd.getButtonText();
        // A null or empty button text falls back to one of two fixed labels, chosen by
        // getBehavior.
        if (TextUtils.isEmpty(text)) {
            // 13: download behaviour
            if (nativeAd.getBehavior() == 13) {
                text = "立即下载";
            } else {
                text = "查看详情";
            }
        }
        detailTextView.setText(text);

        clickList.add(detailView);
        clickList.add(detailTextView);

        // The countdown starts here, when the ad is set, not when the view is attached.
        updateCountdown();
    }

    // Ticks the skip countdown once per second; a tick arriving while paused is deferred by a second.
    @SuppressLint({"HandlerLeak"})
    private void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == 1) {
                    // Trace from 5: ticks report 5, 4, 3, 2, 1, 0 one second apart, and the
                    // message after 0 calls finishAd. An unpaused view therefore finishes about
                    // six seconds after setNativeAd.
                    if (countdown <= 0) {
                        finishAd();
                        return;
                    }
                    // While paused nothing is decremented and no onCountdown is sent.
                    if (paused) {
                        sendEmptyMessageDelayed(1, 1000);
                        return;
                    }
                    countdown--;
                    updateCountdown();
                }
            }
        };
    }

    @SuppressLint({"SetTextI18n"})
    private void updateCountdown() {
        if (stateListener != null) {
            stateListener.onCountdown(countdown);
        }
        // Each call schedules exactly one next tick, so the chain goes on only while handleMessage
        // keeps calling back here.
        handler.sendEmptyMessageDelayed(1, 1000);
        if (closeView != null) {
            closeView.setText("跳过 " + countdown);
        }
    }

    void cancelCountdown() {
        if (handler != null) {
            // A null token removes every pending message and callback on this handler, ending the
            // tick chain.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Calls onSkipped then onAdClose, and does nothing without a listener. It does not cancel the
     * countdown, but the tick that reaches it posts no further message.
     */
    void finishAd() {
        if (stateListener != null) {
            stateListener.onSkipped();
            stateListener.onAdClose();
        }
    }

    List<View> clickList = new ArrayList<>();
    NativeAd2 nativeAd;
    /**
     * Seconds left on the skip label; only the handler decrements it, and nothing resets it.
     */
    int countdown = 5;
    TextView closeView;
    StateListener stateListener;
    /**
     * Created in the constructor on the main looper, so ticks and finishAd run on the UI thread.
     */
    public Handler handler;
    final int type = 1;
    /**
     * Set and cleared by the lifecycle callbacks and read by the handler on each tick.
     */
    boolean paused = false;

    public interface StateListener {
        void onCountdown(int countdown);

        void onShown();

        void onSkipped();

        void onAdClose();
    }
}
