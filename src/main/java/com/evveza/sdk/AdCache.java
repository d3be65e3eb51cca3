package com.evveza.sdk;

public class AdCache {
}
