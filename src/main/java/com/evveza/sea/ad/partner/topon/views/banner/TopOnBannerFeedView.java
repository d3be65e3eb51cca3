package com.evveza.sea.ad.partner.topon.views.banner;

public class TopOnBannerFeedView {
}
