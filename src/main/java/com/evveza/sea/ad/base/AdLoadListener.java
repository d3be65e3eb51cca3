package com.evveza.sea.ad.base;

public interface AdLoadListener {
}
