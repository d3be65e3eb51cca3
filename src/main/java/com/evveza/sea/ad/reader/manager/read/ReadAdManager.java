package com.evveza.sea.ad.reader.manager.read;

public class ReadAdManager {
}
