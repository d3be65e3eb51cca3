/*
 * Drives the banner strip at the bottom of a reader page. It links views found in a host layout to
 * a ReadAdHandler and switches between the live banner container and a themed slogan tip image.
 * bindViews must run first, because it creates the handler and finds the views that most other
 * methods use without a null check. The handler reports back through the AdContainerListener and
 * BannerCallback set in bindViews. Those callbacks set bannerShown, toggle the tip and forward
 * events to the PageAdListener. applyTheme caches the colours so that showAd and showTipState can
 * reapply them on every switch.
 */
package com.evveza.sea.ad.reader.view.page;

import android.app.Activity;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import config.ChapterAdInfo;
import store.ReaderConfig;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.common.YYUtils;
import com.evveza.common.util.ScreenUtils;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.sea.ad.reader.handle.read.ReadAdHandler;
import com.evveza.sea.ad.reader.view.AdBannerLayout;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;
import com.evveza.sea.ad.ui.container.AdParentLayout;

import ad.container.AdContainerListener;
import core.AdCore;

public class PageBannerController {

    Activity activity;
    AdBannerLayout bannerRoot;
    FrameLayout bottomLayout;
    YYReadPageBannerContainer bannerContainer;
    ImageView bottomTip;
    public int pageIndex;
    /** Chapters in the open book, as the reader's detail view reports them. */
    public int chapterCount;
    /**
     * Holds the first argument of the last applyTheme call, which is a text colour. showAd and
     * showTipState pass it back into applyTheme.
     */
    int pageNo;
    public String pageTag;
    int backgroundColor;
    ReadAdHandler adHandle;
    /**
     * Set to true when the handler asks for the ad container. onStart restores the banner only
     * when this is true.
     */
    boolean bannerShown = false;
    View backgroundView;
    /**
     * The fallback banner height, 60dp converted to pixels. getBannerRect uses it when the handler
     * has no rect yet.
     */
    float bannerHeight = YYUtils.dp2px(60);
    AdRemoveCoverView.RemoveCoverCallback removePopListener;
    int screenWidth, screenHeight;
    PageAdListener callback;

    public PageBannerController(Activity activity) {
        this.activity = activity;
        // The screen size is captured once, here, and is read only when getBannerRect builds its
        // fallback rect.
        screenWidth = ScreenUtils.getScreenWidth(activity);
        screenHeight = ScreenUtils.getScreenHeight(activity);
    }

    /**
     * The controller is in no-ad mode for VIP users or while a reward-granted ad-free period is
     * active. In this mode, bindViews and onAdFailed skip callback.onShown.
     */
    private boolean isNoAdMode() {
        return AdSdk.isVipUser() || RewardPopController.getInstance().isAdFreeActive();
    }

    public void updateState(boolean direction, int source) {
        adHandle.onPageChanged(direction, source);
    }

    public void showTipState() {
        // Reapplies the cached colours, then swaps the live banner out for the slogan tip.
        applyTheme(pageNo, backgroundColor);
        bannerContainer.setVisibility(View.GONE);
        bottomTip.setVisibility(View.VISIBLE);
    }

    public void loadAd() {
        // Nothing loads while the SDK-wide ad flag is off.
        if (!AdSdk.isAdEnabledFlag()) return;
        adHandle.loadBannerAd(activity);
    }

    public boolean canShowAt(boolean direction, int source) {
        return adHandle.onSwitchingPage(direction, source);
    }
    public boolean isBannerReady() {
        return adHandle.isBannerShowing();
    }

    public boolean checkAdClick(boolean direction, int source, ChapterAdInfo adInfo) {
        // With no handler or no frequency rule yet, this returns false instead of throwing.
        if (adHandle != null && adHandle.frequencyRule != null && adHandle.frequencyRule.shouldAcceptAd(direction, source, adInfo)) {
            return true;
        }
        return false;
    }

    public AdBannerLayout getBannerRoot() {
        return bannerRoot;
    }

    public int getCurrentLayout() {
        return adHandle.getCurrentLayout();
    }

    public int getAdType() {
        return adHandle.getRewardThreshold();
    }

    public String getAdKey() {
        return adHandle.getLogText();
    }

    public RectF getBannerRect() {
        RectF bannerRect = adHandle.getBannerRect();
        // An all-zero rect means the handler has no rect yet, so a full-width strip of
        // bannerHeight at the bottom of the screen is used instead. For example, on a 1080x2340
        // screen where dp2px(60) is 180, the result is (0, 2160, 1080, 2340).
        if (bannerRect.left == 0 && bannerRect.top == 0 && bannerRect.right == 0 && bannerRect.bottom == 0) {
            bannerRect = new RectF(0, screenHeight - bannerHeight, screenWidth, screenHeight);
        }
        return bannerRect;
    }

