package com.evveza.sea.ad.reader.manager.read.pool.frequency;

public class FrequencyController {
}
