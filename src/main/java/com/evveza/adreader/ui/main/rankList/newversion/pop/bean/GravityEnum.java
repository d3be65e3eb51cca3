package com.evveza.adreader.ui.main.rankList.newversion.pop.bean;

/**
 * Horizontal placement read from a theme attribute (ThemeUtils.getThemeGravity).
 */
public enum GravityEnum {
    START,
    CENTER,
    END
}
