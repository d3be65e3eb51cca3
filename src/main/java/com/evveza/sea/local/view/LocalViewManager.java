package com.evveza.sea.local.view;

public class LocalViewManager {
}
