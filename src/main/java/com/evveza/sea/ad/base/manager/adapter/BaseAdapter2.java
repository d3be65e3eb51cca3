package com.evveza.sea.ad.base.manager.adapter;

public abstract class BaseAdapter2 {
}
