package com.evveza.sea.ad.base.handle;

import android.app.Activity;
import android.content.Context;

import com.evveza.sea.ad.base.manager.AdLoader;
import com.evveza.sea.ad.base.manager.BaseAdManager;

import java.util.List;

/**
 * Ties one ad place of a screen to the manager of its slot ({@link #frequencyRule}): builds the
 * request task, asks the manager for ads and hands them (or "no ad") to the screen's listener
 * ({@link #adConfig}). T is the ad type the manager delivers, L the screen's listener type.
 * Every lifecycle hook is optional; without ads configured the manager answers
 * {@link #onError}.
 */
public abstract class BaseAdHandler<T, L> implements AdLoader<T> {
    /** 广告来源 / 广告位 */
    protected int adSource;
    protected int adType;
    /** 位置 */
    protected int position;
    /** 数量 */
    protected int count;
    protected int maxCount;
    protected int maxReuseCount;
    /** 上报标记 */
    protected String tag = "";

    /** 广告位对应的管理器 */
    public BaseAdManager frequencyRule;
    /** 请求任务构建器 */
    protected AdTask.Builder builder;
    protected AdTask.Builder adTaskBuilder;
    protected AdTask.Builder taskBuilder;
    protected AdTask.Builder adTask;

    /** 屏幕监听 */
    public L adConfig;
    public L callback;

    protected Context context;
    public Activity activity;

    public BaseAdHandler(int adSource, int position, int count) {
        this.adSource = adSource;
        this.adType = adSource;
        this.position = position;
        this.count = count;
        this.maxCount = count;
        this.maxReuseCount = count;
    }

    public void setFrequencyRule(BaseAdManager<?> manager) {
        this.frequencyRule = manager;
    }

    public BaseAdManager getFrequencyRule() {
        return frequencyRule;
    }

    public void setListener(L listener) {
        this.adConfig = listener;
        this.callback = listener;
    }

    public L getListener() {
        return adConfig;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    // These record the activity only: subclasses override setActivity to request, and call these
    // from it, so calling setActivity here would loop.
    public void setHostActivity(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public void setContextActivity(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    /** Ads ready for this place. */
    @Override
    public abstract void loadAds(List<T> ads);

    /**
     * No ad for this place; subclasses pass it on to their listener. The managers report it under
     * several names and each handler takes it under one of its own: whichever name is called, the
     * failure reaches the handler's own one ({@link #handOnFailure}).
     */
    @Override
    public void onError(int code, String message) {
        handOnFailure(code, message);
    }

    public void onNoAdLoad(int code, String msg) {
        handOnFailure(code, msg);
    }

    public void onLoadError(int code, String msg) {
        handOnFailure(code, msg);
    }

    @Override
    public void onLoadFailed(int code, String msg) {
        handOnFailure(code, msg);
    }

    private static final String[] FAILURE_NAMES = {"onError", "onLoadFailed", "onLoadError", "onNoAdLoad"};
    private boolean handingOnFailure;

    /** Calls the first failure method of FAILURE_NAMES that the handler's class overrides, once. */
    private void handOnFailure(int code, String msg) {
        if (handingOnFailure) {
            return;
        }
        handingOnFailure = true;
        try {
            for (String name : FAILURE_NAMES) {
                if (getClass().getMethod(name, int.class, String.class).getDeclaringClass() == BaseAdHandler.class) {
                    continue;
                }
                switch (name) {
                    case "onError": onError(code, msg); break;
                    case "onLoadFailed": onLoadFailed(code, msg); break;
                    case "onLoadError": onLoadError(code, msg); break;
                    default: onNoAdLoad(code, msg); break;
                }
                return;
            }
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        } finally {
            handingOnFailure = false;
        }
    }

    public boolean canShow() {
        return frequencyRule != null && frequencyRule.isConfigAvailable();
    }

    public void startCountdown() {
    }

    public void onAdStart() {
    }

    public void onAttach(Context context) {
        this.context = context;
    }

    public void onDetach(Context context) {
    }

    public void bindManager(Context context) {
        this.context = context;
    }

    public void onVisibilityChanged(Context context, boolean visible, boolean userVisible) {
    }

    public void onStatusChanged(Context context, boolean isShow, boolean onlyLoad) {
    }

    public void onRefresh(Context context, boolean bidding, boolean refreshType) {
    }

    public void onLifecycle(Context owner, boolean activityCreated, boolean firstActivityCreate) {
    }

    public void scheduleLoad(Context context, boolean preload, boolean enableSlidableAd) {
    }

    public void reload(Context context, boolean landscape, boolean swipe) {
    }

    public void onResume(Context context, boolean needReload, boolean skip) {
    }

    public void onLoadRequest(Context context, boolean useExistingTask, boolean skip) {
    }

    public void onReset() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /**
     * Stops listening: the manager's queued entries for this place are dropped. The screen's
     * listener stays, as an ad already shown may still report; a handler that silences it clears
     * adConfig itself (SplashHandler).
     */
    public void destroy() {
        callback = null;
        activity = null;
        context = null;
    }
}
