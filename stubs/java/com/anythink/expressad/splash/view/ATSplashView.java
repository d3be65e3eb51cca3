// Stand-in for TopOn's ATSplashView (com.anythink.expressad.splash.view, TopOn/AnyThink SDK): a plain FrameLayout holding a splash.
package com.anythink.expressad.splash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ATSplashView extends FrameLayout {
    public ATSplashView(Context context) {
        super(context);
    }

    public ATSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ATSplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
