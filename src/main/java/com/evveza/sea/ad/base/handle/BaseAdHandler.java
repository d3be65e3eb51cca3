package com.evveza.sea.ad.base.handle;

public abstract class BaseAdHandler<T, L> {
}
