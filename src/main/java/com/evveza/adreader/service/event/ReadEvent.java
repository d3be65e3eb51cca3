package com.evveza.adreader.service.event;

/** A reader event: an action ("rewardSuccess") with a value, or a bare type. */
public class ReadEvent {

    private final String action;
    private final int value;

    public ReadEvent(String action, int value) {
        this.action = action;
        this.value = value;
    }

    public ReadEvent(int value) {
        this("", value);
    }

    public String getAction() {
        return action;
    }

    public int getValue() {
        return value;
    }
}
