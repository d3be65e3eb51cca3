package com.evveza.sea.ad.test.item;

public class DebugGroupAdapter {
}
