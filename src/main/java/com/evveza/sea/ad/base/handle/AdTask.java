package com.evveza.sea.ad.base.handle;

public class AdTask {
}
