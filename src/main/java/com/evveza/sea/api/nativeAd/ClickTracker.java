package com.evveza.sea.api.nativeAd;

/**
 * Where and when an own-API ad was touched, for the macros of its tracking urls: the view size,
 * the touch's start and end times (milliseconds) and the click type (2 = a slide).
 */
public class ClickTracker {
    private int width;
    private int height;
    private long startTimeMillis;
    private long endTimeMillis;
    private int clickType;

    public void onTouchStart(int width, int height) {
        this.width = width;
        this.height = height;
        this.startTimeMillis = System.currentTimeMillis();
    }

    public void onTouchEnd(int clickType) {
        this.clickType = clickType;
        this.endTimeMillis = System.currentTimeMillis();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public long getEndTimeMillis() {
        return endTimeMillis;
    }

    public int getClickType() {
        return clickType;
    }
}
