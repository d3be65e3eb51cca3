/*
 * Splash view whose container size depends on ad.getLayout(). Layout 101 keeps the inflated
 * yyad_splash_mix size, and 408 shrinks the container to a centred box of 90% × 85% of the screen.
 * Any other layout gets a full-width container 78% of the screen-plus-status-bar height, if that
 * height passes both checks. Launching a landing intent also finishes the host Activity.
 */
package com.evveza.sea.ad.partner.base.views.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.splash.SplashAdData;
import com.evveza.sea.ad.base.view.splash.SplashAdView;
import com.evveza.sea.ad.base.view.splash.SplashListener;

/**
 * <p>混合样式</p>
 */
public class SplashMixView<T extends SplashAdData> extends SplashAdView<T> {

    public SplashMixView(Context context, T splashAd, SplashListener listener) {
        super(context, splashAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yyad_splash_mix;
    }

    @Override
    public void initViews() {
        if (ad.getLayout() == 101) {
            return;
        }

        int screenHeight = YYScreenUtil.getHeight(getContext());
        int screenWidth = YYScreenUtil.getWidth(getContext());
        YYUtils.dp2px(60.0f);
        if (ad.getLayout() == 408) {
            // Example: a 1080×2400 screen gives a 972 × 2040 box; the float products are truncated
            // to int.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (screenWidth * 0.9f), (int)(screenHeight * 0.85f));
            params.gravity = Gravity.CENTER;
            container.setLayoutParams(params);
        } else {
            // getContext() must be an Activity here, or the cast throws.
            boolean isStatusBarVisible = Util.App.isStatusBarVisible((Activity) getContext());
            int topBarHeight = isStatusBarVisible ? Util.App.getStatusBarHeight() : 0;
            int navHeight = topBarHeight + screenHeight;
            // Example: a 2400 px screen with a 72 px status bar gives (2400 + 72) × 0.78 = 1928.
            // That is above 1800 and, at density 3, above 1200, so the container becomes full
            // width × 1928.
            int height = (int) (navHeight * 0.78f);
            // 仅当高度不低于屏幕高度的 75% 且不低于 400dp 时才调整容器
            if (height >= screenHeight * 0.75f && height >= YYUtils.dp2px(getContext(), 400)) {
                this.height = height;
                container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
            }
        }
    }

    @Override
    public void launchIntent(Intent intent, Activity activity) {
        activity.startActivity(intent);
        // Finishing right after the start removes the splash Activity, so going back does not
        // return to it.
        activity.finish();
    }

    @Override
    public void layoutViews() {
    }
}
