package com.evveza.sea.ad.base.manager.common;

public abstract class BasePoolManager<T> {
}
