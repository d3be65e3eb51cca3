package com.evveza.sea.ad.reader.activity;

public class YYAdHotSplashActivity {
}
