package com.evveza.sea.ad.reader.view;

public class NextTipView {
}
