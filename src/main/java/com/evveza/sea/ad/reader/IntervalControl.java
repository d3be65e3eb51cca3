package com.evveza.sea.ad.reader;

public class IntervalControl {
}
