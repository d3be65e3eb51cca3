/*
 * Tracks the app's activities to decide when to show a hot-start splash and when to request pop
 * ads. startedCount, raised on start and lowered on stop, tells foreground from background. The
 * first start after the app returns from the background may launch the splash activity, provided
 * the configured interval has passed. pendingHotSplash and pendingPopCheck link the steps: going
 * to the background arms a pop check, and the check runs on the next start, or after the launched
 * splash activity is destroyed. Created, resumed and destroyed events are also passed on to
 * registered callbacks, and activityStack keeps live activities in creation order for top-activity
 * queries and for closing ad activities.
 */
package com.evveza.sea.ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.bi.AdLogManager;
import com.evveza.sea.ad.reader.activity.YYAdHotSplashActivity;
import com.evveza.sea.ad.reader.controller.HotSplashController;
import com.evveza.sea.ad.reader.handle.pop.AppPopAdHandler;
import com.evveza.sea.ad.reader.handle.pop.AppPopAdManager;
import com.evveza.sea.ad.reader.handle.pop.ExitPopAdHandler;
import com.evveza.sea.ad.reader.manager.splash.SplashAdManager;
import com.evveza.sea.ad.touch.TouchManager;

import app.ad.AdKvStore;
import app.ad.AdState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    final String mainActivityName = "MainActivity";
    public final String readActivityName = "ReadActivity";
    final String hotSplashActivityName = "YYAdHotSplashActivity";
    /**
     * Matched with contains, so this text anywhere in a class name counts.
     */
    final String packagePrefix = "com.evveza";

    /**
     * Zero or below means no activity is started, which is how the code tells that the app is in
     * the background.
     */
    private int startedCount;
    /**
     * Set when the last activity stops, and again when a hot splash is launched.
     */
    private long lastBackgroundTime;
    /**
     * One-shot: the next start that qualifies for a splash resets it instead of showing one.
     */
    private boolean skipHotSplash;
    /**
     * One-shot: consumed by the next MainActivity creation.
     */
    private boolean skipAdOnLaunch;
    private String currentActivityName;

    /**
     * In creation order, and an activity leaves only when it is destroyed. The last entry is the
     * newest activity, which is not always the visible one.
     */
    private final List<Activity> activityStack = new ArrayList<>();
    /**
     * Set when this class launches the hot splash. While it is set, the pop check on start waits
     * for that activity's destruction.
     */
    private boolean pendingHotSplash;
    private boolean pendingPopCheck = false;

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        try {
            // An exception in one callback is caught outside the loop, so the callbacks after it
            // miss this event, but the rest of the method still runs.
            synchronized (lifecycleCallbacks) {
                for (ActivityLifecycleCallbacks callback : lifecycleCallbacks) {
                    callback.onActivityCreated(activity, savedInstanceState);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        activityStack.add(activity);

        String className = activity.getClass().getName();
        String simpleName = activity.getClass().getSimpleName();
        // A MainActivity whose class name contains the package prefix counts as the main screen.
        // Its creation restores pending logs and cached touch records, then requests pop config
        // unless skipAdOnLaunch asked to skip once.
        if (className.contains(packagePrefix) && mainActivityName.equals(simpleName)) {
            mainActivity = activity;
            AdLogManager.getInstance().recoverPendingLogs();
            TouchManager.getInstance().loadCachedRecord();
            if (skipAdOnLaunch) {
                YYLog.logE("Pop_Ad_Enter","自动打开书籍，跳过本次广告加载---");
                skipAdOnLaunch = false;
            } else {
                AppPopAdManager.getInstance().requestConfig();
            }
        }
    }

    /**
     * Runs after a reader activity is destroyed. If no reader is left, the oldest remaining
     * activity, or null when the stack is empty, goes to the exit pop handler.
     */
    private void notifyExitPopIfNoReader() {
        boolean readerStillOpen = false;
        for (Activity a : activityStack) {
            if (readActivityName.equals(a.getClass().getSimpleName())) {
                readerStillOpen = true;
                break;
            }
        }
        if (!readerStillOpen && ExitPopAdHandler.instance != null) {
            android.app.Activity homeActivity = activityStack.isEmpty() ? null : activityStack.get(0);
            ExitPopAdHandler.instance.setActivity(homeActivity);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Only the first start after going to the background is checked, because startedCount is
        // raised only at the end of this method.
        if (AdSdk.isAdReady() && AdSdk.isAdEnabledFlag() && startedCount <= 0) {

            int adGapTime = AdKvStore.getSplashIntervalSec();
            // A missing or non-positive interval is treated as 1 second. Example: with an interval
            // of 30, a return after 20 seconds fails the time check and takes the else branch.
            if (adGapTime <= 0) {
                adGapTime = 1;
            }

            if ((System.currentTimeMillis() - lastBackgroundTime) >= adGapTime * 1000L
                    && !activity.getClass().getName().equals("com.evveza.adreader.activity.SplashActivity")  //不在闪屏页拉热启
                    && !activity.getClass().getName().equals("com.evveza.sea.ad.reader.activity.YYAdHotSplashActivity")
                    && !activity.getClass().getName().equals("com.evveza.adreader.push.helper.PushActivity")
                    && activity.getClass().getName().contains("com.evveza.adreader")
                    && !AdSdk.isRestrictedNow()) {
                try {
                    // A handler of another type makes the cast throw, and the catch below swallows
                    // it, so no splash is shown.
                    SplashAdManager splashManager = (SplashAdManager) AdManager.getInstance().getHandler(1);
                    if (splashManager != null && (AdState.isActive() || splashManager.hasValidAd())) {
                        if (!skipHotSplash) {
                            // Tracking gets the old background time before it is replaced by the
                            // current time.
                            HotSplashController.getInstance().track(lastBackgroundTime, true);
                            lastBackgroundTime = System.currentTimeMillis();
                            Intent intent = new Intent(activity, YYAdHotSplashActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            Bundle bundle = new Bundle();
                            bundle.putString("YYHotSplash", "Time " + System.currentTimeMillis());
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                            pendingHotSplash = true;
                        } else {
                            skipHotSplash = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Reached when the time check fails or the activity is excluded, and logged as a
                // start without a splash.
                HotSplashController.getInstance().track(lastBackgroundTime, false);
            }
        }

        // Back in the foreground without a hot splash: reload the pop ads
        if (startedCount <= 0 && pendingPopCheck && !pendingHotSplash) {
            pendingPopCheck = false;
            AppPopAdHandler.getInstance().preload();
            AppPopAdManager.getInstance().requestConfig();
        }

        // Raised last, so both checks above see the count from before this start.
        startedCount++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        try {
            synchronized (lifecycleCallbacks) {
                for (ActivityLifecycleCallbacks callback : lifecycleCallbacks) {
                    callback.onActivityResumed(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The last resumed activity, which can differ from getTopActivityName after activities
        // finish out of order.
        currentActivityName = activity.getClass().getName();

        // These two handlers are read from static instances and may be null, unlike
        // AppPopAdHandler, which is fetched through getInstance.
        AppPopAdManager appPopAdManager = AppPopAdManager.instance;
        if (appPopAdManager != null) {
            appPopAdManager.setCurrentActivity(activity);
        }
        ExitPopAdHandler exitPopAdHandler = ExitPopAdHandler.instance;
        if (exitPopAdHandler != null) {
            exitPopAdHandler.setCurrentActivity(activity);
        }
        AppPopAdHandler.getInstance().setCurrentActivity(activity);

    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity.getClass().getName().contains(packagePrefix)) {
            // Flushes pending logs whenever one of the app's own activities is paused.
            AdLogManager.getInstance().flushAll();
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedCount--;
        // When the count reaches zero the app is treated as backgrounded: the pop check is armed
        // and the interval timer starts.
        if (startedCount <= 0) {
            pendingPopCheck = true;
            lastBackgroundTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        try {
            synchronized (lifecycleCallbacks) {
                for (ActivityLifecycleCallbacks callback : lifecycleCallbacks) {
                    callback.onActivityDestroyed(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activityStack.remove(activity);

        String simpleName = activity.getClass().getSimpleName();
        if (readActivityName.equals(simpleName)) {
            notifyExitPopIfNoReader();
        }
        // Only a splash launched by this class triggers the config request. A splash started
        // elsewhere leaves the flag false.
        if (hotSplashActivityName.equals(simpleName) && pendingHotSplash) {
            pendingHotSplash = false;
            AppPopAdManager.getInstance().requestConfig();
        }
    }

    /**
     * Walks down from the newest activity and finishes each one whose class starts with one of the
     * listed package prefixes. It stops at the first one that does not match, so matching
     * activities below it stay open. The stack entries are removed later, when each finished
     * activity is destroyed.
     */
    public void finishAdActivities() {
        if (activityStack.size() <= 0) {
            return;
        }
        for (int i = activityStack.size() - 1; i >= 0; --i) {
            Activity mActivity = activityStack.get(i);
            String activityClass = activityStack.get(i).getClass().getName();
            if (activityClass.startsWith("com.baidu.mobads.sdk") || activityClass.startsWith("com.qq.e")
                    || activityClass.startsWith("com.bytedance.sdk.openadsdk")
                    || activityClass.startsWith("com.google.android")) {
                mActivity.finish();
            } else {
                break;
            }
        }
    }

    public String getTopActivityName() {
        // Empty string when no activity is alive.
        if (activityStack.size() <= 0) {
            return "";
        }
        return activityStack.get(activityStack.size() - 1).getClass().getName();
    }

    public Activity getTopActivity() {
        // Null when no activity is alive.
        if (activityStack.isEmpty()) return null;
        return activityStack.get(activityStack.size() - 1);
    }

    public String getCurrentActivityName() {
        return currentActivityName;
    }

    public boolean isForeground() {
        // True while at least one activity is started.
        return startedCount > 0;
    }

    public boolean isSkipHotSplash() {
        return skipHotSplash;
    }

    /**
     * Guarded by its own monitor in every method that reads or changes it, since registration can
     * happen while events are being relayed.
     */
    private final List<ActivityLifecycleCallbacks> lifecycleCallbacks = new ArrayList<>();

    public void registerCallbacks(ActivityLifecycleCallbacks lifecycleCallbacks) {
        try {
            synchronized (this.lifecycleCallbacks) {
                // A callback equal to one already registered is not added again.
                if (!this.lifecycleCallbacks.contains(lifecycleCallbacks)) {
                    this.lifecycleCallbacks.add(lifecycleCallbacks);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearCallbacks() {
        try {
            synchronized (this.lifecycleCallbacks) {
                this.lifecycleCallbacks.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterCallbacks(ActivityLifecycleCallbacks lifecycleCallbacks) {
        try {
            synchronized (this.lifecycleCallbacks) {
                try {
                    Iterator<ActivityLifecycleCallbacks> iterator = this.lifecycleCallbacks.iterator();
                    while (iterator.hasNext()) {
                        ActivityLifecycleCallbacks activityLifecycleCallbacks = iterator.next();
                        // Compares by identity and removes only the first match.
                        if (activityLifecycleCallbacks == lifecycleCallbacks) {
                            iterator.remove();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSkipHotSplash(boolean skipHotSplash) {
        this.skipHotSplash = skipHotSplash;
    }

    /**
     * Has to be set before MainActivity is created to skip the ad request for that launch.
     */
    public void setSkipAdOnLaunch(boolean skip) {
        this.skipAdOnLaunch = skip;
    }

    /**
     * This class assigns it only when a MainActivity is created and does not clear it when that
     * activity is destroyed.
     */
    public Activity mainActivity;
}
