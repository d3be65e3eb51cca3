package com.evveza.sea.ad.base.manager;

public class AdSession<T> {
}
