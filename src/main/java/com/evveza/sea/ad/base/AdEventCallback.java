package com.evveza.sea.ad.base;

public class AdEventCallback {
}
