package com.evveza.sea.ad.reader.handle.read;

import android.app.Activity;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.bean.read.ReadTaskConfig;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;
import com.evveza.sea.ad.reader.view.page.PageCallback;

import java.util.HashMap;

import app.ad.render2.AdLifecycleView;
import app.ad.render2.AdViewListener;
import app.ads.listener.ViewAdListener;
import config.ChapterAdConfig;
import core.AdView;

/**
 * State of the full-screen ad page inside the reader: the ad on the current ad page, how long it
 * must still show ({@link #getDisplayTime()}), the reward (ad-free) time, the page's theme and the
 * listeners of the page view. An ad page exists only once an ad has been exposed on it
 * ({@link #onAdExposed(AdView)}); until then every question answers "no ad", so the reader pages
 * on normally.
 */
public class PageScreenHandle {

    /** Events of the ad page for the page view. */
    public interface Callback {
        /** The ad page was closed. */
        void onClose();

        /** The flip tip over the page should take this visibility. */
        void onOverlayChange(int visibility);
    }

    /** Default time (milliseconds) an ad page must show before the reader may page on. */
    public static final long DEFAULT_DISPLAY_MILLIS = 3000L;

    final int bookId;
    final int chapterId;
    /** Height (px) the page content may use; set by the page view. */
    public int siteId;
    /** Ad-free minutes granted by a reward. */
    public int freeMinutes;
    /** Highest page index an ad has been rendered on. */
    public int maxRenderIndex;
    /** Page index the reader goes to after the ad page. */
    public int nextPageIndex;

    private PageCallback pageView;
    private Callback callback;
    private ViewAdListener viewListener;
    private AdRemoveCoverView.RemoveCoverCallback coverListener;
    private ReadTaskConfig readBean;
    private Activity activity;
    private String pageKey = "";
    private String sourceTag = "";
    private int pageStyle;
    private int pageColor;
    private int adLimit;
    private int insertInterval;
    private int contentLength;
    private int adOffsetY;
    private boolean cacheEnabled;

    private AdView currentAd;
    private long displayTime;
    private boolean paused;
    private boolean closed;
    private boolean shownTracked;
    private long rewardUntil;

