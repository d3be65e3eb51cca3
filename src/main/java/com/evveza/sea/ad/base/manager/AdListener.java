package com.evveza.sea.ad.base.manager;

public interface AdListener {
}
