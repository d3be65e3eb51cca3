package com.evveza.sea.ad.partner.base.views.screen;

public class ScreenBannerView {
}
