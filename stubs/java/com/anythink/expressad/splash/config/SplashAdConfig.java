// Stand-in for TopOn's SplashAdConfig (com.anythink.expressad.splash.config, TopOn/AnyThink SDK): settings of a native splash render.
package com.anythink.expressad.splash.config;

public class SplashAdConfig {
}
