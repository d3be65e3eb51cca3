package com.evveza.sea.ad.utils;

public interface AdActivityCallbacks {
}
