package com.evveza.adreader.ui.main.rankList.newversion.pop.bean;

/**
 * One row of the rank screening popup: its text and its icon.
 */
public class PopItemBean {
    private final CharSequence text;
    private final int iconRes;

    public PopItemBean(CharSequence text, int iconRes) {
        this.text = text == null ? "" : text;
        this.iconRes = iconRes;
    }

    public CharSequence getText() {
        return text;
    }

    public int getIconRes() {
        return iconRes;
    }
}
