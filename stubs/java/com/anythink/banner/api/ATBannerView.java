// Stand-in for TopOn's ATBannerView (com.anythink.banner.api, TopOn/AnyThink SDK): a plain FrameLayout
// whose every load fills with a plain "Ad" placeholder view (checkAdStatus reports the ready ad); the
// listener hears onBannerLoaded, then onBannerShow once the loaded banner is on screen (attached to a window).
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;

import java.util.Map;
import java.util.UUID;

public class ATBannerView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String placementId;
    private Map<String, Object> localExtra;
    private ATBannerListener listener;
    private boolean loading;
    /** The loaded ad, or null; whether its show is not reported yet. */
    private ATAdInfo loadedAd;
    private boolean showPending;

    public ATBannerView(Context context) {
        super(context);
    }

    public ATBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ATBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Fills: on the main thread the banner shows a placeholder and the listener hears onBannerLoaded;
     * onBannerShow follows once the banner is attached to a window.
     */
    public void loadAd() {
        loading = true;
        mainHandler.post(() -> {
            loading = false;
            loadedAd = new ATAdInfo(0, 0, placementId, UUID.randomUUID().toString());
            removeAllViews();
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            showPending = true;
            ATBannerListener l = listener;
            if (l != null) {
                l.onBannerLoaded();
            }
            reportShowIfOnScreen();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mainHandler.post(this::reportShowIfOnScreen);
    }

    private void reportShowIfOnScreen() {
        if (!showPending || loadedAd == null || !isAttachedToWindow()) {
            return;
        }
        showPending = false;
        ATBannerListener l = listener;
        if (l != null) {
            l.onBannerShow(loadedAd);
        }
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, loadedAd != null, loadedAd);
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
        loadedAd = null;
        showPending = false;
        removeAllViews();
    }
}
