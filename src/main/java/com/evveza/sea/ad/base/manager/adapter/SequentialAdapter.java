package com.evveza.sea.ad.base.manager.adapter;

public class SequentialAdapter {
}
