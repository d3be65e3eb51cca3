package com.evveza.adreader.service.event;

/** The reader font was switched; the progress is the font type. */
public class ProgressEvent {
    private final int progress;

    public ProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
