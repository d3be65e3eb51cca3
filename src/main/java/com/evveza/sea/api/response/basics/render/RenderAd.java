package com.evveza.sea.api.response.basics.render;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;

import com.evveza.sea.api.nativeAd.ClickTracker;
import com.evveza.sea.api.response.basics.base.BaseAdObject;

import java.util.List;

/**
 * An own-API ad that renders into views: it keeps its listener and its view, follows whether it is
 * showing or downloading, records touches on its click views for the click tracker, and can open
 * the ad on a shake of the device (while registered).
 *
 * @param <T> the listener type
 */
public abstract class RenderAd<T> extends BaseAdObject {
    /** Touches stronger than this (m/s², gravity removed) count as a shake. */
    static final float SHAKE_THRESHOLD = 15f;

    public T listener;
    public View adView;
    public final ClickTracker clickTracker = new ClickTracker();
    private boolean showing;
    private long impressionTime;
    private boolean downloading;
    private SensorManager sensorManager;
    private SensorEventListener shakeListener;

    public void setListener(T listener) {
        this.listener = listener;
    }

    public T getListener() {
        return listener;
    }

    public void attachView(View view) {
        this.adView = view;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Follows touches on the views: the touch's start and end go to the click tracker and a
     * completed touch is passed to {@link #onViewClicked(View, int)} with the views' type
     * (1 click views, 2 dislike views, 3 open-app buttons).
     */
    public void bindTouchListeners(List<View> views, int type) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view == null) continue;
            // the view takes the touch it follows, so its end reaches it and not the list below
            view.setClickable(true);
            view.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    clickTracker.onTouchStart(v.getWidth(), v.getHeight());
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    clickTracker.onTouchEnd(1);
                    onViewClicked(v, type);
                }
                return false;
            });
        }
    }

    /** A touch on one of the bound views completed: the ad is clicked from the view's screen. */
    protected void onViewClicked(View view, int type) {
        handleClick(view.getContext() instanceof Activity ? (Activity) view.getContext() : null, type);
    }

    /** Starts listening for a shake of the device; a shake calls {@link #onShake()}. */
    public void registerShakeSensor(Context context) {
        if (context == null || shakeListener != null) {
            return;
        }
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        if (sensor == null) {
            return;
        }
        shakeListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                float x = event.values[0], y = event.values[1], z = event.values[2];
                if (Math.sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD) {
                    clickTracker.onTouchEnd(2);
                    onShake();
                }
            }

            @Override
            public void onAccuracyChanged(Sensor s, int accuracy) {
            }
        };
        sensorManager.registerListener(shakeListener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    /** Stops listening for shakes. */
    public void detachSensor() {
        if (sensorManager != null && shakeListener != null) {
            sensorManager.unregisterListener(shakeListener);
        }
        shakeListener = null;
    }

    /** The device was shaken while the ad showed. */
    protected void onShake() {
    }

    /**
     * The ad's view went on screen: it counts as shown from now, the ad records its display and the
     * listener hears of it.
     */
    public void recordImpression(View view) {
        if (view != null) {
            adView = view;
        }
        impressionTime = System.currentTimeMillis();
        setShowing(true);
        if (ad != null) {
            ad.bindView(adView);
        }
        if (listener instanceof RenderAdListener) {
            ((RenderAdListener) listener).onAdShow();
        }
    }

    /** Time (milliseconds) of the last impression, 0 before any. */
    public long getImpressionTime() {
        return impressionTime;
    }

    /** The ad was closed: it no longer shows and no longer listens for shakes. */
    public void notifyAdClosed() {
        setShowing(false);
        detachSensor();
    }

    /**
     * The user clicked the ad ({@code clickSource} 1 click views, 2 shake, 3 open-app button): the
     * click is recorded for the click tracker, the ad takes its own action (a local ad runs its
     * strategy's show) and the listener hears of the click. Ad kinds that open a landing page do so
     * on top.
     */
    public void handleClick(Activity activity, int clickSource) {
        clickTracker.onTouchEnd(clickSource);
        if (ad != null) {
            ad.onPrepare(activity, getTemplateType());
        }
        if (listener instanceof RenderAdListener) {
            ((RenderAdListener) listener).onAdClick();
        }
    }
}
