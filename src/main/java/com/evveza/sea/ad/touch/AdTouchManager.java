package com.evveza.sea.ad.touch;

public class AdTouchManager {
}
