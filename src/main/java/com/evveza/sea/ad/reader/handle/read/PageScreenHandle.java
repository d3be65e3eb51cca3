package com.evveza.sea.ad.reader.handle.read;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdPageChecker;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.manager.AdLoader;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.response.base.render.RenderAd;
import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;
import com.evveza.sea.ad.base.response.splash.SplashAd;
import com.evveza.sea.ad.base.response.splash.SplashAdListener;
import com.evveza.sea.ad.bean.read.ReadTaskConfig;
import com.evveza.sea.ad.reader.manager.read.PageScreenManager;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;
import com.evveza.sea.ad.reader.view.page.PageCallback;

import java.util.HashMap;
import java.util.List;

import app.ad.render2.AdLifecycleView;
import app.ad.render2.AdViewListener;
import app.ads.listener.ViewAdListener;
import ad.core.AdInfo;
import config.ChapterAdConfig;
import core.AdCoreView;
import core.AdView;

/**
 * The reader's between-page full-screen ad (place {@link #SITE_ID}, manager {@link PageScreenManager}):
 * asks the manager for an ad when the reader allows it ({@link #setActivity}), keeps the loaded ad
 * for the next ad page and shows it there ({@link #markAdClosed()}), and holds the state of the ad
 * on the current ad page: how long it must still show ({@link #getDisplayTime()}), the reward
 * (ad-free) time, the page's theme and the listeners of the page view. The pages between two ad
 * pages come from the place's config ({@link #computeInsertInterval()}). Without a loaded ad the
 * reader passes the ad page by ({@link #isCurrentFinished()}).
 */
public class PageScreenHandle {

    /** Events of the ad page for the page view. */
    public interface Callback {
        /** The ad page was closed. */
        void onClose();

        /** The flip tip over the page should take this visibility. */
        void onOverlayChange(int visibility);
    }

    /** The ad place of the reader's between-page ad (site 15, beside the page banner's 5). */
    public static final int SITE_ID = 15;

    private final PageScreenManager manager = AdManager.getInstance().registerHandler(SITE_ID, PageScreenManager.class);
    private final AdTask task = new AdTask.Builder().setAdType(SITE_ID).setRetry(SITE_ID).build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The ad loaded for the next ad page, not shown yet. */
    private volatile RenderAd pendingAd;
    private volatile boolean requesting;
    private final AdLoader<RenderAd> loader = new AdLoader<RenderAd>() {
        @Override
        public void loadAds(List<RenderAd> ads) {
            requesting = false;
            if (ads != null && !ads.isEmpty()) {
                pendingAd = ads.get(0);
            }
        }

        @Override
        public void onError(int code, String msg) {
            requesting = false;
            mainHandler.post(() -> {
                if (viewListener != null) viewListener.onError(code, msg);
            });
        }
    };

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

    /** The reader allows a page ad: the place's manager is asked for one unless one is loaded or coming. */
    public void setActivity(Activity activity) {
        this.activity = activity;
        if (activity == null || pendingAd != null || requesting || isRewardActive()) {
            return;
        }
        requesting = true;
        manager.requestAd(activity, task, false, loader);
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
        displayTime = displayMillis();
        if (callback != null) callback.onOverlayChange(View.GONE);
    }

    /** How long (milliseconds) an ad page must show before the reader may page on: the place's countdown. */
    private long displayMillis() {
        AdPageChecker config = manager.currentConfig;
        return config == null ? 0 : config.adConfig.countdown * 1000L;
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

    private boolean isShowing() {
        return currentAd != null && !closed;
    }

    /** True when the reader may leave the ad page: no ad shows on it, or its display time is over. */
    public boolean isCurrentReady() {
        return !isShowing() || displayTime <= 0;
    }

    /** True when there is no ad for the ad page (none loaded, none showing): the reader passes it by. */
    public boolean isCurrentFinished() {
        return pendingAd == null && !isShowing();
    }

    public boolean canShowAd() {
        return isShowing();
    }

    /** True when an ad shows on the page and no ad-free time is running. */
    public boolean consumeFreeTime() {
        return isShowing() && !isRewardActive();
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

    /** Most page ads a day, from the place's config (0 before it came). */
    public int getAdLimit() {
        AdPageChecker config = manager.currentConfig;
        return config == null ? 0 : config.adConfig.dailyLimit;
    }

    /** Pages between two ad pages: the place's config gives the page the ad shows after (0 before it came). */
    public int computeInsertInterval() {
        AdPageChecker config = manager.currentConfig;
        return config == null ? 0 : config.adConfig.firstShowPage;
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

    /**
     * True when the page's countdown must run: an ad has just gone up on the page with its display
     * time, or the ad-free time has just run out (which is then cleared).
     */
    public boolean checkRewardCountdown() {
        if (isShowing() && displayTime > 0) {
            return true;
        }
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
            displayTime = displayMillis();
            shownTracked = false;
        }
    }

    /** Moves on to the next ad: the current one is done. */
    public void switchToNextAd() {
        closeCurrent();
    }

    /** The reader reached an ad page: the ad shown before is closed and the loaded one is shown on this page. */
    public void markAdClosed() {
        closeCurrent();
        RenderAd ad = pendingAd;
        ViewGroup container = viewListener == null ? null : viewListener.getContainer();
        if (ad == null || container == null) {
            return;
        }
        pendingAd = null;
        currentAd = ad;
        closed = false;
        displayTime = displayMillis();
        if (ad instanceof SplashAd) {
            ((SplashAd<?>) ad).attach(container, new SplashAdListener() {
                @Override
                public void onAdExposed(AdCoreView shown) {
                    if (viewListener != null) viewListener.onAdShow(ad);
                }

                @Override
                public void onAdClosed(AdInfo shown) {
                    if (currentAd == ad) setDisplayTime(0);
                }
            });
        } else if (ad instanceof RenderAdResponse) {
            ((RenderAdResponse<?>) ad).render(activity, view -> {
                container.removeAllViews();
                view.renderTo(container);
                if (viewListener != null) viewListener.onAdShow(ad);
            });
        }
    }

    private void closeCurrent() {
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
        pendingAd = null;
        pageView = null;
        callback = null;
        viewListener = null;
        coverListener = null;
        activity = null;
    }
}
