package com.evveza.sea.api.nativeAd;

public class NativeAd2 {
}
