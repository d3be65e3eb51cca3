package com.evveza.sea.ad.base.view.single;

public abstract class SingleAdView<T> {
}
