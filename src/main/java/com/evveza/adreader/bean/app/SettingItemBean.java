package com.evveza.adreader.bean.app;

/**
 * One row of the settings list.
 */
public class SettingItemBean {

    /** Row title. */
    private String name;
    /** True draws a spacer below the row (ends a group). */
    private boolean showSpace;
    /** What a tap on the row does. */
    private int type;
    /** Text on the right, e.g. "未开启". */
    private String state;
    private boolean showRedDot;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShowSpace() {
        return showSpace;
    }

    public void setShowSpace(boolean showSpace) {
        this.showSpace = showSpace;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    public SettingItemBean(String name, boolean showSpace, int type) {
        this(name, showSpace, type, "", false);
    }

    public SettingItemBean(String name, boolean showSpace, int type, String state) {
        this(name, showSpace, type, state, false);
    }

    public SettingItemBean(String name, boolean showSpace, int type, String state, boolean showRedDot) {
        this.name = name;
        this.showSpace = showSpace;
        this.type = type;
        this.state = state;
        this.showRedDot = showRedDot;
    }
}
