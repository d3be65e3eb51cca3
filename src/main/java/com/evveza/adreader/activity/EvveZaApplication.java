package com.evveza.adreader.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.startup.AppConfigStartUp;
import com.evveza.adreader.startup.AsyncStartUp;
import com.evveza.adreader.startup.EvvezaStartupConfig;
import com.evveza.adreader.startup.MMKvInitStartUp;
import com.evveza.adreader.startup.PhoneInfoStartUp;
import com.evveza.adreader.startup.SyncStartUp;
import com.evveza.adreader.startup.UserInfoStartUp;
import com.rousetime.android_startup.AndroidStartup;
import com.rousetime.android_startup.StartupManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The application. Runs the start-up tasks of com.evveza.adreader.startup in the order their
 * dependencies give and holds the process-wide flags the screens share.
 */
public class EvveZaApplication extends Application {

    /**
     * Told when the SDKs that wait for the user's consent have been initialised.
     */
    public interface SdkInitListener {
    }

    private static EvveZaApplication instance;

    /**
     * Listen state: "iflyPlaying" while the speech service plays, "iflyStop" otherwise.
     */
    public static String playState = "iflyStop";
    public static boolean isWelfareNeedRefresh;
    public static String activeTags = "";
    public static boolean isRaffleDialogShown;
    public static boolean isNeedUpgrade;
    public static boolean isEditMenuShow;
    public static boolean mSuccessionSignState;
    public static boolean isBenefitButtonClicked;
    public static boolean mIsHotSplash;

    /**
     * Activities created and not yet destroyed.
     */
    public int activityCount;
    public boolean isNewUser;
    public int guideStep;

    private boolean hideOpenAd;
    private final String sessionToken = UUID.randomUUID().toString();

    public static EvveZaApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityCounter());
        startUp();
        com.evveza.adreader.business.AdSdkInitializer.init(this);
    }

    private void startUp() {
        List<AndroidStartup<?>> startups = new ArrayList<>();
        startups.add(new MMKvInitStartUp());
        startups.add(new SyncStartUp());
        startups.add(new AppConfigStartUp());
        startups.add(new AsyncStartUp());
        startups.add(new PhoneInfoStartUp());
        startups.add(new UserInfoStartUp());
        new StartupManager.Builder()
                .setConfig(new EvvezaStartupConfig().getConfig())
                .addAllStartup(startups)
                .build(this)
                .start()
                .await();
    }

    /**
     * Per-process session id, sent with payment and ad requests.
     */
    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * Set when a page opened from the web bridge should not be covered by the open ad.
     */
    public void setHideOpenAd(boolean hideOpenAd) {
        this.hideOpenAd = hideOpenAd;
    }

    private final class ActivityCounter implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            activityCount++;
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            activityCount--;
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }
    }
}
