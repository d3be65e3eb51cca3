package com.evveza.adreader.ui.main.rankList.newversion.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One rank of a top tab (e.g. "Hot", "New"), with the tags that filter it. choice == 1 marks the
 * selected rank.
 */
public class RankNavListBean implements Serializable {

    public int id;

    public String name;

    /** The title shown in the rank navigation. */
    public String displayName;

    public String intro;

    /** The rank's header image. */
    public String imageUrl;

    public int choice;

    public List<TagNavListBean> tagNavList;

    /** Whether the rank's title is on screen now (exposure reports); not from the server. */
    public transient boolean isShow;

    public boolean isChoice() {
        return choice == 1;
    }

    public void setChoice(boolean choice) {
        this.choice = choice ? 1 : 0;
    }
}
