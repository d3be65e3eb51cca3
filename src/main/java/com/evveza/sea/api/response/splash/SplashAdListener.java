/*
 * Receives each countdown value and the close event of a shown splash ad.
 */
package com.evveza.sea.api.response.splash;

import com.evveza.sea.api.response.basics.render.RenderAdListener;

public interface SplashAdListener extends RenderAdListener {

    void onTick(int seconds);

    void onAdClose();
}
