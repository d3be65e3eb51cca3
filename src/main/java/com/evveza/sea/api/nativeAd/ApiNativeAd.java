package com.evveza.sea.api.nativeAd;

public class ApiNativeAd<T, V> {
}
