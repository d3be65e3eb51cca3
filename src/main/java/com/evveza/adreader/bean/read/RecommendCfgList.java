package com.evveza.adreader.bean.read;

public class RecommendCfgList {
    public static class ConfigBean {
    }
}
