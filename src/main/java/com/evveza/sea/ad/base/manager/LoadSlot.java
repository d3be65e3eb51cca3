package com.evveza.sea.ad.base.manager;

public class LoadSlot<T> {
}
