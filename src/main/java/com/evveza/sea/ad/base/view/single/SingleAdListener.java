package com.evveza.sea.ad.base.view.single;

public interface SingleAdListener {
}
