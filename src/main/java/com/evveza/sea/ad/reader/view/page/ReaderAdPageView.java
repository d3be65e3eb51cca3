/*
 * Runs one ad page inside a reader: it binds to a container layout and a PageCallback, and hands
 * ad loading, touch, timing and drawing queries to a PageScreenHandle created on each attach.
 * attachPage must run before most other public methods, because they dereference pageScreenHandle,
 * pageCallback or the views it looks up. Page lifecycle calls update pageState, drive a flip-tip
 * countdown Handler and refresh a reward text-link tip. Tapping that tip either posts a VIP
 * purchase event or starts a rewarded ad. A granted reward stores an ad-free end time, queues a
 * success toast for the next resume and notifies the callback.
 */
package com.evveza.sea.ad.reader.view.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gallatec.multi.MultiConfigHub;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.toast.YYToast;
import com.evveza.common.util.ScreenUtils;
import com.evveza.data.conf.RewardAdCache;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.bean.read.ReadTaskConfig;
import com.evveza.sea.ad.reader.controller.FreeTimeTracker;
import com.evveza.sea.ad.reader.controller.ReaderAdConfigController;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.sea.ad.reader.controller.RewardTipController;
import com.evveza.sea.ad.reader.handle.read.PageScreenHandle;
import com.evveza.sea.ad.reader.handle.reward.RewardHandler;
import com.evveza.sea.ad.reader.view.NextTipView;
import com.evveza.sea.ad.reader.view.ScreenRewardTipView;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;
import com.evveza.sea.ad.touch.CpcConfigManager;
import com.evveza.sea.ad.ui.container.AdParentLayout;
import com.evveza.sea.local.AdManager;

import lint.LintSuppress;

import app.ad.AdKvStore;
import app.ad.render2.AdViewListener;
import app.ads.listener.ViewAdListener;
import config.ChapterAdConfig;
import app.model4.ValueHolder;
import core.AdView;
import ad.reward.AdCallbackDispatcher;
import reward.RewardAdCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.HashMap;

public class ReaderAdPageView extends PageRewardView {
    /**
     * Background style id set by setThemeColors; styles 2 and 7 select the parchment look in both
     * applyPageBackground and drawBackground.
     */
    int pageStyle;
    int textColor;
    Activity activity;
    AdParentLayout adContainer;
    ViewGroup container;
    View innerContainer;
    public volatile ScreenRewardTipView rewardTipView;
    public NextTipView nextTipView;
    public LinearLayout bottomTipLayout;
    PageCallback pageCallback;
    TextView flipTipView;
    PageScreenHandle pageScreenHandle;
    /**
     * Time the reward tip was last shown; showRewardAd folds it into the ad key.
     */
    protected long rewardTipShowTime;
    /**
     * Read seconds captured when the tip was shown, passed to RewardHandler as its last argument.
     */
    private int channelId;
    int screenWidth;
    int screenHeight;
    /**
     * Set by onRewardGranted so that the next onResume shows the success toast exactly once.
     */
    private boolean rewardPending;
    /**
     * Countdown step: each tick subtracts 300 ms from the display time and reschedules itself 300
     * ms later.
     */
    final int tickIntervalMillis = 300;
    final int countdownMessage = 2;
    boolean released = false;
    /**
     * Last state passed to onPageChanged or onPageShown; isPageType compares against it and
     * RewardTipController.shouldShowTip receives it.
     */
    int pageState = 0;
    /**
     * Armed when an ad is exposed; onPause consumes it to schedule one page reload for card ads.
     */
    boolean pendingAdRefresh = false;

