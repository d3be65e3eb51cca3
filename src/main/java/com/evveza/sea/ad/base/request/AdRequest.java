package com.evveza.sea.ad.base.request;

public class AdRequest {
}
