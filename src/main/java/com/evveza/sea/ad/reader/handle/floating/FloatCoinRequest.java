package com.evveza.sea.ad.reader.handle.floating;

public class FloatCoinRequest {
}
