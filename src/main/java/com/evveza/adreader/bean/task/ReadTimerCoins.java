package com.evveza.adreader.bean.task;

public class ReadTimerCoins {
}
