package com.evveza.sea.ad.reader.view.group.screen;

public class ScreenSpellGroup {
}
