package com.evveza.adreader.bean.app;

import com.evveza.adreader.service.db.AppPrefDao;

/**
 * The reader's display settings (skin and colours, font size, line spacing, brightness, page-turn
 * mode, screen-off time, night and eye-care modes), stored as JSON in prefs through
 * {@link AppPrefDao#setReadSetting}.
 */
public class ReadSettingInfo {

    /** Skin id (3 = default paper). */
    private int skin;
    private int bgColor;
    private int textColor;
    private int barBgColor;
    /** Font size in sp. */
    private int fontSize;
    private int newFontSize;
    private int lineSpace;
    private int brightness;
    /** True when the screen follows the system brightness. */
    private boolean systemBrightness;
    /** Page-turn mode (1 = default, 4 = auto page). */
    private int flipPageMode;
    /** Screen-off time option. */
    private int closeScreenTime;
    private boolean night;
    private boolean openEye;
    /** App version code that wrote these settings. */
    private int version;

    public int getSkin() {
        return skin;
    }

    public void setSkin(int skin) {
        this.skin = skin;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBarBgColor() {
        return barBgColor;
    }

    public void setBarBgColor(int barBgColor) {
        this.barBgColor = barBgColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getNewFontSize() {
        return newFontSize;
    }

    public void setNewFontSize(int newFontSize) {
        this.newFontSize = newFontSize;
    }

    public int getLineSpace() {
        return lineSpace;
    }

    public void setLineSpace(int lineSpace) {
        this.lineSpace = lineSpace;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public boolean isSystemBrightness() {
        return systemBrightness;
    }

    public void setSystemBrightness(boolean systemBrightness) {
        this.systemBrightness = systemBrightness;
    }

    public int getFlipPageMode() {
        return flipPageMode;
    }

    public void setFlipPageMode(int flipPageMode) {
        this.flipPageMode = flipPageMode;
    }

    public int getCloseScreenTime() {
        return closeScreenTime;
    }

    public void setCloseScreenTime(int closeScreenTime) {
        this.closeScreenTime = closeScreenTime;
    }

    public boolean isNight() {
        return night;
    }

    public void setNight(boolean night) {
        this.night = night;
    }

    public boolean isOpenEye() {
        return openEye;
    }

    public void setOpenEye(boolean openEye) {
        this.openEye = openEye;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /** Writes these settings to prefs. */
    public void save() {
        AppPrefDao.setReadSetting(this);
    }
}
