package com.evveza.sea.ad.partner.base.views.splash;

public class SplashFeedHorizontalView<T> {
}
