package com.evveza.sea.ad.partner.admobs.views.screen;

public class AdmobSingleScreenView {
}
