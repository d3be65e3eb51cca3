package com.evveza.sea.ad.partner.base.views.banner;

public class BannerNormalBaseView<T> {
}
