package com.evveza.sea.ad.base.response.base;

public abstract class AdResponse<T> {
}
