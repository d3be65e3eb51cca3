package com.evveza.sea.ad.partner.base.views.banner;

public class BannerBaseView<T> {
}
