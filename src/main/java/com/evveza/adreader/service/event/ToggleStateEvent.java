package com.evveza.adreader.service.event;

/** Show or hide the speech floating window: enabled, playing, book id. */
public class ToggleStateEvent {
    private final boolean enabled;
    private final boolean playing;
    private final int bookId;

    public ToggleStateEvent(boolean enabled, boolean playing, int bookId) {
        this.enabled = enabled;
        this.playing = playing;
        this.bookId = bookId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getBookId() {
        return bookId;
    }
}
