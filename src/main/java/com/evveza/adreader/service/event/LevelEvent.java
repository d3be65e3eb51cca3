package com.evveza.adreader.service.event;

/** A book's chapter content was deleted on the server; the level is the book id. */
public class LevelEvent {
    private final int level;

    public LevelEvent(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
