package com.evveza.sea.ad.partner.pangle.views.splash;

public class PangleSplashView {
}
