package com.evveza.sea.local;

public class LocalAdProvider {
}
