package com.evveza.sea.api;

public class AppEnvironment {
}
