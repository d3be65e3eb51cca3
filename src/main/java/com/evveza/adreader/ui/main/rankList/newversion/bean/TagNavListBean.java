package com.evveza.adreader.ui.main.rankList.newversion.bean;

import java.io.Serializable;

/**
 * One filter tag of a rank: value is what the book request sends for it, type says what kind of
 * tag it is (1 = classify, other = module tag). choice == 1 marks the selected tag.
 */
public class TagNavListBean implements Serializable {

    public int id;

    public String name;

    public String value;

    public int type;

    public int choice;

    public boolean isChoice() {
        return choice == 1;
    }

    public void setChoice(boolean choice) {
        this.choice = choice ? 1 : 0;
    }
}
