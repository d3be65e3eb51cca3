package com.evveza.sea.ad.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity callbacks an ad registers with the ad lifecycle observer while it is showing; every
 * callback does nothing unless overridden.
 */
public interface AdActivityCallbacks extends Application.ActivityLifecycleCallbacks {
    @Override
    default void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    default void onActivityStarted(Activity activity) {
    }

    @Override
    default void onActivityResumed(Activity activity) {
    }

    @Override
    default void onActivityPaused(Activity activity) {
    }

    @Override
    default void onActivityStopped(Activity activity) {
    }

    @Override
    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    default void onActivityDestroyed(Activity activity) {
    }
}
