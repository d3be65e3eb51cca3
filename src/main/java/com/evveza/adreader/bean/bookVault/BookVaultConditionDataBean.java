package com.evveza.adreader.bean.bookVault;

import java.util.List;

/**
 * One row of the book vault filter (e.g. category, state, length) with its choices.
 */
public class BookVaultConditionDataBean {

    /** Filter key sent with the search (e.g. "keySecond", "fullFlag", "wordsRange"). */
    private String key;
    /** Column selected in this row. */
    private int choseKey;
    private List<ListBean> list;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getChoseKey() {
        return choseKey;
    }

    public void setChoseKey(int choseKey) {
        this.choseKey = choseKey;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int id;
        private String name;
        /** Value sent for this choice. */
        private String value;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
