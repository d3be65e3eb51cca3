package com.evveza.sea.ad.base.cache;

public class ConfigCache {
}
