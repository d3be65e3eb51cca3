package com.evveza.sea.ad.base.config;

public class AdPageConfig {
}
