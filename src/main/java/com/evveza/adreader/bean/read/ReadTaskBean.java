package com.evveza.adreader.bean.read;

public class ReadTaskBean {
    public static class ReadAgeBean {
        public static class ListBean {
        }
    }
}
