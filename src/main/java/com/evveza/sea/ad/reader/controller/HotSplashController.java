package com.evveza.sea.ad.reader.controller;

public class HotSplashController {
}
