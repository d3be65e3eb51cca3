package com.evveza.adreader.bean.shelf;

public class BookShelfRecommend {
    public static class DataBean {
        public static class ItemBean {
        }
    }
    public static class RecommendBean {
    }
}
