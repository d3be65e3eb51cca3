package com.evveza.adreader.bean.recommend;

public class RecommendBean {
    public static class ListDTO {
        public static class ListInner {
        }
    }
}
