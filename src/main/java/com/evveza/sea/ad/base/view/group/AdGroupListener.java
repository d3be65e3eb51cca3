package com.evveza.sea.ad.base.view.group;

public interface AdGroupListener {
}
