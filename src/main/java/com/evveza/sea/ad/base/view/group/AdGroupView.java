package com.evveza.sea.ad.base.view.group;

public abstract class AdGroupView {
}
