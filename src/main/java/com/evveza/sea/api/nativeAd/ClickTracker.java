package com.evveza.sea.api.nativeAd;

public class ClickTracker {
}
