package com.evveza.sea.ad.reader.view.page;

public class AdPageView {
}
