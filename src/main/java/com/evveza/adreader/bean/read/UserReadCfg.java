package com.evveza.adreader.bean.read;

public class UserReadCfg {
    public static class GoingReadConfigBean {
    }
    public static class IntervalCfg {
    }
    public static class ReadTaskLevelBean {
    }
    public static class SevenSignLayer {
    }
}
