package com.evveza.sea.local.ad.screen;

public class ScreenNativeAd {
}
