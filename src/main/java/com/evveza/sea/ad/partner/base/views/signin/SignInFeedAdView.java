package com.evveza.sea.ad.partner.base.views.signin;

public class SignInFeedAdView<T> {
}
