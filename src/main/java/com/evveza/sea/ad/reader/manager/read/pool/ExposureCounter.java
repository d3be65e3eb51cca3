package com.evveza.sea.ad.reader.manager.read.pool;

public class ExposureCounter {
}