    public void resetBanner() {

        // Falls back to the tip view before sending the handler a scheduleRefresh(0, true)
        // request.
        showTipState();
        adHandle.scheduleRefresh(0, true);
    }

    public void bindViews(ViewGroup root, View backgroundView, PageAdListener listener) {
        // callback is stored first because the ad callbacks below read it, and the end of this
        // method may call onShown.
        callback = listener;
        bannerRoot = root.findViewById(R.id.banner_root_container);
        bottomLayout = root.findViewById(R.id.banner_bottom_layout);
        bannerContainer = root.findViewById(R.id.ad_container_banner);
        // Text reported by the ad parent view is stored on the handler as extra data, and a
        // touch-up asks the handler to retry the banner. Both callbacks check for a handler
        // because adHandle is created further down.
        bannerContainer.setAdParentListener(new AdParentLayout.AdParentListener() {
            @Override
            public void onText(String text) {
                if (adHandle != null) {
                    adHandle.setAdExtra(text);
                }
            }

            @Override
            public void onTouchUp() {
                if (adHandle != null) {
                    adHandle.retryBanner();
                }
            }
        });
        bottomTip = root.findViewById(R.id.banner_bottom_tip);
        this.backgroundView = backgroundView;
        // A trigger from the container's touch relay pauses the page through the listener.
        bannerContainer.setListener(() -> {
            listener.onPause();
        });
        // A new handler is created on each bind, keyed by the listener's current book and chapter.
        // bannerRoot and the listener are given this same instance.
        adHandle = new ReadAdHandler(listener.bookId(), listener.chapterId());
        bannerRoot.setBannerHandle(adHandle);
        adHandle.setReadPage(listener);
        adHandle.setBannerCallback(new ReadAdHandler.BannerCallback() {
            @Override
            public void scheduleBannerDelay(int timing, int source) {
            }

            @Override
            public void removeBanner() {
            }

            @Override
            public void resetBannerTimer() {
                // Of the three BannerCallback methods, only this one has a body. It falls back to
                // the tip, requests a refresh, and tells the page the banner was dismissed.
                resetBanner();
                listener.onDismiss();
            }

        });
        adHandle.setAdCallback(new AdContainerListener(){


            @Override
            public ViewGroup getAdContainer() {
                // The banner is marked as shown whenever the handler takes the container. It is
                // revealed, and onShown sent, only when no insert ad is showing. The container is
                // returned in either case.
                bannerShown = true;
                if (!adHandle.insertAdShowing) {
                    showAd(true);

                    if (callback != null) callback.onShown();
                }

                return bannerContainer;
            }

            @Override
            public void onAdPreload() {

                // The page gets onLoadError at once. The switch away from the tip and the onShown
                // call are posted to the main thread, so the view changes run there.
                listener.onLoadError();
                CoroutineHandler.post(Dispatcher.MAIN, () -> {
                    onAdFailed();
                });
            }

            @Override
            public void onAdShow(AdCore ad) {
                if (adHandle.reloadOnShow) {
                    hideContainer();
                    listener.onResume();
                }
            }

            @Override
            public void onAdHide() {
                CoroutineHandler.post(Dispatcher.MAIN, () -> {
                    hideTip();
                });
            }



            private void onAdFailed() {
                // After a failure the page is still told the slot is shown, unless the controller
                // is in no-ad mode. The tip is then hidden.
                if (!isNoAdMode() && callback != null) {
                    callback.onShown();
                }
                hideTip();
            }

            private void hideTip() {
                if (bottomTip != null) {
                    bottomTip.setVisibility(View.GONE);
                }
            }


            @Override
            public void onAdClose() {
                if (removePopListener != null) {
                    // If a listener was set through setRemovePopListener, it is asked to show its
                    // pop window with the handler's ad config.
                    removePopListener.showRemovePopWindow(5, adHandle.getAdConfig(), null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Only error code 20005 is forwarded, as onNoAd; this callback ignores all other
                // codes.
                if (code == 20005) {
                    listener.onNoAd();
                }
            }
        });
        // Unless the controller is in no-ad mode, the page is told right away that the slot is
        // shown, before any ad arrives.
        if (!isNoAdMode() && callback != null) {
            callback.onShown();
        }
    }

    public void setRemovePopListener(AdRemoveCoverView.RemoveCoverCallback removePopListener) {
        this.removePopListener = removePopListener;
    }

    public boolean isBannerShown() {
        return bannerShown;
    }

    public boolean hasValidAd() {
        // Returns true only when a handler exists and its refresh is enabled.
        return adHandle != null && adHandle.isRefreshEnabled();
    }

    public boolean isBannerVisible() {
        return bannerRoot.getVisibility() == View.VISIBLE;
    }

    public void releaseBanner() {

            showTipState();
            adHandle.release();
    }

    public void requestAd() {
        if (!AdSdk.isAdEnabledFlag()) return;
        adHandle.resumeIfPending(activity);
    }

    public void pauseBanner() {
        adHandle.pause();
    }

    public void stopBanner() {
        adHandle.stop();
    }

    public void resume() {
        // The handler is told the host started. If refresh is enabled, nothing else changes;
        // otherwise an insert ad is marked as showing and the tip is displayed.
        adHandle.onHostStart();
        if (adHandle.isRefreshEnabled()) return;
        adHandle.markInsertAdShowing();
        showAd(false);
    }

    public void onStart() {
        // The counterpart of resume. When refresh is disabled, the insert-ad mark is cleared, and
        // if the banner had been shown, the container returns and the tip is hidden.
        adHandle.onHostStop();
        if (adHandle.isRefreshEnabled()) return;
        adHandle.markInsertAdDismissed();
        if (bannerShown) {
            showAd(true);
        }
    }

    public void updateVisibility(boolean direction, int pageId, ChapterAdInfo adInfo, boolean sceneChecked, int chapterId) {
        // The view is left untouched only when the frequency rule accepts, the scene was not
        // checked, and the chapter is not allowed at this page. Any other combination shows the
        // tip.
        if (adHandle.frequencyRule.shouldAcceptAd(direction, pageId, adInfo) && !sceneChecked && !ReaderConfig.getInstance().isChapterAllowed(chapterId, pageId)) {
            return ;
        }
        showAd(false);
    }

    public void onDetach() {
        // setFullScreen(0) shrinks the container back to the plain banner height with no top
        // padding.
        bannerContainer.setFullScreen(0);
        if (adHandle != null) {
            adHandle.resetFreeState();
        }
    }

    public void applyTheme(int textColor, int bgColor) {
        pageNo = textColor;
        backgroundColor = bgColor;
        // The page background view and the handler receive the colours on every call, including
        // each showAd and showTipState.
        backgroundView.setBackground(new ColorDrawable(bgColor));
        adHandle.updateStatus(textColor, bgColor);
    }

    public void setEnabled(boolean enabled) {
        adHandle.setEnabled(enabled);
    }

    public void hideContainer() {
        if (bannerRoot == null) {
            return;
        }
        if (bannerRoot.getVisibility() == View.VISIBLE) {
            bannerRoot.setVisibility(View.GONE);
        }
    }

    public PageBannerController setThemeIndex(int themeId) {
        // Before bindViews there is no tip view, so the theme is ignored. The method returns this
        // in both cases, for chaining.
        if (bottomTip == null) return this;
        // These defaults apply to any id not matched below, such as 0, 2 or 7. Ids 4 and 8 share
        // the pink set.
        int drawableId = R.drawable.yyad_banner_slogan_parchment;
        int bgColorId = R.color.banner_per;
        if (themeId ==1) {
            drawableId = R.drawable.yyad_banner_slogan_green;
            bgColorId = R.color.banner_green;
        } else if (themeId == 3) {
            drawableId = R.drawable.yyad_banner_slogan_gray;
            bgColorId = R.color.banner_gray;
        } else if (themeId ==4 || themeId==8) {
            drawableId = R.drawable.yyad_banner_slogan_pink;
            bgColorId = R.color.banner_pink;
        } else if (themeId ==5) {
            drawableId = R.drawable.yyad_banner_slogan_brown;
            bgColorId = R.color.banner_brown;
        } else if (themeId ==6) {
            drawableId = R.drawable.yyad_banner_slogan_night;
            bgColorId = R.color.banner_night;
        }
        bottomTip.setImageResource(drawableId);
        bottomLayout.setBackgroundResource(bgColorId);
        return this;
    }

    public void showContainer() {

        if (bannerRoot == null) {
            return;
        }
        if (bannerRoot.getVisibility() == View.GONE) {
            // The horizontal offset is reset to 0 before the root becomes visible again.
            bannerRoot.setMoveX(0);
            bannerRoot.setVisibility(View.VISIBLE);
        }
    }

    public void showAd(boolean shown) {

        applyTheme(pageNo, backgroundColor);
        // true shows the container and hides the tip, but only if the container was not already
        // visible. false only shows the tip and leaves the container as it is, so both can end up
        // visible.
        if (shown) {
            if (bannerContainer.getVisibility() != View.VISIBLE) {
                bannerContainer.setVisibility(View.VISIBLE);
                bottomTip.setVisibility(View.GONE);
            }
        } else {
            bottomTip.setVisibility(View.VISIBLE);
        }
    }
}
