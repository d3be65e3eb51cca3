package com.evveza.adreader.ui.main.rankList.newversion.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One top tab of the rank page (RankBookResponse.topList): its channel and the ranks in it.
 * choice == 1 marks the tab the server selects by default.
 */
public class TopListBean implements Serializable {

    public ClassifyBean classify;

    public List<RankNavListBean> rankNavList;

    public int choice;

    public boolean isChoice() {
        return choice == 1;
    }

    public void setChoice(boolean choice) {
        this.choice = choice ? 1 : 0;
    }
}
