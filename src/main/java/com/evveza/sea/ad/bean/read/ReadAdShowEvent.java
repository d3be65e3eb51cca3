package com.evveza.sea.ad.bean.read;

public class ReadAdShowEvent {
}
