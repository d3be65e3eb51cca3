package com.evveza.adreader.bean.read;

import java.util.List;

/**
 * Recommendation popups shown today (kept in prefs).
 */
public class RecommendCfgList {

    /** Day of the record. */
    private String simpleDate;
    private List<ConfigBean> configBeanList;

    public String getSimpleDate() {
        return simpleDate;
    }

    public void setSimpleDate(String simpleDate) {
        this.simpleDate = simpleDate;
    }

    public List<ConfigBean> getConfigBeanList() {
        return configBeanList;
    }

    public void setConfigBeanList(List<ConfigBean> configBeanList) {
        this.configBeanList = configBeanList;
    }

    public static class ConfigBean {
        /** Recommendation id. */
        private int id;
        /** Times shown today. */
        private int count;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
