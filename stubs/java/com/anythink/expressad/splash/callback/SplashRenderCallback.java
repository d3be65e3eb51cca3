// Stand-in for TopOn's SplashRenderCallback (com.anythink.expressad.splash.callback, TopOn/AnyThink SDK).
package com.anythink.expressad.splash.callback;

import android.view.View;

public interface SplashRenderCallback {
    void onViewRendered(View view);

    void onRenderFailed(String message);
}
