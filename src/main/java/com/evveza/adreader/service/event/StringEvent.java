package com.evveza.adreader.service.event;

/** A speech state text ("onSpeakBegin", a chapter title, ...). */
public class StringEvent {
    private final String text;

    public StringEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
