package com.evveza.sea.ad.base.manager.adapter.bean;

public class CpAdSlot {
}
