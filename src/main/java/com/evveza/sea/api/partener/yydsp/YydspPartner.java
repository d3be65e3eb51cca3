package com.evveza.sea.api.partener.yydsp;

public class YydspPartner {
}
