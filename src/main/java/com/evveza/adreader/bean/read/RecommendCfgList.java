package com.evveza.adreader.bean.read;

import com.evveza.adreader.bean.recommend.RecommendBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Recommendation popups shown today (kept in prefs as JSON): the configurations seen and how
 * often a popup showed at each position.
 */
public class RecommendCfgList {

    /** Day of the record. */
    private String simpleDate;
    private List<ConfigBean> configBeanList = new ArrayList<>();
    /** Popups shown today, by position. */
    private Map<String, Integer> showCounts = new HashMap<>();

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

    /** Popups shown today at this position. */
    public int getShowCount(String position) {
        if (showCounts == null || position == null) {
            return 0;
        }
        Integer count = showCounts.get(position);
        return count == null ? 0 : count;
    }

    public void setShowCount(String position, int count) {
        if (showCounts == null) {
            showCounts = new HashMap<>();
        }
        showCounts.put(position, count);
    }

    /** Records the first show of a configuration: adds it and counts one show at its position. */
    public void addConfigData(int id, RecommendBean.ListDTO.ListInner data) {
        if (configBeanList == null) {
            configBeanList = new ArrayList<>();
        }
        ConfigBean bean = new ConfigBean();
        bean.setId(id);
        bean.setShowData(data);
        configBeanList.add(bean);
        if (data != null) {
            setShowCount(data.position, getShowCount(data.position) + 1);
        }
    }

    /** A configuration seen today, with the item it showed last. */
    public static class ConfigBean {
        /** Recommendation id. */
        private int id;
        private RecommendBean.ListDTO.ListInner showData;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public RecommendBean.ListDTO.ListInner getShowData() {
            return showData;
        }

        public void setShowData(RecommendBean.ListDTO.ListInner showData) {
            this.showData = showData;
        }
    }
}