    // Counts down the remaining forced display time shown on the flip tip.
    @LintSuppress("HandlerLeak")
    private final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Each tick shows the countdown text, writes back remaining minus 300 ms and reposts
            // itself; e.g. 1000 ms ticks at 1000, 700, 400 and 100, then the stored -200 fails the
            // check and the plain "tap or swipe" text replaces the countdown, ending the loop.
            if (msg.what == countdownMessage && flipTipView != null) {
                long remaining = pageScreenHandle.getDisplayTime();
                if (remaining > 0) {
                    int secs = YYUtils.getSecondNum(remaining);
                    pageScreenHandle.setDisplayTime(remaining - tickIntervalMillis);
                    String tip = secs + "s后，点击或滑动继续阅读";
                    flipTipView.setText(tip);
                    countdownHandler.sendEmptyMessageDelayed(countdownMessage, tickIntervalMillis);
                } else {
                    flipTipView.setText("点击或滑动继续阅读");
                }
            }
        }
    };

    /**
     * Screen size is cached once here; getAdRect uses it as the last-resort full-screen rect.
     */
    public ReaderAdPageView(Activity activity1) {
        activity = activity1;
        screenWidth = ScreenUtils.getScreenWidth(activity1);
        screenHeight = ScreenUtils.getScreenHeight(activity1);
    }

    public boolean isPageLocked() {
        return pageScreenHandle.isCurrentFinished();
    }

    /**
     * Calls AdManager.destroyAll before destroying this page's handle.
     */
    public void clearPageData() {
        AdManager.destroyAll();
        pageScreenHandle.destroy();
    }

    /**
     * Stores the screen height minus 60 dp in the handle's siteId; e.g. a 2400 px screen at
     * density 3 gives 2400 - 180 = 2220. It uses screen metrics, not the container's measured
     * size.
     */
    private void updateContentHeight() {
        pageScreenHandle.siteId =
                ScreenUtils.getScreenHeight(AdSdk.getContext()) - YYUtils.dp2px(AdSdk.getContext(), 60);
    }

    /**
     * Styles 2 and 7 use the parchment drawable, unless the callback reports a transparent theme,
     * in which case the background is cleared and alpha reset. Other listed ids get a solid color;
     * an unlisted id leaves the previous background in place.
     */
    public void applyPageBackground(int bgId) {
        if (bgId == 2 || bgId == 7) {
            if (pageCallback.isTransparentTheme()) {
                innerContainer.setAlpha(1f);
                innerContainer.setBackgroundResource(0);
            } else {
                innerContainer.setBackgroundResource(R.drawable.yy_read_parchment);
            }
        } else {
            innerContainer.setAlpha(1f);
            if (bgId == 3) {
                innerContainer.setBackgroundColor(Color.parseColor("#F6F6F6"));
            } else if (bgId == 1) {
                innerContainer.setBackgroundColor(Color.parseColor("#D7E3CB"));
            } else if (bgId == 4 || bgId == 8) {
                innerContainer.setBackgroundColor(Color.parseColor("#FDE4E1"));
            } else if (bgId == 5) {
                innerContainer.setBackgroundColor(Color.parseColor("#2E2620"));
            } else if (bgId == 6) {
                innerContainer.setBackgroundColor(Color.parseColor("#161616"));
            }
        }
    }

    /**
     * Order matters: the bottom tip layout is decided first, and it is hidden entirely, with no
     * further work, when a splash page leaves less than 68 dp. Next, full-screen reward mode hides
     * the text link. Only after that does RewardTipController decide whether the link shows.
     */
    private void updateRewardTip(ScreenRewardTipView tipView) {
        if (tipView == null || pageScreenHandle == null) {
            return;
        }
        if (pageScreenHandle.isSplashCurrent()) {
            if (pageScreenHandle.getAvailableHeight()
                    < ScreenUtils.dpToPx(AdSdk.getContext(), 68)) {
                bottomTipLayout.setVisibility(View.GONE);
                return;
            }

            bottomTipLayout.setVisibility(View.VISIBLE);
            nextTipView.setVisibility(View.VISIBLE);
        } else {
            bottomTipLayout.setVisibility(View.VISIBLE);
            nextTipView.setVisibility(View.GONE);
        }

        if (isFullScreen()) {
            tipView.setVisibility(View.GONE);
            YYLog.logD("RewardTip", "满足全屏，不展示文字链");
            return;
        }
        // Showing the tip records its show time and the current read seconds, then updates the
        // controller's hour; showRewardAd later builds the ad key and handler from these values.
        if (RewardTipController.getInstance().shouldShowTip(pageCallback.chapterId(), pageState)) {
            tipView.showTip(
                    RewardTipController.getInstance().getRewardTip(),
                    2,
                    pageStyle,
                    textColor);
            rewardTipShowTime = System.currentTimeMillis();
            channelId = AdSdk.getReadSeconds();
            RewardTipController.getInstance().updateHour();
            tipView.setVisibility(View.VISIBLE);
            tipView.setOnClickListener(v -> onRewardTipClick(tipView, v));
            nextTipView.setTipVisible(true, pageStyle);
        } else {
            tipView.setVisibility(View.GONE);
            nextTipView.setTipVisible(false, pageStyle);
        }
    }

    /**
     * Debounced by the tip's view id. When ReaderAdConfigController is enabled, the click posts
     * ValueHolder(15) on the EventBus with type 2 and buyVip 1 instead of playing a rewarded ad.
     * In both branches one click event is tracked.
     */
    private void onRewardTipClick(ScreenRewardTipView tipView, View clickedView) {
        if (ClickUtil.isFastDoubleClick(tipView.getId())) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (ReaderAdConfigController.getInstance().isEnabled()) {
            params.put("type", "2");
            params.put("buyVip", "1");
            EventBus.getDefault().post(new ValueHolder(15));
        } else {
            params.put("type", RewardTipController.getInstance().getTypeCode());
            showRewardAd();
        }
        AdSdk.trackEvent("12-62-2", "click", 0, "", params);
    }

    /**
     * Builds a RewardHandler from the current book, the chapter, a key formatted with the tip show
     * time, and channelId. The listener is attached before setActivity, which is the last call
     * made on the handler.
     */
    private void showRewardAd() {
        PageCallback cb = pageCallback;
        if (cb == null) {
            return;
        }
        int currentBookId = cb.bookId();
        int currentChapterId = cb.chapterId();
        String adKey =
                AdSdk.formatAdKey(
                        currentBookId, currentChapterId, 21, 12, rewardTipShowTime);
        RewardHandler handler =
                new RewardHandler(64, currentBookId, currentChapterId, adKey, channelId);
        handler.setListener(
                new RewardAdCallback() {
                    private void showRetryToast() {
                        YYToast.showToast(
                                activity, "休息一下再试", 0, AdSdk.isNightMode());
                    }

                    @Override
                    public void onAdPreload() {
                        AdCallbackDispatcher.dispatchPreload(this);
                    }

                    @Override
                    public void onAdShow(AdView view) {
                        AdCallbackDispatcher.onRewardGranted(this, view);
                    }

                    @Override
                    public void onAdHide() {
                        AdCallbackDispatcher.onAdComplete(this);
                    }

                    @Override
                    public void onAdClose(boolean isRewarded, boolean isComplete) {
                        AdCallbackDispatcher.showRewardHint(
                                this, isRewarded, isComplete);
                        // Returns early when no callback is attached; otherwise a close without
                        // reward is tracked under the same event id that onError uses.
                        PageCallback cb2 = pageCallback;
                        if (cb2 == null) {
                            return;
                        }
                        if (!isRewarded) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("type",
                                    RewardTipController.getInstance().getTypeCode());
                            AdSdk.trackEvent("12-62-4", "show", 0, "", params);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // On failure it tracks the event, posts the retry toast 200 ms later on
                        // the shared weak handler, and resets FreeTimeTracker.
                        if (AdSdk.DebugConfig.debugEnabled) {
                            Log.d("RewardTip", "code: " + errorCode + " message:" + msg);
                        }
                        HashMap<String, String> params = new HashMap<>();
                        params.put("type",
                                RewardTipController.getInstance().getTypeCode());
                        AdSdk.trackEvent("12-62-4", "show", 0, "", params);
                        YYHandler.getInstance()
                                .weakHandler.postDelayed(this::showRetryToast, 200L);
                        FreeTimeTracker.getInstance().reset();
                    }

                    @Override
                    public void onReward(Context cc, AdRequest2 request) {
                        if (AdSdk.DebugConfig.debugEnabled) {
                            Log.d("RewardTip", "onReward: ");
                        }
                        onRewardGranted();
                    }
                });
        handler.setActivity(activity);
    }

    /**
     * Returns without action when AdSdk.isRewardEnabled() is true, while free time is active, when
     * rewards are blocked, or when canShowAd returns false. Otherwise it reloads the page and
     * starts a free timer; e.g. 5 free minutes gives 5 * 60 * 1000 = 300000 ms.
     */
    private void tryAutoShowReward() {
        if (AdSdk.isRewardEnabled()) {
            return;
        }
        if (isFreeTimeActive()
                || AdSdk.isRewardBlocked()) {
            return;
        }
        if (!canShowAd()) {
            return;
        }
        reloadPage();
        pageCallback.startFreeTimer(getFreeMinutes() * 60L * 1000);
    }

    /**
     * Clearing the flag after the toast keeps later resumes silent until another reward is
     * granted.
     */
    private void showRewardToastIfPending() {
        if (rewardPending) {
            YYToast.showToast(
                    AdSdk.getContext(),
                    RewardTipController.getInstance().getSuccessTip(),
                    0,
                    AdSdk.isNightMode());
            rewardPending = false;
        }
    }

    /**
     * Sets the released flag and triggers a CPC config load.
     */
    public void disableTouch() {
        released = true;
        CpcConfigManager.getInstance().loadCpcConfig();
    }

    /**
     * Pauses ads and stops the countdown. If an ad was exposed since the last pause and the
     * current ad is a card ad, a page reload is posted 300 ms later. The flag is cleared whether
     * or not that reload is posted.
     */
    public void onPause() {
        pageScreenHandle.pauseAll();
        countdownHandler.removeCallbacksAndMessages(null);
        if (pendingAdRefresh) {
            if (pageCallback != null && pageScreenHandle.isCardAd()) {
                YYHandler.getInstance().weakHandler.postDelayed(() -> this.reloadPage(), 300L);
            }
            pendingAdRefresh = false;
        }
    }

    /**
     * Restarts the countdown only while display time remains. It then may start the auto reward
     * flow and shows any pending success toast.
     */
    public void onResume() {
        pageScreenHandle.resumeAll();
        if (pageScreenHandle.getDisplayTime() > 0) {
            countdownHandler.sendEmptyMessageDelayed(countdownMessage, tickIntervalMillis);
        }
        tryAutoShowReward();
        showRewardToastIfPending();
    }

    public void onStop() {}

    public boolean isPageType(int type) {
        return pageState == type;
    }

    public boolean isContentReady() {
        return pageScreenHandle.canShowAd();
    }

    /**
     * Answers through pageScreenHandle.consumeFreeTime; tryAutoShowReward gates on this result.
     */
    public boolean canShowAd() {
        return pageScreenHandle.consumeFreeTime();
    }

    public void dispatchTouch(MotionEvent motionEvent, int rowId, int dragX, AdViewListener dragListener) {
        pageScreenHandle.dispatchTouch(motionEvent, rowId, dragX, dragListener);
    }

    /**
     * Returns false without drawing when the current item is finished. Otherwise it draws the
     * parchment bitmap for styles 2 and 7, or fills with bgId. Because drawColor takes a color,
     * bgId here is a color int, unlike the style id used by applyPageBackground.
     */
    public boolean drawBackground(Bitmap bitmap, int bgId, Bitmap parchmentBitmap) {
        if (pageScreenHandle.isCurrentFinished()) {
            return false;
        }
        Canvas canvas = new Canvas(bitmap);
        if (pageStyle == 2 || pageStyle == 7) {
            canvas.drawBitmap(parchmentBitmap, 0, 0, null);
        } else {
            canvas.drawColor(bgId);
        }
        return true;
    }

    /**
     * Refreshes the page first when a reward is pending, then computes the end time as now plus
     * the reward minutes; e.g. 30 minutes gives now + 1800000 ms. In VIP-expire mode the end time
     * becomes the VIP expiry date; otherwise it is saved as the reward video view time. It then
     * arms rewardPending, tracks the grant with its minutes and notifies onRewardReady.
     */
    private void onRewardGranted() {
        PageCallback cb = pageCallback;
        if (cb == null) {
            return;
        }
        if (cb.hasPendingReward()) {
            pageCallback.refreshPage();
        }
        int freeMins = RewardTipController.getInstance().getRewardMinutes();
        long endTime = (freeMins * 60L * 1000) + System.currentTimeMillis();
        Log.d("RewardTip", "freeTime: " + freeMins + " " + "rewardEndTime:" + endTime);
        if (RewardTipController.getInstance().isVipExpireMode()) {
            Date date = new Date();
            date.setTime(endTime);
            AdSdk.setVipExpireDate(date);
        } else {
            AdKvStore.saveRewardVideoViewTime(endTime);
        }
        rewardPending = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("time", "" + freeMins);
        params.put("type", RewardTipController.getInstance().getTypeCode());
        AdSdk.trackEvent("12-62-3", "show", 0, "", params);
        pageCallback.onRewardReady();
    }

    /**
     * Full screen here means the handle has an active reward; updateRewardTip hides the text link
     * in that state.
     */
    public boolean isFullScreen() {
        return pageScreenHandle.isRewardActive();
    }

    public int getPageIndex() {
        return pageScreenHandle.computeInsertInterval();
    }

    public int getFreeMinutes() {
        return pageScreenHandle.freeMinutes;
    }

    public int getAdLimit() {
        return pageScreenHandle.getAdLimit();
    }

    public String getChapterTitle() {
        return pageScreenHandle.getPositionKey();
    }

    public int getMaxRenderIndex() {
        return pageScreenHandle.maxRenderIndex;
    }

    /**
     * Falls back twice when the handle reports an all-zero rect. It first uses the ad container's
     * on-screen position and size, e.g. a container at (0, 300) sized 1080x900 gives (0, 300,
     * 1080, 1200). If that is still all zero, such as an unlaid-out container at the origin, it
     * uses the cached screen size.
     */
    public RectF getAdRect() {
        RectF rect = pageScreenHandle.getAdBounds();
        if (rect.left == 0.0f
                && rect.top == 0.0f
                && rect.right == 0.0f
                && rect.bottom == 0.0f
                && adContainer != null) {
            int[] pos = {0, 0};
            adContainer.getLocationOnScreen(pos);
            float x = pos[0];
            float y = pos[1];
            int width = adContainer.getWidth();
            int height = adContainer.getHeight();
            rect = new RectF(x, y, width + x, height + y);
        }
        if (rect.left == 0.0f
                && rect.top == 0.0f
                && rect.right == 0.0f
                && rect.bottom == 0.0f) {
            rect = new RectF(0.0f, 0.0f, screenWidth, screenHeight);
        }
        return rect;
    }

    /**
     * Records today's date and the read seconds, joined by an underscore, as the last exposure
     * time. It then stops the countdown and clears the views.
     */
    public void onDestroy() {
        String date = YYUtils.getCurrDate("yyyy-MM-dd");

        MultiConfigHub.instance.get(RewardAdCache.class)
                        .setReadScreenTextRewardLastExposedTime(date + "_" + AdSdk.getReadSeconds());
        countdownHandler.removeCallbacksAndMessages(null);
        clearViews();
    }

    /**
     * Marks the handle done, empties the ad container and hides the page container; attachPage
     * ends with this, so a newly attached page starts hidden and empty.
     */
    public void clearViews() {
        pageScreenHandle.markStateDone();
        adContainer.removeAllViews();
        if (container.getVisibility() != View.GONE) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a fresh PageScreenHandle for the callback's book and chapter each time it is called.
     * It wires the handle's close and overlay callbacks and its ad listener, then looks up the
     * child views that later methods dereference.
     */
    public void attachPage(ViewGroup container1, PageCallback cbReference) {
        container = container1;
        pageCallback = cbReference;
        int bookIdVal = cbReference.bookId();
        int chapterIdVal = cbReference.chapterId();
        pageScreenHandle = new PageScreenHandle(bookIdVal, chapterIdVal);
        pageScreenHandle.setPageView(cbReference);
        pageScreenHandle.setCallback(
                new PageScreenHandle.Callback() {
                    @Override
                    public void onClose() {
                        // A close only reloads the page for card ads.
                        if (pageScreenHandle.isCardAd()) {
                            reloadPage();
                        }
                    }

                    @Override
                    public void onOverlayChange(int visibility) {
                        flipTipView.setVisibility(visibility);
                    }
                });

        pageScreenHandle.setViewListener(
                new ViewAdListener() {
                    @Override
                    public ViewGroup getContainer() {
                        return adContainer;
                    }

                    @Override
                    public void onAdPreload() {
                        cbReference.onPageTapped();
                    }

                    @Override
                    public void onAdShow(AdView view) {
                        // Exposure arms pendingAdRefresh so the next onPause can reload a card ad.
                        pendingAdRefresh = true;
                        pageScreenHandle.onAdExposed(view);
                    }

                    @Override
                    public void onAdHide() {
                        // Besides tracking the shown ad, a hide also logs a tip show event when
                        // the reward text link is visible at that moment.
                        pageScreenHandle.trackCurrentShown();
                        if (rewardTipView != null
                                && rewardTipView.getVisibility() == View.VISIBLE) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("type",
                                    RewardTipController.getInstance().getTypeCode());
                            AdSdk.trackEvent("12-62-2", "show", 0, "", params);
                        }
                    }

                    @Override
                    public void onAdClose() {}

                    @Override
                    public void onError(int errorCode, String msg) {
                        // Only error code 20005 is forwarded as no ad available; other errors stop
                        // here.
                        if (errorCode == 20005) {
                            cbReference.onNoAdAvailable();
                        }
                    }
                });

        innerContainer = this.container.findViewById(R.id.ad_inner_container);
        adContainer = container.findViewById(R.id.ad_container_page);
        adContainer.setAdParentListener(
                new AdParentLayout.AdParentListener() {
                    @Override
                    public void onText(String text) {
                        // Reads the field into a local so a missing handle is skipped instead of
                        // dereferenced.
                        PageScreenHandle sh = pageScreenHandle;
                        if (sh != null) {
                            sh.setSourceTag(text);
                        }
                    }

                    @Override
                    public void onTouchUp() {
                        PageScreenHandle sh = pageScreenHandle;
                        if (sh != null) {
                            sh.refreshCurrentAd();
                        }
                    }
                });
        flipTipView = container.findViewById(R.id.ad_container_flip_tip);

        // Posted rather than run inline, so the height is set after attachPage returns.
        container.post(() -> updateContentHeight());
        rewardTipView = container.findViewById(R.id.ad_container_reward_tip);
        bottomTipLayout = container.findViewById(R.id.ad_container_bottom_tip);
        nextTipView = container.findViewById(R.id.ad_container_next_tip);
        clearViews();
    }

    public boolean isFlipEnabled() {
        return pageScreenHandle.isCurrentReady();
    }

    public boolean isAnimating() {
        return pageScreenHandle.isNotSplashShowing();
    }

    public boolean hasPendingAd() {
        return pageScreenHandle.isCardAd();
    }

    /**
     * Free time counts as active when RewardPopController reports ad-free, or when the stored
     * screen_free_time timestamp lies in the future.
     */
    public boolean isFreeTimeActive() {
        return RewardPopController.getInstance().isAdFreeActive()
                || AdKvStore.isTimestampInFuture("screen_free_time");
    }

    public boolean isContainerVisible() {
        return container.getVisibility() == View.VISIBLE;
    }

    /**
     * Sets pageState first so that later tip checks see it. It replays the tip animation if the
     * tip is shown, asks the callback to show the next tip at the handle's next page index, and
     * resumes the current ad.
     */
    public void onPageChanged(int i) {
        pageState = i;
        if (rewardTipView != null && rewardTipView.isShown()) {
            rewardTipView.startTipAnimation();
        }
        if (pageCallback != null) {
            pageCallback.showNextTip(true, pageScreenHandle.nextPageIndex);
        }
        pageScreenHandle.resumeCurrent();
    }

    /**
     * The reward tip refresh is posted 50 ms later rather than run inline. When the handle reports
     * a reward countdown, the flip tip is shown and the first tick is sent at once, without the
     * 300 ms delay used by onResume.
     */
    public void onPageShown(int i) {
        pageState = i;
        pageCallback.onPageVisible();
        pageScreenHandle.markAdClosed();
        YYHandler.getInstance().weakHandler.postDelayed(this::refreshRewardTip, 50L);
        if (pageScreenHandle.checkRewardCountdown()) {
            flipTipView.setVisibility(View.VISIBLE);
            countdownHandler.sendEmptyMessage(countdownMessage);
        }
    }

    private void refreshRewardTip() {
        updateRewardTip(rewardTipView);
    }

    /**
     * Tries the auto reward before notifying the callback of entry, then stops the current ad in
     * the handle.
     */
    public void onPageActivated() {
        tryAutoShowReward();
        pageCallback.onPageEnter();
        pageScreenHandle.stopCurrent();
    }

    public void onPageRead() {
        pageScreenHandle.releaseAll();
    }

    public void setChapterBean(ReadTaskConfig readBean) {
        pageScreenHandle.setReadBean(readBean);
    }

    /**
     * Needs attachPage first, because flipTipView and the handle are dereferenced. The style
     * drives both the container background and the handle's theme, which receives 0 as its second
     * argument.
     */
    public void setThemeColors(int bgStyle, int color) {
        pageStyle = bgStyle;
        textColor = color;
        flipTipView.setTextColor(color);
        if (rewardTipView != null) {
            rewardTipView.applyStyle(pageStyle, color);
        }
        if (nextTipView != null) {
            nextTipView.applyStyle(AdSdk.isNightMode(), pageStyle);
        }
        applyPageBackground(pageStyle);
        pageScreenHandle.applyTheme(pageStyle, 0);
    }

    public void setCoverListener(AdRemoveCoverView.RemoveCoverCallback removeCoverCallback) {
        pageScreenHandle.setCoverListener(removeCoverCallback);
    }

    /** The reader's source trace, reported with the page ads as their source tag. */
    public void setTrace(String trace) {
        if (pageScreenHandle != null) {
            pageScreenHandle.setSourceTag(trace);
        }
    }

    public void setAdUnitId(String adId) {
        pageScreenHandle.setPageKey(adId);
    }

    public boolean isAdLimitedAt(boolean cacheEnabled, int contentLen, ChapterAdConfig adConfig) {
        // True when the chapter may not show ad pages: the inverse of canShowChapter.
        return !pageScreenHandle.canShowChapter(cacheEnabled, contentLen, adConfig);
    }

    public void reloadPage() {
        pageCallback.refreshPage();
    }

    /**
     * Does nothing unless the ad flag is enabled; otherwise it hands the activity to the handle.
     */
    public void showAdIfAllowed() {
        if (!AdSdk.isAdEnabledFlag()) {
            return;
        }
        pageScreenHandle.setActivity(activity);
    }

    /**
     * The container offsets are reset in every case; the switch to the next ad happens only when
     * the ad flag is enabled.
     */
    public void resetTranslation() {
        container.setTranslationY(0.0f);
        container.setTranslationX(0.0f);
        if (!AdSdk.isAdEnabledFlag()) {
            return;
        }
        pageScreenHandle.switchToNextAd();
    }

    public void updateAdOffset(boolean cacheEnabled, int contentLen, int offsetY) {
        pageScreenHandle.updateAdConfig(cacheEnabled, contentLen, offsetY);
    }
}
