package com.evveza.adreader.service.event;

/** Download the font with this number; delivered to CountEvent subscribers. */
public class FontDownloadEvent extends CountEvent {

    public FontDownloadEvent(int fontId) {
        super(fontId);
    }

    public int getFontId() {
        return getCount();
    }
}
