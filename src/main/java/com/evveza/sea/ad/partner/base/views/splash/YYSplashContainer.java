package com.evveza.sea.ad.partner.base.views.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container a splash ad is shown in; it remembers when the ad's view appeared in it.
 */
public class YYSplashContainer extends FrameLayout {
    private long viewAppearTime;

    public YYSplashContainer(Context context) {
        super(context);
    }

    public YYSplashContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YYSplashContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewAppearTime(long time) {
        viewAppearTime = time;
    }

    /** When (milliseconds) the splash ad's view appeared, 0 before. */
    public long getViewAppearTime() {
        return viewAppearTime;
    }
}