    public PageScreenHandle(int bookId, int chapterId) {
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    // ---- wiring ----

    public void setPageView(PageCallback pageView) {
        this.pageView = pageView;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setViewListener(ViewAdListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setCoverListener(AdRemoveCoverView.RemoveCoverCallback coverListener) {
        this.coverListener = coverListener;
    }

    public void setReadBean(ReadTaskConfig readBean) {
        this.readBean = readBean;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey == null ? "" : pageKey;
    }

    public String getPositionKey() {
        return pageKey;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag == null ? "" : sourceTag;
    }

    /** Page style (day, night, parchment...) and page colour of the reader. */
    public void applyTheme(int pageStyle, int pageColor) {
        this.pageStyle = pageStyle;
        this.pageColor = pageColor;
    }

    public void updateAdConfig(boolean cacheEnabled, int contentLength, int offsetY) {
        this.cacheEnabled = cacheEnabled;
        this.contentLength = contentLength;
        this.adOffsetY = offsetY;
    }

    // ---- the current ad ----

    /** An ad was exposed on the ad page: it becomes the current ad and must show for a while. */
    public void onAdExposed(AdView ad) {
        currentAd = ad;
        closed = false;
        shownTracked = false;
        displayTime = DEFAULT_DISPLAY_MILLIS;
        if (callback != null) callback.onOverlayChange(View.GONE);
    }

    /** Reports the current ad's showing once. */
    public void trackCurrentShown() {
        if (currentAd == null || shownTracked) {
            return;
        }
        shownTracked = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("source", sourceTag);
        params.put("key", pageKey);
        AdSdk.trackEvent("12-66-2", "show", 0, "", params);
    }

    public boolean isCurrentReady() {
        return currentAd != null && !closed;
    }

    /** True while the current ad must still show (the reader may not page on). */
    public boolean isCurrentFinished() {
        return isCurrentReady() && displayTime > 0;
    }

    public boolean canShowAd() {
        return isCurrentReady();
    }

    /** True when an ad page may be shown now: there is an ad and no ad-free time is running. */
    public boolean consumeFreeTime() {
        return isCurrentReady() && !isRewardActive();
    }

    public long getDisplayTime() {
        return paused ? displayTime : Math.max(0, displayTime);
    }

    public void setDisplayTime(long displayTime) {
        this.displayTime = Math.max(0, displayTime);
        if (this.displayTime == 0 && callback != null && currentAd != null) {
            callback.onOverlayChange(View.VISIBLE);
        }
    }

    public boolean isSplashCurrent() {
        return false;
    }

    public boolean isNotSplashShowing() {
        return !isSplashCurrent();
    }

    /** A card ad is shown inside the page (and the page reloads when it closes). */
    public boolean isCardAd() {
        return false;
    }

    /** Height (px) left for the page content below the ad. */
    public int getAvailableHeight() {
        RectF bounds = getAdBounds();
        return bounds == null ? siteId : Math.max(0, siteId - (int) bounds.height());
    }

    /** The current ad's area, or null without an ad. */
    public RectF getAdBounds() {
        if (currentAd == null || viewListener == null) {
            return null;
        }
        ViewGroup container = viewListener.getContainer();
        if (container == null) {
            return null;
        }
        int[] location = new int[2];
        container.getLocationInWindow(location);
        return new RectF(location[0], location[1], location[0] + container.getWidth(), location[1] + container.getHeight());
    }

    /** Passes a touch of the page on: a touch inside the ad is told to listener. */
    public void dispatchTouch(MotionEvent event, int x, int y, AdViewListener listener) {
        RectF bounds = getAdBounds();
        if (bounds != null && listener != null && currentAd instanceof AdLifecycleView
                && event != null && event.getAction() == MotionEvent.ACTION_UP && bounds.contains(x, y)) {
            listener.onTrigger((AdLifecycleView) currentAd);
        }
    }

    public int getAdLimit() {
        return adLimit;
    }

    /** Pages between two ad pages. */
    public int computeInsertInterval() {
        return insertInterval;
    }

    /** Whether the chapter may show ad pages: not when chapter ads are off or the content is empty. */
    public boolean canShowChapter(boolean cacheEnabled, int contentLength, ChapterAdConfig config) {
        return config != null && config.isEnabled() && contentLength > 0 && AdSdk.isAdEnabledFlag();
    }

    // ---- rewards ----

    public boolean isRewardActive() {
        return System.currentTimeMillis() < rewardUntil;
    }

    /** Grants ad-free reading for the given minutes. */
    public void grantFreeMinutes(int minutes) {
        freeMinutes = Math.max(0, minutes);
        rewardUntil = System.currentTimeMillis() + freeMinutes * 60_000L;
    }

    /** True once the ad-free time has run out (and clears it). */
    public boolean checkRewardCountdown() {
        if (rewardUntil > 0 && !isRewardActive()) {
            rewardUntil = 0;
            freeMinutes = 0;
            return true;
        }
        return false;
    }

    // ---- life ----

    public void pauseAll() {
        paused = true;
    }

    public void resumeAll() {
        paused = false;
    }

    public void resumeCurrent() {
        paused = false;
    }

    public void stopCurrent() {
        paused = true;
    }

    /** Shows the current ad again from the start. */
    public void refreshCurrentAd() {
        if (currentAd != null) {
            displayTime = DEFAULT_DISPLAY_MILLIS;
            shownTracked = false;
        }
    }

    /** Moves on to the next ad: the current one is done. */
    public void switchToNextAd() {
        markAdClosed();
    }

    public void markAdClosed() {
        if (currentAd != null && !closed) {
            closed = true;
            displayTime = 0;
            if (callback != null) {
                callback.onOverlayChange(View.VISIBLE);
                callback.onClose();
            }
        }
    }

    /** The page's views are being cleared: the ad page state ends. */
    public void markStateDone() {
        displayTime = 0;
        paused = false;
    }

    public void releaseAll() {
        if (currentAd != null) {
            currentAd.destroy();
        }
        currentAd = null;
        closed = false;
        displayTime = 0;
    }

    public void destroy() {
        releaseAll();
        pageView = null;
        callback = null;
        viewListener = null;
        coverListener = null;
        activity = null;
    }
}
