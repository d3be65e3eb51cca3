package com.evveza.adreader.bean.bookVault;

import java.util.List;

/**
 * One page of book vault filter results.
 */
public class BookVaultConditionSearchBean {

    private List<BookVaultConditionSearchDataBean> list;

    public List<BookVaultConditionSearchDataBean> getList() {
        return list;
    }

    public void setList(List<BookVaultConditionSearchDataBean> list) {
        this.list = list;
    }
}
