package com.evveza.sea.ad.partner.NewApi.view.screen;

public class SingleScreenView {
}
