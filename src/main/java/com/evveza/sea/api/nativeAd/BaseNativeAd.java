package com.evveza.sea.api.nativeAd;

public class BaseNativeAd<T, V> {
}
