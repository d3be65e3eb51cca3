package com.evveza.sea.ad.partner.pangle.views.screen;

public class PangleScreenSingleLiveView {
}
