package com.evveza.adreader.service.event;

/** Closes the screen that posted its hash code (teenager mode flow). */
public class CodeEvent {

    private final int code;

    public CodeEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
