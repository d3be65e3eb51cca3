package com.evveza.adreader.activity;

/**
 * What the splash's start-up tasks hand on to one another (auto-login, deeplink renew) before
 * the main screen opens.
 */
public class SplashTransData {
}
