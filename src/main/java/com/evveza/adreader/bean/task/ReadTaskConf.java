package com.evveza.adreader.bean.task;

public class ReadTaskConf {
    public static class CoinsConf {
    }
}
