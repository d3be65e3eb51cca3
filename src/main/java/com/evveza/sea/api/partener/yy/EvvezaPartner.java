package com.evveza.sea.api.partener.yy;

public class EvvezaPartner {
}
