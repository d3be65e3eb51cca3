package com.evveza.sea.ad.partner.topon.views.screen;

public class ToponScreenAdBase {
}
