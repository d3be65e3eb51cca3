package com.evveza.sea.ad.base.response.app;

public class YYAdAppInfo {
}
