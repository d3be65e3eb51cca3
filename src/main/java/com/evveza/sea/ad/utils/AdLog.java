package com.evveza.sea.ad.utils;

public class AdLog {
}
