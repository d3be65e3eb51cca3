/*
 * Base for the chapter unlock panels. It holds the context, request, reward handler and last
 * lifecycle event that the concrete logic classes share, and it handles reward-ad close and error
 * callbacks for them. A host calls createView, then setData, then start, which runs the attach,
 * bind, load, chapter-shown and show hooks in order. Lifecycle callbacks record the latest event
 * for isPaused, and onCreate and onStop register and unregister with LifecycleHelper. A one-hour
 * cooldown kept in lastShownTime backs isCooldownExpired and isForceRefresh.
 */
package com.evveza.unlock.view.logic.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import advert.AdView;
import ad.reward.AdCallbackDispatcher;
import reward.RewardAdCallback;

import com.evveza.adreader.ui.read.readPage.paging.ChapterContent2;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYHandler;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;

/**
 * 抽取公共控制点
 */
public abstract class AbstractUnlockLogic implements ChapterUnlockView, RewardAdCallback {

    /**
     * Set in createView and null before it. Subclass click handlers and getActivity rely on it.
     */
    protected Context context;
    /**
     * Set by setData. Subclasses read its page and treat a null request or page as nothing to do.
     */
    protected UnlockRequest request;
    protected RewardAdHandler rewardAd;
    /**
     * The latest event from setLifecycleEvent, onResume, onPause or onDestroy; null until the
     * first one arrives.
     */
    protected Lifecycle.Event lifecycleEvent;

    // 1 小时冷却
    public final long expireMillis = 60 * 60 * 1000L;
    /**
     * Zero until setLastShownTime is called, so the cooldown of 60 × 60 × 1000 = 3,600,000 ms
     * counts as expired from the start.
     */
    private long lastShownTime = 0L;

    protected abstract View inflateView(Context context, ViewStub viewStub);

    @Override
    public View createView(Context context, ViewStub viewStub) {
        // Stored before inflating, so inflateView and later handlers can use it.
        this.context = context;
        return inflateView(context, viewStub);
    }

    @Override
    public void setProgress(int progress) {
    }

    /**
     * Order of one load: attach, bind the view, load the type's data, the chapter-shown work,
     * then the show notice.
     */
    @Override
    public void start() {
        onAttach();
        bindView();
        loadData();
        onChapterShow();
        onShow(false, 0);
    }

    @Override
    public void bindView() {
    }

    /** Requests what the type needs from the server (prices); nothing by default. */
    public void loadData() {
    }

    /** Reports and prepares the page of the request's chapter; nothing by default. */
    public void onChapterShow() {
    }

    public void onAttach() {
    }

    public void onShow(boolean fromForceShow, int source) {
    }

    public void onForceShow(boolean isForceShow) {
    }

    /** The reward video was shown to the user. */
    public void onAdExposed() {
    }

    @Override
    public void setData(UnlockRequest request) {
        this.request = request;
    }

    @Override
    public void setLifecycleEvent(Lifecycle.Event event) {
        this.lifecycleEvent = event;
    }

    @Override
    public void onAdPreload() {

    }

    @Override
    public void onAdShow(AdView adView) {

    }

    @Override
    public void onAdHide() {

    }

    @Override
    public void setPage(ChapterContent2 pageData) {

    }

    protected Context getContext() {
        return context;
    }

    /** The activity the view was created in, or null. */
    protected Activity getActivity() {
        Context ctx = context;
        // Walks the ContextWrapper chain through getBaseContext until it reaches an Activity. A
        // context that is neither ends the walk with null.
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    /** The host is paused (last lifecycle event seen). */
    protected boolean isPaused() {
        // Only ON_PAUSE counts. After onResume or onDestroy this is false, and onStop leaves the
        // paused state as it was.
        return lifecycleEvent == Lifecycle.Event.ON_PAUSE;
    }

    /** Cached server data is older than expireMillis and must be requested again. */
    protected boolean isForceRefresh() {
        // This is the same test as isCooldownExpired, driven by lastShownTime rather than by when
        // data was fetched.
        return isCooldownExpired();
    }

    private static void showErrorToast(int code) {
        // Code 30000 gets the network-error message; every other code gets the generic
        // video-failed message.
        if (code == 30000) {
            ToastUtil.showToast(AdManager.getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
        } else {
            ToastUtil.showToast(AdManager.getContext(), "视频请求失败，请重试", Toast.LENGTH_SHORT);
        }
    }

    public boolean isCooldownExpired() {
        // Example: shown at time T, this is false at T plus 59 minutes and true from T plus 60
        // minutes on.
        return System.currentTimeMillis() - lastShownTime >= expireMillis;
    }

    public void setLastShownTime(long currentTimeMillis) {
        lastShownTime = currentTimeMillis;
    }

    @Override
    public void onAdClose(boolean isComplete, boolean isClick) {
        // The hint runs on every close; the success toast appears only when isComplete is true.
        AdCallbackDispatcher.showRewardHint(this, isComplete, isClick);
        if (isComplete) {
            ToastUtil.showToast(AdManager.getContext(), "观看成功，后续章节已解锁", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onCreate() {
        // Registration made here is undone in onStop, not in onDestroy.
        LifecycleHelper.register(this);
    }

    @Override
    public void onDestroy() {
        lifecycleEvent = Lifecycle.Event.ON_DESTROY;
    }

    @Override
    public void onPause() {
        lifecycleEvent = Lifecycle.Event.ON_PAUSE;
    }

    @Override
    public void onResume() {
        lifecycleEvent = Lifecycle.Event.ON_RESUME;
    }

    @Override
    public void onStop() {
        LifecycleHelper.unregister(this);
    }

    @Override
    public void onError(int code, String errorMsg) {
        // The toast is posted through the shared handler rather than shown inside the callback.
        YYHandler.getInstance().weakHandler.post(() -> showErrorToast(code));
    }

    @Override
    public void onReward(Context context, AdRequest2 adRequest2) {
    }
}
