/*
 * Keeps one shared instance that records the selected first-level and second-level tab indexes.
 * Both start at 0, and callers overwrite them through setters that accept any int without range
 * checks.
 */
package com.evveza.adreader.ui.main;

public class MainTabState {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final MainTabState instance = new MainTabState();

    private int tabIndex = 0;//第一级tab
    private int subTabIndex = 0;//第二级tab

    public static MainTabState getInstance() {
        return instance;
    }

    public int getSubTabIndex() {
        return subTabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tab){
        this.tabIndex = tab;
    }

    public void setSubTabIndex(int subTab){
        this.subTabIndex = subTab;
    }
}
