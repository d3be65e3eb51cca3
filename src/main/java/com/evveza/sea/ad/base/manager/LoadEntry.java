package com.evveza.sea.ad.base.manager;

public class LoadEntry<T> {
}
