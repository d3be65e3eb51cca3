/*
 * Delivers either the loaded splash ads or an error code with a message.
 */
package com.evveza.sea.api.response.splash;

import java.util.List;

public interface SplashLoadListener {

    void onLoaded(List<SplashAd> ads);

    void onError(int code, String message);
}
