package com.evveza.sea.ad.reader.manager.read.pool.filter;

public class FailTimeFilter {
}
