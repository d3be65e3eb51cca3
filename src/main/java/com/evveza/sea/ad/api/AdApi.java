package com.evveza.sea.ad.api;

public class AdApi {
}
